package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;

import com.torlator.http.BRHttpResponse;
import com.torlator.tools.Log;

import org.json.JSONException;

/**
 * Parses one page of search results. When previous results are set, it merges the page into them,
 * so the handler hands back the whole accumulated list.
 */
public final class RecipeResultsDataHandler extends PojoLoaderDataHandler<RecipesResults> implements
		PaginatedLoaderDataHandlerI<RecipesResults> {

	private static final String TAG = RecipeResultsDataHandler.class.getSimpleName();

	RecipesResults mResults = null;
	
	RecipesResults mPreviousResults = null;
	

	/**
	 * Returns data parsed from the response.
	 * 
	 * @return a {@link RecipesResults} object.
	 */
	@Override
	public RecipesResults getResultData() {
		return mResults;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.fenbevex.android.foodnetwork.loader.PaginatedLoaderDataHandlerI#setPreviousResults
	 * ()
	 */
	@Override
	public void setPreviousResults(RecipesResults previousResults) {
		mPreviousResults = previousResults;
	}

	/**
	 * Parses the json response into a {@link RecipesResults} object.
	 * 
	 * @return true if successfully parsed the json, false otherwise
	 */
	@Override
	public boolean processResponse(Context context) {
		// This only turns false through the early returns below: a null response or a JSON parse
		// error.
		boolean success = true;
		BRHttpResponse response = getHttpResponse();
		if (response != null) {
			String responseData = response.getResponseData();

			try {
				// Each response is parsed as a single page numbered 1 with search type 1.
				// appendResults gives it its real page number.
				RecipesResults newResults = RecipesResults.fromJson(responseData, 1);
				// if there are previous Results, append the new ones to them
				if (mPreviousResults != null) {
					// The previous results object is changed in place and becomes the result.
					// After this, mResults and mPreviousResults are the same object.
					mPreviousResults.appendResults(newResults);
					mResults = mPreviousResults;
				} else {
					mResults = newResults;
				}

			} catch (JSONException e) {
				Log.w(TAG, "could not parse recipes list ", e);
				return false;
			}
		} else {
			return false;
		}

		return success;
	}

	@Override
	public RecipesResults cloneData(RecipesResults data) throws CloneNotSupportedException {
		// The copy comes from RecipesResults.clone, which is Object.clone, so it shares its page
		// map with data.
		return (data == null) ? null : data.clone();
	}

	@Override
	public RecipesResults createNullData() {
		return new RecipesResults();
	}
}

package com.fenbevex.android.foodnetwork.loader;

import android.os.Bundle;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.model.FilterCategory;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.RecipeSearchResults;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to store all the recipes retrieved from a paginated search loader.
 * Each loaded page is kept as a {@link RecipeSearchResults} object keyed by
 * its page number, starting at 1.
 */
public class RecipesResults implements Cloneable, Serializable {
	
	private static final long serialVersionUID = -597247099807035142L;
	private static final String TAG = RecipesResults.class.getSimpleName();

	private int mSearchType = 1;
	
	/**
	 * Keys are expected to run from 1 to size() without gaps. The reads below walk 1..size(), and
	 * appendResults adds at size()+1.
	 */
	Map<Integer, RecipeSearchResults> mResultPages = new HashMap<Integer, RecipeSearchResults> ();
	

	/**
	 * Get all the recipes found by {@link #mResultPages}
	 * 
	 * @return a List of all Recipe objects in {@link #mResultPages}
	 */
	public List<Recipe> getAllRecipesList() {
		List<Recipe> recipes = new ArrayList<Recipe>();
		if (mResultPages != null) {
			// get all the recipes on every page, order matters
			for (int i = 1; i <= mResultPages.size(); i++) {
				// A key above size() is never reached, and null pages are skipped.
				if (mResultPages.get(i) != null ) {
					recipes.addAll(mResultPages.get(i).getRecipes());	
				}
			}
		}
		return recipes;
	}

	/**
	 * @return the total number of recipes for this search
	 */
	public int getTotalRecipeCount() {
		// the count of the first non-null page is returned
		int totalRecipeCount = 0;
		// Returns the count reported by the lowest-numbered non-null page, not a sum over pages.
		// Returns 0 when no page is non-null.
		if (mResultPages != null) {
			for (int i = 1; i <= mResultPages.size(); i++) {
				if (mResultPages.get(i) != null ) {
					totalRecipeCount = mResultPages.get(i).getRecipeCount();
					break;
				}
			}
		}
		return totalRecipeCount;
	}

	@Override
	protected RecipesResults clone() throws CloneNotSupportedException {
		// The clone gets its own mResultPages map but shares the page objects, so appending
		// to either does not change the other.
		RecipesResults copy = (RecipesResults) super.clone();
		if (mResultPages != null) {
			copy.mResultPages = new HashMap<Integer, RecipeSearchResults>(mResultPages);
		}
		return copy;
	}

	/**
	 * Parses the JSON response into a {@link RecipeSearchResults} object.
	 * 
	 * @return a {@link RecipesResults} object.
	 */
	public static RecipesResults fromJson(String json, int searchType) throws JSONException {
		// Malformed JSON throws JSONException to the caller. An IOException from
		// RecipeSearchResults is only logged, and page 1 is then stored as null.
		JSONObject jsonObject = new JSONObject(json);

		RecipeSearchResults searchResults = null;
		try {
			searchResults = new RecipeSearchResults(jsonObject);
			Log.v(TAG, "got searchResults:" + searchResults.getRecipes().size());
			searchResults.setSearchType(searchType);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		
		// create a RecipesResults object and set page 1's result to the new searchResults
		RecipesResults results = new RecipesResults();
		results.mResultPages.put(1, searchResults);
		return results;
	}

	/**
	 * Add the new results to these.
	 * 
	 * @param newResults results whose pages are appended after the existing ones
	 */
	public void appendResults(RecipesResults newResults) {

		// just appending the new pages (which should be only 1 since we request
		// 1 page at a time)
		for (int i = 1; i <= newResults.mResultPages.size(); i++) {
			// size() is re-read on each pass. Example: with pages 1 and 2 held and newResults
			// holding one page, that page is stored as page 3.
			mResultPages.put( mResultPages.size() +  1, newResults.mResultPages.get(i));
		}
	}
	
    /**
     * Categories named like the first three MAJOR_FILTER_CATEGORIES add their ids to one CSV under
     * filter_ids. All other categories are checked for a Total time choice. Each category name
     * must be non-null. filter_ids is omitted when no ids were collected.
     */
    public static Bundle buildSearchFiltersBundle(List<FilterCategory> filterList){
    	Bundle args = new Bundle();
    	// filter_ids
    	StringBuilder idsSb = new StringBuilder("");
    	for ( FilterCategory cat : filterList){
    		String nameIn = cat.getName();
    		if ( nameIn.equalsIgnoreCase(RecipeSearchResults.MAJOR_FILTER_CATEGORIES[0]) ||
    				nameIn.equalsIgnoreCase(RecipeSearchResults.MAJOR_FILTER_CATEGORIES[1]) ||
    				nameIn.equalsIgnoreCase(RecipeSearchResults.MAJOR_FILTER_CATEGORIES[2]) ){
    			cat.buildCsvIdList(idsSb);
    		} else {
    			buildTotalTimeSearchFiltersBundle(cat, args);
    		}
    	}
    	if ( idsSb.length() > 0){
    		args.putString("filter_ids", idsSb.toString());
    	}
    	
    	return args;
    }


    private static void buildTotalTimeSearchFiltersBundle(FilterCategory cat, Bundle args){
    	
    	if ( args != null){
	    	// Only the first checked filter of a Total time category is used, and its id goes
	    	// under total_time.
	    	if ( cat != null && cat.getName().equalsIgnoreCase("Total time") ){
	    		Iterator<FilterCategory.Filter> iterator = cat.getFilters().iterator();
	    		FilterCategory.Filter filter;
	    		while ( iterator.hasNext()){
	    			filter = iterator.next();
	    			if ( filter.isChecked()){
	    				args.putString("total_time", filter.getId());
	    				break;
	    			}
	    		}
	    	}
    	}
    }


	public ArrayList<FilterCategory> getMajorFilterCategories() {	
		// Filter categories come from the last page (key size()). An empty list is returned when
		// that page is null.
		return mResultPages.get(mResultPages.size())!= null ? 
				mResultPages.get(mResultPages.size()).getMajorFilterCategories() : new ArrayList<FilterCategory>();
	}		
}

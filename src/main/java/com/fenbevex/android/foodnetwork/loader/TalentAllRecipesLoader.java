/*
 * Paginated loader for all of one talent's recipes: each page's URL comes from the
 * "talent_all_recipes" template, the talent_id argument and the page's limit and offset, and is
 * fetched through a RecipeResultsDataHandler. Unlike SearchRecipesLoader, no filter parameters are
 * added and the talent ID is substituted even when absent.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.os.Bundle;

import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

public class TalentAllRecipesLoader extends PaginatedBaseLoader<RecipesResults> {

	private static final String TAG = TalentAllRecipesLoader.class.getSimpleName();

	private Bundle mArgs;

	private Context mContext;

	public TalentAllRecipesLoader(Context context, Bundle args, int initialItemCount,
			int itemCountPerPage) {
		super(context);
		mArgs = args;
		mContext = context;
		setInitialItemCount(initialItemCount);
		setItemCountPerPage(itemCountPerPage);
	}

	@Override
	protected String buildUrlForPage(Page page) {

		BaseConfig baseConfig = WebConfigurationManager.getInstance().getConfiguration(
				mContext, BaseConfig.class);
		// A missing config or service delivers a null result and returns a null URL instead of
		// throwing.
		if (baseConfig == null) {
			deliverResult(null);
			return null;
		}

		ServiceInfo serviceInfo = baseConfig
				.getServiceInfo("talent_all_recipes");
		if (serviceInfo == null) {
			deliverResult(null);
			return null;
		}

		String url = serviceInfo.getUrl();
		String talentId = getArgParams(mArgs, "talent_id");

		url = UrlTools.updateUrlParameters(url, "json");
		// Replaced unconditionally; a missing talent_id key passes null into updateUrlParameters.
		url = UrlTools.updateUrlParameters(url, "{TALENT_ID}", talentId);
		url = UrlTools.updateUrlParameters(url, "{LIMIT}", "" + page.limit);
		url = UrlTools.updateUrlParameters(url, "{OFFSET}", "" + page.offset);

		Log.v(TAG, "url:" + url);
		
		return url;

	}

	@Override
	protected PaginatedLoaderDataHandlerI<RecipesResults> updateDataHandler(
			PaginatedLoaderDataHandlerI<RecipesResults> dataHandler, String url) {
		// Creates a handler only when none is passed, then sets the current page's request on it.
		if (dataHandler == null) {
			dataHandler = new RecipeResultsDataHandler();
		}
		dataHandler.setHttpRequest(new BRAkamaiHttpRequest(url));
		return dataHandler;

	}

	/**
	 * Gives null for a null bundle or a missing key.
	 */
	private String getArgParams(Bundle bundle, String paramToReplace) {
		String val = null;
		if (bundle != null) {
			if (bundle.containsKey(paramToReplace)) {
				val = bundle.getString(paramToReplace);
			}
		}
		return val;
	}

}

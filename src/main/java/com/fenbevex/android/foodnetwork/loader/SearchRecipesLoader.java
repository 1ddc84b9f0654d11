/*
 * Paginated recipe search loader: for each page, buildUrlForPage fills the "recipe_search" URL
 * template from the stored args plus that page's limit and offset, and updateDataHandler points a
 * RecipeResultsDataHandler at the URL. updateDataHandler keeps a handler it is given and creates
 * one only when passed null. Initial and per-page item counts go to the base class in the
 * constructor.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

public class SearchRecipesLoader extends PaginatedBaseLoader<RecipesResults> {

	private static final String TAG = SearchRecipesLoader.class.getSimpleName();

	/**
	 * Kept for every page build, since the URL is rebuilt per page from the same search term and
	 * filters.
	 */
	private Bundle mArgs;

	private Context mContext;

	public SearchRecipesLoader(Context context, Bundle args, int initialItemCount,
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
		// Unlike RecipeSearchLoaderData, which throws, a missing config or service here delivers a
		// null result and returns a null URL.
		if (baseConfig == null) {
			deliverResult(null);
			return null;
		}

		// get the recipe_search url, fill in all the params and make the loader
		ServiceInfo serviceInfo = baseConfig.getServiceInfo("recipe_search");
		if (serviceInfo == null) {
			deliverResult(null);
			return null;
		}

		// default is json
		String url = serviceInfo.getUrl();
		String searchTerm = getArgParams(mArgs, "search_term");
		String talentId = getArgParams(mArgs, "talent_id");

		url = UrlTools.updateUrlParameters(url, "json");

		// add on all the other params
		url = UrlTools.updateUrlParameters(url, "{SEARCH_TERM}", searchTerm);
		// Limit and offset come from the Page rather than the args, turned into strings by
		// concatenation with "".
		url = UrlTools.updateUrlParameters(url, "{LIMIT}", "" + page.limit);
		url = UrlTools.updateUrlParameters(url, "{OFFSET}", "" + page.offset);

		if (!TextUtils.isEmpty(talentId)) {
			url = UrlTools.updateUrlParameters(url, "{TALENT_ID}", talentId);
		}
		// filters
		url = UrlTools.appendOptionalUrlParameters(url, "show_filters", "true");

		// Filters are appended only when non-empty, exactly as in RecipeSearchLoaderData.
		String filterIds = getArgParams(mArgs, "filter_ids");
		if (!TextUtils.isEmpty(filterIds)) {
			url = UrlTools.appendOptionalUrlParameters(url, "filter_ids",
					filterIds);
		}

		String totalTime = getArgParams(mArgs, "total_time");
		if (!TextUtils.isEmpty(totalTime)) {
			url = UrlTools.appendOptionalUrlParameters(url, "total_time",
					totalTime);
		}
		if (mArgs != null && mArgs.containsKey("filtered_search")) {
		}

		Log.v(TAG, "url:" + url);
		return url;

	}

	@Override
	protected PaginatedLoaderDataHandlerI<RecipesResults> updateDataHandler(
			PaginatedLoaderDataHandlerI<RecipesResults> dataHandler, String url) {

		if (dataHandler == null) {
			dataHandler = new RecipeResultsDataHandler();
		}
		// A fresh request is set on each call, so the handler fetches the URL for the current
		// page.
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

/*
 * Builds and parses a single recipe search request. The constructor looks up the "recipe_search"
 * service in the web configuration, fills its URL template from the argument Bundle (search term,
 * limit, offset, optional talent ID), appends the filter parameters and stores the request with
 * setHttpRequest. processResponse later parses the response body into a RecipeSearchResults tagged
 * with the search type read from the same arguments, and getResultData returns it. isCacheOk and
 * loadCachedResultData both return false.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlator.http.BRHttpResponse;
import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.RecipeSearchResults;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipeSearchLoaderData extends BasePojoLoaderData {
    public static final String TAG = RecipeSearchLoaderData.class.getSimpleName();

    private RecipeSearchResults mData;
    
    /**
     * Defaults to 1 and is replaced only when the args contain "filtered_search"; it is copied
     * onto each parsed result in processResponse.
     */
    private int mSearchType = 1;

    public RecipeSearchLoaderData(Context context, Bundle args) throws UnloadableException {
        BaseConfig baseConfig = WebConfigurationManager.getInstance().getConfiguration(context, BaseConfig.class);
        // A missing configuration or service entry makes the loader unloadable instead of building
        // a request without a URL.
        if (baseConfig == null) {
            throw new UnloadableException("Config not available!");
        }

        ServiceInfo serviceInfo = baseConfig.getServiceInfo("recipe_search");
        if (serviceInfo == null) {
            throw new UnloadableException("Service not found: recipe_search");
        }

        String url = serviceInfo.getUrl();
        url = UrlTools.updateUrlParameters(url, "json");

        if (args != null) {

            // Each value is null when its key is absent, and for the three required placeholders
            // that null is passed straight to updateUrlParameters.
            String searchTerm = getArgParams(args, "search_term");
            String limit = getArgParams(args, "limit");
            String offset = getArgParams(args, "offset");
            String talentId = getArgParams(args, "talent_id");

            // add on all the other params
            url = UrlTools.updateUrlParameters(url, "{SEARCH_TERM}", searchTerm);
            url = UrlTools.updateUrlParameters(url, "{LIMIT}", limit);
            url = UrlTools.updateUrlParameters(url, "{OFFSET}", offset);

            // The talent placeholder is replaced only for a non-empty ID; otherwise this code
            // leaves {TALENT_ID} in the URL untouched.
            if (!TextUtils.isEmpty(talentId)) {
                url = UrlTools
                        .updateUrlParameters(url, "{TALENT_ID}", talentId);
            }
            
            // filters
            url = UrlTools.appendOptionalUrlParameters(url, "show_filters", "true");            
            
            // filter_ids and total_time are appended only when non-empty; for example a Bundle
            // from RecipesResults.buildSearchFiltersBundle carries filter_ids only if some major
            // category wrote IDs into it.
            String filterIds = getArgParams(args, "filter_ids");
            if ( !TextUtils.isEmpty(filterIds)) {
            	url = UrlTools.appendOptionalUrlParameters(url, "filter_ids", filterIds);            
            }

            String totalTime = getArgParams(args, "total_time");
            if ( !TextUtils.isEmpty(totalTime)) {
            	url = UrlTools.appendOptionalUrlParameters(url, "total_time", totalTime);
            }
            
            // Read with Bundle.getInt, so the value must be stored as an int; a value of another
            // type reads as 0.
            if ( args.containsKey("filtered_search")){
            	mSearchType = args.getInt("filtered_search");
            }
        }

        setHttpRequest(new BRAkamaiHttpRequest(url));
    }

    /**
     * Gives null for a null bundle or a missing key, which the callers' TextUtils.isEmpty checks
     * treat the same as an empty string.
     */
    private String getArgParams(Bundle bundle , String paramToReplace){
        String val = null;
        if (bundle != null) {
            if (bundle.containsKey(paramToReplace)) {
                val = bundle.getString(paramToReplace);
            }
        }
        return val;
    }

    @Override
    public <D> D getResultData(Class<D> type) {
        // Returns the parsed results only for exactly RecipeSearchResults.class and only after a
        // successful parse; otherwise null.
        if (type.equals(RecipeSearchResults.class) && mData != null) {
            return type.cast(mData);
        } else {
            return null;
        }
    }

    @Override
    public boolean processResponse(Context context) {
        boolean success = false;
        BRHttpResponse httpResponse = getHttpResponse();
        // A missing response is logged and reported as failure, leaving mData unchanged.
        if (httpResponse == null) {
            Log.e(TAG, "No Response");
            return success;
        }

        String responseData = httpResponse.getResponseData();
        try {
            JSONObject jsonObj = new JSONObject(responseData);
            mData = new RecipeSearchResults(jsonObj);
            // Set after construction so the result carries the filtered_search value captured by
            // the constructor.
            mData.setSearchType(mSearchType);
            success = true;
        } catch (JSONException e){
            Log.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return success;
    }

    @Override
    public boolean isCacheOk(Context context) {
        // Never accepts a cached result.
        return false;
    }

    @Override
    public boolean loadCachedResultData(Context context) {
        return false;
    }

    @Override
    public void postDeliveryCleanup(Context context) {

    }
}

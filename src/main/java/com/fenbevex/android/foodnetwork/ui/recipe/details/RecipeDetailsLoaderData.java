/*
 * Builds the HTTP request for one recipe's details from the web configuration and parses the
 * response into a Recipe, which getResultData returns. The constructor throws UnloadableException
 * when the configuration or the recipe_detail service is missing, so the caller gets no loader.
 * processResponse turns the response into the success flag the loader reports. Both cache hooks
 * return false, and postDeliveryCleanup does nothing.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.content.Context;

import com.torlator.http.BRHttpResponse;
import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.google.gson.stream.JsonReader;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class RecipeDetailsLoaderData extends BasePojoLoaderData {

    private static final String TAG = RecipeDetailsLoaderData.class.getSimpleName();
    private String mRecipeId;
    private Recipe mRecipe;

    public RecipeDetailsLoaderData(Context context, String recipeId) throws UnloadableException {

        BaseConfig config = (BaseConfig) WebConfigurationManager
                .getInstance().getConfiguration(context, BaseConfig.class);

        if (config == null) {
            throw new UnloadableException("No configuration available!");
        }

        ServiceInfo serviceInfo = config.getServiceInfo("recipe_detail");

        if (serviceInfo == null) {
            throw new UnloadableException("Service not found: recipe_detail");
        }

        mRecipeId = recipeId;
        // The URL comes from the service URL passed through UrlTools, first with "json" and then
        // with the recipe id against {RECIPE_ID}.
        String url = UrlTools.updateUrlParameters(serviceInfo.getUrl(), "json");
        url = UrlTools.updateUrlParameters(url, "{RECIPE_ID}", mRecipeId);
        BRAkamaiHttpRequest request = new BRAkamaiHttpRequest(url);

        Map<String, String> headers = new HashMap<String, String>();
        // The user's session cookie from AuthUtils is sent as the Cookie header of the request.
        headers.put("Cookie", AuthUtils.getUserSessionCookieAsPair(context));
        request.setHeaders(headers);

        // The request uses a keystore from a raw resource, with its password taken from a string
        // resource.
        request.setCustomKeystorePasswordResourceId(R.string.ssl_password);
        request.setCustomKeystoreRawResourceId(R.raw.sslkeystore);

        this.setHttpRequest(request);
    }

    @Override
    public boolean processResponse(Context context) {
        boolean success = false;
        BRHttpResponse response = getHttpResponse();

        // A null response returns false. IO and IllegalArgumentException parsing failures are
        // logged and also return false, and mRecipe keeps its earlier value, which is null on the
        // first load.
        if (response != null) {
            String responseData = response.getResponseData();

            try {
                StringReader stringReader = new StringReader(responseData);
                mRecipe = new Recipe(new JsonReader(stringReader));
                success = true;
            }
            catch (IOException ioException) {
                Log.e(TAG, ioException.getMessage(), ioException);
            }
            catch (IllegalArgumentException jsonException) {
                Log.e(TAG, jsonException.getMessage(), jsonException);
            }
        }
        return success;
    }

    @Override
    public boolean isCacheOk(Context context) {
        // Cached data is never considered usable, and loadCachedResultData reports that nothing
        // was loaded from cache.
        return false;
    }

    @Override
    public boolean loadCachedResultData(Context context) {
        return false;
    }

    @Override
    public void postDeliveryCleanup(Context context) {

    }

    @Override
    public <D> D getResultData(Class<D> clazz) {
        // clazz.cast throws ClassCastException unless clazz is Recipe or a supertype of it; a null
        // mRecipe passes through as null.
        return clazz.cast(mRecipe);
    }
}

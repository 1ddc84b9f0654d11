/*
 * Loader data for the recipe collections request: the base class is built with the
 * "recipe_collections" key, processResponse streams the HTTP response body through a Gson
 * JsonReader into a RecipeCollections, and getResultData hands that object back.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;

import com.torlator.http.BRHttpResponse;
import com.torlator.tools.Log;
import com.google.gson.stream.JsonReader;
import com.fenbevex.android.foodnetwork.model.RecipeCollections;

import java.io.IOException;
import java.io.StringReader;

/**
 * LoaderData implementation for Recipe Collections request/responses
 */
public class RecipeCollectionsLoaderData extends BaseContentLoaderData {

    public static final String TAG = RecipeCollectionsLoaderData.class.getSimpleName();

    private RecipeCollections mData;

    public RecipeCollectionsLoaderData(Context context) throws UnloadableException {
        super(context, "recipe_collections");
    }

    @Override
    public <D> D getResultData(Class<D> type) {
        // Returns the parsed collections only when the caller asks for exactly
        // RecipeCollections.class and a parse has succeeded; any other type, or no data yet, gives
        // null.
        if (type.equals(RecipeCollections.class) && mData != null) {
            return type.cast(mData);
        } else {
            return null;
        }
    }

    @Override
    public boolean processResponse(Context context) {
        // Stays false for a null response or an IOException from the RecipeCollections
        // constructor; mData is assigned only when that constructor returns.
        boolean success = false;
        BRHttpResponse httpResponse = getHttpResponse();
        if (httpResponse != null) {
            String responseData = httpResponse.getResponseData();

            StringReader stringReader = new StringReader(responseData);
            try {
                JsonReader jsonObj = new JsonReader(stringReader);
                mData = new RecipeCollections(jsonObj);
                Log.d(TAG, "returning RecipeCollections object");
                success = true;
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return success;
    }

    @Override
    public boolean shouldPreQuery() {
        // Both hooks return constants: no pre-query, and query reports true without work of its
        // own.
        return false;
    }

    @Override
    public boolean query(Context context) {
        return true;
    }
}

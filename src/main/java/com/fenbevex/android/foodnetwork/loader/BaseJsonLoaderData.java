/*
 * Parses a content service's response body into a JSONObject and returns it to callers that ask
 * for JSONObject. processResponse clears the previous result first and sets mData only when
 * parsing succeeds. So getResultData returns null before any response, after a missing response,
 * and after malformed JSON.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.os.Bundle;

import com.torlator.http.BRHttpResponse;
import com.torlator.tools.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonLoaderData extends BaseContentLoaderData {

    private static final String TAG = BaseJsonLoaderData.class.getSimpleName();

    private JSONObject mData;

    public BaseJsonLoaderData(Context context, String inConfigServiceIdentifier,
            Bundle inServiceSpecificParameters) throws UnloadableException {
        super(context, inConfigServiceIdentifier, inServiceSpecificParameters);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <D> D getResultData(Class<D> class1) {
        // Any other class yields null, even a supertype such as Object, because the match uses
        // equals rather than isAssignableFrom.
        if (class1.equals(JSONObject.class) && mData != null) {
            return (D) mData;
        }
        return null;
    }

    @Override
    public boolean processResponse(Context context) {
        boolean success = false;
        BRHttpResponse httpResponse = getHttpResponse();
        mData = null;

        if (httpResponse != null) {
            String resultJson = httpResponse.getResponseData();
            try {
                mData = new JSONObject(resultJson);
                success = true;
            } catch (JSONException jsonEx) {
                Log.e(TAG, jsonEx.getMessage(), jsonEx);
            }
        }

        return success;
    }

}

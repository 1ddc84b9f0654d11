/*
 * Downloads the app configuration and turns it into a BaseConfig. The constructor builds the
 * request from BaseConfig.getConfigUrl, with a cache lifetime read from preferences. On success,
 * processResponse stores the config and writes its cache duration back to preferences, so the next
 * ConfigLoaderData uses the lifetime from the last good config. getResultData returns the config
 * only when asked for BaseConfig, and only after a successful parse.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;

import com.torlator.http.BRHttpResponse;
import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.tools.PreferencesManager;

public class ConfigLoaderData extends BasePojoLoaderData {

    private BaseConfig mConfig;

    public ConfigLoaderData(Context context) {
        String configUrl = BaseConfig.getConfigUrl(context);
        Log.d("Config", "Config url: " + configUrl);
        BRAkamaiHttpRequest httpRequest = new BRAkamaiHttpRequest(configUrl);
        httpRequest.setCacheLifetime(PreferencesManager.getConfigCacheTime(context));
        this.setHttpRequest(httpRequest);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <D> D getResultData(Class<D> class1) {
        if (class1.equals(BaseConfig.class) && mConfig != null) {
            return (D) mConfig;
        }
        return null;
    }

    @Override
    public boolean processResponse(Context context) {
        boolean success = false;
        BRHttpResponse httpResponse = getHttpResponse();

        if (httpResponse != null) {
            String resultJson = httpResponse.getResponseData();
            // Success is the outcome of deserialization; a body that is no config is a failure.
            BaseConfig baseConfig = new BaseConfig();
            success = baseConfig.deserializeFromString(resultJson);
            if (success) {
                // mConfig is only overwritten on success, so a failed later response on the same
                // object leaves the earlier config in place.
                mConfig = baseConfig;
                PreferencesManager.updateConfigCacheTime(context, mConfig.getCacheDuration());
            }
        }

        return success;
    }

    @Override
    public boolean loadCachedResultData(Context context) {
        return false;
    }

    @Override
    public void postDeliveryCleanup(Context context) {

    }

    @Override
    public boolean isCacheOk(Context context) {

        return false;
    }

}

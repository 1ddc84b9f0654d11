/*
 * Loads the editorial featured content service and parses it into a FeaturedContent model. The
 * constructor resolves the fixed identifier through the shared BaseConfig and requests its URL
 * rewritten with the "json" parameter. It sets no cookie header, keystore or cache lifetime of its
 * own. processResponse streams the body through a Gson JsonReader into the FeaturedContent
 * constructor. getResultData returns that model only when asked for FeaturedContent, and the cache
 * hooks always report nothing cached.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;

import com.torlator.http.BRHttpResponse;
import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.google.gson.stream.JsonReader;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.FeaturedContent;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.io.IOException;
import java.io.StringReader;

public class FeaturedContentLoaderData extends BasePojoLoaderData {

    public static final String TAG = FeaturedContentLoaderData.class.getSimpleName();

    public FeaturedContentLoaderData(Context context) throws UnloadableException {

        // get the configuration object
        BaseConfig config = WebConfigurationManager.getInstance().getConfiguration(context,
                BaseConfig.class);

        // if the config isn't immediately available, we can't run this query (yet?)
        if (config == null)
            throw new UnloadableException("Config not available!");

        // The identifier is fixed here rather than passed in, so this loader can only fetch that
        // one configured service.
        String featuredContentServiceIdentifier = "editorial_feature";

        // get the service info object
        ServiceInfo serviceInfo = config.getServiceInfo(featuredContentServiceIdentifier);

        // fail if the service isn't configured
        if (serviceInfo == null)
            throw new UnloadableException("Service not found: "
                    + featuredContentServiceIdentifier);

        serviceInfo.getOptionalParameters();

        String url = serviceInfo.getUrl();
        url = UrlTools.updateUrlParameters(url, "json");

        // make the request, and set it on this object
        BRAkamaiHttpRequest httpRequest = new BRAkamaiHttpRequest(url);

        setHttpRequest(httpRequest);
    }

    @Override
    public boolean isCacheOk(Context context) {
        return false;
    }

    @Override
    public boolean loadCachedResultData(Context context) {
        return false;
    }

    @Override
    public void postDeliveryCleanup(Context context) {
        // no-op
    }

    /**
     * mData is never cleared at the start of processResponse. An IOException on a later response
     * therefore leaves the previous FeaturedContent available from getResultData.
     */
    private FeaturedContent mData;

    @SuppressWarnings("unchecked")
    @Override
    public <D> D getResultData(Class<D> class1) {
        if (class1.equals(FeaturedContent.class) && mData != null) {
            return (D) mData;
        }
        return null;
    }

    @Override
    public boolean processResponse(Context context) {
        boolean success = false;
        BRHttpResponse httpResponse = getHttpResponse();

        // A null response is logged and reported as failure without touching mData.
        if (httpResponse == null)
            Log.e(TAG, "Empty response from server");
        else {
            // Only IOException is caught. This covers malformed JSON, because Gson reports it as
            // MalformedJsonException, a subclass of IOException.
            try {
                String resultJson = httpResponse.getResponseData();
                JsonReader jsonReader = new JsonReader(new StringReader(resultJson));

                mData = new FeaturedContent(jsonReader);

                Log.d(TAG, "returning data object");
                success = true;

            } catch (IOException ioEx) {
                Log.e(TAG, ioEx.getMessage(), ioEx);
            }
        }

        return success;
    }

}

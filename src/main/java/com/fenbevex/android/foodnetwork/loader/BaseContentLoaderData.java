/*
 * Base for loaders that fetch one configured content service as JSON. The constructor looks up the
 * shared BaseConfig, resolves the ServiceInfo for the given identifier, rewrites its URL with the
 * "json" parameter, and builds a request carrying the user's session cookie, a bundled keystore
 * and a 30-minute cache lifetime. It then hands that request to the superclass through
 * setHttpRequest. A missing config or service surfaces as UnloadableException before any request
 * is built. Subclasses supply processResponse to parse the body and getResultData to hand out the
 * parsed result.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.os.Bundle;

import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseContentLoaderData extends
        BasePojoLoaderData {

    private static final String TAG = BaseContentLoaderData.class.getSimpleName();

    /**
     * The int product is 1,800,000 milliseconds, well inside int range, and is widened to long.
     */
    private static final long CACHE_LIFE_TIME = 1000 * 60 * 30; // 30 mins

    public BaseContentLoaderData(Context context, String inConfigServiceIdentifier)
            throws UnloadableException {
        this(context, inConfigServiceIdentifier, null);
    }

    public BaseContentLoaderData(Context context, String inConfigServiceIdentifier,
            Bundle inServiceSpecificParameters) throws UnloadableException {

        // get the configuration object
        BaseConfig config = WebConfigurationManager.getInstance().getConfiguration(context,
                BaseConfig.class);

        // if the config isn't immediately available, we can't run this query (yet?)
        if (config == null)
            throw new UnloadableException("Config not available!");

        // get the service info object
        ServiceInfo serviceInfo = config.getServiceInfo(inConfigServiceIdentifier);

        // A config that has no entry for the identifier is treated like a missing config:
        // construction fails and no request is set.
        if (serviceInfo == null)
            throw new UnloadableException("Service not found: " + inConfigServiceIdentifier);

        String url = serviceInfo.getUrl();
        url = UrlTools.updateUrlParameters(url, "json");

        // make the request
        BRAkamaiHttpRequest httpRequest = new BRAkamaiHttpRequest(url);

        // set the auth cookie in the header
        Map<String, String> headers = new HashMap<String, String>();
        // The cookie is the only header this constructor adds. Its value is the session cookie
        // pair that AuthUtils produces for this context.
        headers.put("Cookie", AuthUtils.getUserSessionCookieAsPair(context));
        httpRequest.setHeaders(headers);

        // Both keystore values are resource ids passed to the request, not the keystore contents
        // themselves.
        httpRequest.setCustomKeystorePasswordResourceId(R.string.ssl_password);
        httpRequest.setCustomKeystoreRawResourceId(R.raw.sslkeystore);

        // default cache lifetime for content requests
        httpRequest.setCacheLifetime(CACHE_LIFE_TIME);

        setHttpRequest(httpRequest);

    }

    @Override
    public void postDeliveryCleanup(Context context) {
        // no-op
    }

    /**
     * Both cache hooks return false, so this loader never reports a usable cached result and never
     * loads one.
     */
    @Override
    public boolean isCacheOk(Context context) {
        return false;
    }

    @Override
    public boolean loadCachedResultData(Context context) {
        return false;
    }

    @Override
    public abstract <D> D getResultData(Class<D> class1);

    @Override
    public abstract boolean processResponse(Context context);

}

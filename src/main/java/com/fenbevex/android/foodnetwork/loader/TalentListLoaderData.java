/*
 * Loads a talent list from the network. The constructor looks up a configured service URL and sets
 * an HTTP request for it. processResponse later parses the response body into a TalentList, and
 * getResultData hands that object out. Construction fails with UnloadableException when the
 * configuration or the named service is absent, so an instance that is built always has a request
 * set. The parsed TalentList is the only state kept between processResponse and getResultData.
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
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.model.TalentList;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

public class TalentListLoaderData extends BasePojoLoaderData
{
    public static final String TAG = TalentListLoaderData.class.getSimpleName();

    private TalentList mData;

    /**
     * Uses the "talent_list" service entry; the second constructor lets a caller name another
     * entry whose response has the same format.
     */
    public TalentListLoaderData(Context context) throws UnloadableException
    {
        this(context, "talent_list");
    }

    public TalentListLoaderData(Context context, String serviceName) throws UnloadableException
    {
        final BaseConfig baseConfig = WebConfigurationManager.getInstance().getConfiguration(context, BaseConfig.class);

        if(null == baseConfig)
        {
            throw new UnloadableException("Config not available!");
        }

        final ServiceInfo serviceInfo = baseConfig.getServiceInfo(serviceName);

        if(null == serviceInfo)
        {
            throw new UnloadableException("Service not found: " + serviceName);
        }

        String url = serviceInfo.getUrl();
        // The configured URL is passed through UrlTools with "json" before the request is built,
        // the same step every loader here takes before building its request.
        url = UrlTools.updateUrlParameters(url, "json");

        setHttpRequest(new BRAkamaiHttpRequest(url));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <D> D getResultData(Class<D> tClass)
    {
        // Returns null before a successful parse and whenever any class other than TalentList is
        // requested, so callers must check for null.
        return tClass.equals(TalentList.class) && null != mData ?  tClass.cast(mData) : null;
    }

    @Override
    public void postDeliveryCleanup(Context context)
    {
    }

    @Override
    public boolean processResponse(Context context)
    {
        final BRHttpResponse response = getHttpResponse();

        if (null == response)
        {
            Log.e(TAG, "No Response");
            return false;
        }

        final String responseData = response.getResponseData();
        final StringReader strReader = new StringReader(responseData);
        final JsonReader reader = new JsonReader(strReader);

        try
        {
            // The reader is closed in the finally block whether parsing succeeds or throws, and a
            // failure to close is only logged, so it never changes the returned value.
            mData = new TalentList(reader);
            Log.d(TAG, "returning data object");
            return true;
        }
        catch (UnsupportedEncodingException e)
        {
            Log.e(TAG, "Json in bad format");
            e.printStackTrace();
            return false;
        }
        catch (IOException e)
        {
            Log.e(TAG, "Error reading json");
            e.printStackTrace();
            return false;
        }
        finally
        {
            if(reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    Log.e(TAG, "Unable to close reader", e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always false, like isCacheOk, so no cached result is ever reported for this loader.
     */
    @Override
    public boolean loadCachedResultData(Context context)
    {
        return false;
    }

    @Override
    public boolean isCacheOk(Context context)
    {
        return false;
    }
}

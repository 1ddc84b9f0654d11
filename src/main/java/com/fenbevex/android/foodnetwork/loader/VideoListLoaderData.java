/*
 * Fetches one video channel for a given channel id and parses it into a VideoChannel. The
 * constructor resolves the "video_list" service URL, fills in the channel id and builds a request
 * carrying the user session cookie and a custom keystore. processResponse parses the response
 * body. Callers read the result through getVideoChannel, because getResultData returns null for
 * every class. A missing configuration or service entry makes the constructor throw
 * UnloadableException.
 */
package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;

import com.torlator.http.BRHttpResponse;
import com.torlator.http.BasePojoLoaderData;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.google.gson.stream.JsonReader;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.akamai.BRAkamaiHttpRequest;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.ServiceInfo;
import com.fenbevex.android.foodnetwork.model.VideoChannel;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class VideoListLoaderData extends BasePojoLoaderData
{
    private static final String TAG = VideoListLoaderData.class.getSimpleName();

    private VideoChannel mVideoChannel;
    private String mChannelId;

    public VideoListLoaderData(Context context, String channelId) throws UnloadableException
    {
        final BaseConfig baseConfig = WebConfigurationManager.getInstance().getConfiguration(context, BaseConfig.class);

        if(null == baseConfig)
        {
            throw new UnloadableException("No configuration available!");
        }

        final ServiceInfo serviceInfo = baseConfig.getServiceInfo("video_list");

        if(null == serviceInfo)
        {
            throw new UnloadableException("Service not found: video_list");
        }

        mChannelId = channelId;

        String channelUrl = serviceInfo.getUrl();
        channelUrl = UrlTools.updateUrlParameters(channelUrl, "json");
        // Only the format and the channel id are set here; no paging values are added to this URL.
        channelUrl  = UrlTools.updateUrlParameters(channelUrl , "{CHANNEL_ID}", mChannelId);

        // set up http request
        BRAkamaiHttpRequest akamaiRequest = new BRAkamaiHttpRequest(channelUrl);
        Map<String, String> headersMap = new HashMap<String, String>();
        // Sends the user session cookie from AuthUtils as the Cookie header, and points the
        // request at the app's raw keystore resource and its password string resource.
        headersMap.put("Cookie", AuthUtils.getUserSessionCookieAsPair(context));
        akamaiRequest.setHeaders(headersMap );
        akamaiRequest.setCustomKeystorePasswordResourceId(R.string.ssl_password);
        akamaiRequest.setCustomKeystoreRawResourceId(R.raw.sslkeystore);
        setHttpRequest(akamaiRequest);
    }

    @Override
    public void postDeliveryCleanup(Context context)
    {
        // NO OP
    }

    @Override
    public boolean processResponse(Context context)
    {
        // success becomes true only once VideoChannel parsing finishes. A null response, an
        // IOException or an IllegalArgumentException leaves it false, and the last two are logged.
        // When parsing throws, the assignment is skipped and mVideoChannel keeps whatever it held
        // before.
        boolean success = false;
        final BRHttpResponse response = getHttpResponse();

        if (null != response)
        {
            final String responseData = response.getResponseData();
            try
            {
                // Read the JSON data to get properties
                final StringReader strReader = new StringReader(responseData);
                final JsonReader reader = new JsonReader(strReader);

                mVideoChannel = new VideoChannel(reader);
                success = true;
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage(), e);
            }
            catch (IllegalArgumentException e)
            {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return success;
    }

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

    public VideoChannel getVideoChannel()
    {
        // Null until processResponse has parsed a response successfully.
        return mVideoChannel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <D> D getResultData(Class<D> tClass)
    {
        return null;
    }
}

/*
 * Pages through a channel's video list. The constructor stores the argument bundle and the
 * pagination settings. For each page, the paginated base loader asks buildUrlForPage for a URL and
 * updateDataHandler for a handler that will fetch it. The URL comes from the "video_list" service
 * entry, with the channel, limit and offset filled in and optional filter parameters taken from
 * the bundle. Results are typed as RecipesResults and parsed by a RecipeResultsDataHandler.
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

public class VideoListLoader extends PaginatedBaseLoader<RecipesResults>
{
    private static final String TAG = VideoListLoader.class.getSimpleName();

    private Context mContext;
    private Bundle mArgs;

    public VideoListLoader(Context context, Bundle args, int startingItemPosition, int subsequentItemsPerPage)
    {
        super(context);

        mArgs = args;
        mContext = context;

        //setup pagination
        setInitialItemCount(startingItemPosition);
        setItemCountPerPage(subsequentItemsPerPage);
    }

    @Override
    protected String buildUrlForPage(Page page)
    {
        // If the config or the service entry is missing, deliverResult(null) is called and null is
        // returned, so no URL is produced for that page.
        String result = null;

        final BaseConfig config = WebConfigurationManager.getInstance().getConfiguration(mContext, BaseConfig.class);

        if(null == config)
        {
            deliverResult(null);
        }
        else
        {
            final ServiceInfo serviceInfo = config.getServiceInfo("video_list");
            if(null == serviceInfo)
            {
                deliverResult(null);
            }
            else
            {
                String channelId = getArgParams(mArgs, "channel_id");

                String url = serviceInfo.getUrl();
                url = UrlTools.updateUrlParameters(url, "json");
                url = UrlTools.updateUrlParameters(url, "{CHANNEL_ID}", channelId);
                // The page's limit and offset are passed in as strings; for a page with limit 20
                // and offset 40, "{LIMIT}" is given "20" and "{OFFSET}" is given "40".
                url = UrlTools.updateUrlParameters(url, "{LIMIT}", page.limit + "");
                url = UrlTools.updateUrlParameters(url, "{OFFSET}", page.offset + "");
                url = UrlTools.appendOptionalUrlParameters(url, "show_filters", "true");

                String filterIds = getArgParams(mArgs, "filter_ids");
                // The filter and total-time parameters are added only when they are present and
                // non-empty in the bundle, so a blank value leaves them off the URL.
                if (!TextUtils.isEmpty(filterIds)) {
                    url = UrlTools.appendOptionalUrlParameters(url, "filter_ids", filterIds);
                }

                String totalTime = getArgParams(mArgs, "total_time");
                if (!TextUtils.isEmpty(totalTime)) {
                    url = UrlTools.appendOptionalUrlParameters(url, "total_time", totalTime);
                }

                Log.v(TAG, "url:" + url);

                result = url;
            }
        }

        return result;
    }

    @Override
    protected PaginatedLoaderDataHandlerI<RecipesResults> updateDataHandler(PaginatedLoaderDataHandlerI<RecipesResults> currentDataHandler,
            String url)
    {
        // The handler is created once and reused for later pages; only its request is replaced
        // with one built for the new URL.
        if(null == currentDataHandler)
        {
            currentDataHandler = new RecipeResultsDataHandler();
        }

        currentDataHandler.setHttpRequest(new BRAkamaiHttpRequest(url));
        return currentDataHandler;
    }

    private String getArgParams(Bundle args, String key)
    {
        // Yields null when the bundle is null or does not contain the key.
        String param = null;
        if (null != args && args.containsKey(key)) {
            param = args.getString(key);
        }
        return param;
    }

}

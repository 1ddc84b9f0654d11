/*
 * Base for click listeners that report a "Watch How To" tap on recipe detail. getActionData sets
 * fixed fields at link position 5. When the base class's mManager holds a non-blank previous
 * screen name, that name becomes the location.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import android.support.annotation.NonNull;

import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

import org.apache.commons.lang3.StringUtils;

/**
 * Should be used to track OnClick event - after selecting a "WATCH HOW TO..."
 */

public abstract class WatchHowToMakeThisOnClickListener extends BaseAnalyticsOnClickListener
{

    protected abstract BaseAnalyticsActivity getActivity();

    @NonNull
    @Override
    public ActionData getActionData()
    {
        ActionData.Builder builder = new ActionData.Builder ("Watch How To")
                .setScreen("Recipe Detail")
                .setModuleName("Recipe Tools")
                .setLinkTitle("Watch How To...")
                .setLinkPosition("5")
                .setTargetUrl("on page interaction");

        // Blank here means null, empty or whitespace only, as StringUtils.isNotBlank checks it; in
        // that case setLocUrl is not called and the builder keeps no location.
        String pageName = mManager.getPreviousScreenName();
        if (StringUtils.isNotBlank(pageName)) {
            builder.setLocUrl(pageName);
        }

        return builder.build();
    }

}

/*
 * Click listener base for opening a recipe's reviews; the link detail is "Open Reviews:" plus the
 * subclass's recipe name, and the screen name is taken from the analytics manager when it has one.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

import org.apache.commons.lang3.StringUtils;

public abstract class OpenReviewsOnClickListener extends BaseAnalyticsOnClickListener {

    @Override
    public ActionData getActionData() {
        ActionData.Builder builder = new ActionData.Builder("Open Reviews")
                .setSection("Recipe Detail")
                .setModule("Recipe Tools")
                .setLinkTitle("Read Reviews")
                .setLinkPosition("1")
                .setLinkDetail("Open Reviews:" + getRecipeName());

        // Null or blank names fail isNotBlank and are skipped, leaving the screen name unset by
        // this code.
        String screenName = mManager.getScreenName();
        if (StringUtils.isNotBlank(screenName)) builder.setScreenName(screenName);

        return builder.build();
    }


    protected abstract BaseAnalyticsActivity getActivity();

    public abstract String getRecipeName();

}

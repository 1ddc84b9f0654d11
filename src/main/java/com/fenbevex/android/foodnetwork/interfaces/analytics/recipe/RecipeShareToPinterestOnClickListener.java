/*
 * Click listener base for sharing a recipe to Pinterest; from the subclass's share URL it derives
 * a recipe label, used as page, content and screen name, and a share label used as link detail.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.extensions.RecipeAnalyticsExtensionKt;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class RecipeShareToPinterestOnClickListener extends BaseAnalyticsOnClickListener {

    private static final String SHARE_FORMAT = "Share of %s: %s";
    private static final String PINTEREST_SOCIAL_NETWORK = "Pinterest";

    @Override
    public ActionData getActionData() {
        // getShareUrl() is called here and again for the share label, so both agree only if it
        // returns the same URL each time.
        String pageName = RecipeAnalyticsExtensionKt.recipeLabel(getShareUrl());

        // With a share URL u this gives "Share of Pinterest: u".
        String shareLabel = String.format(SHARE_FORMAT, PINTEREST_SOCIAL_NETWORK, getShareUrl());
        return new ActionData.Builder("Pinterest Share")
                .setPageName(pageName)
                .setContentName(pageName)
                .setModule("Recipe Tools")
                .setLinkTitle("Share on Pinterest")
                .setLinkPosition("2")
                .setScreenName(pageName)
                .setLinkDetail(shareLabel)
                .setSocialNetwork(PINTEREST_SOCIAL_NETWORK)
                .build();
    }

    public abstract String getShareUrl();

}

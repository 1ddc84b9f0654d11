/*
 * Click listener base for logging in through a social network; the network name from the subclass
 * goes into the link title and the loginEvent context value, with the activity name as link
 * detail.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class SocialLoginOnClickListener extends BaseAnalyticsOnClickListener {

    @Override
    public ActionData getActionData() {

        // Fetched once so both fields agree; e.g. "Google" yields the title "Login With Google".
        String socialNetwork = getSocialNetwork();
        return new ActionData.Builder("Social Login")
                .setSection("Login Screen")
                .setModule("Gigya Social Login")
                .setLinkTitle("Login With " + socialNetwork)
                .setScreenName("Gigya Login Screen")
                .setLinkDetail(getActivityName())
                .putContextData("loginEvent", socialNetwork)
                .build();
    }

    public abstract String getSocialNetwork();

    public abstract String getActivityName();

}

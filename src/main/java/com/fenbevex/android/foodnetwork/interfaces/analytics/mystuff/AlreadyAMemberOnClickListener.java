/*
 * Click listener base whose analytics report never varies: every click records the same
 * sign-up-screen "already a member" action, while subclasses supply onClick() and
 * consumeMenuClick().
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class AlreadyAMemberOnClickListener extends BaseAnalyticsOnClickListener {

    @Override
    public ActionData getActionData() {
        // A new ActionData is built on each tracked click, with no per-click values.
        return new ActionData.Builder("")
            .setSection("Social Sign Up")
            .setModule("Gigya Sign-Up")
            .setLinkTitle("Already A Member? Log In")
            .setScreenName("Gigya Sign-Up")
            .setLinkDetail("Gigya Login Screen")
            .build();
    }

}

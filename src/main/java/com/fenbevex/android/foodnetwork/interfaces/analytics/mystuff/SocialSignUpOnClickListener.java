/*
 * Click listener base for social sign-up; its report sets only the section and, under newAccount,
 * the network name the subclass returns, with no module, title or screen name.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class SocialSignUpOnClickListener extends BaseAnalyticsOnClickListener {

    @Override
    public ActionData getActionData() {
        return new ActionData.Builder("")
            .setSection("Social Sign Up")
            .putContextData("newAccount",
                getSocialNetwork())
            .build();
    }

    public abstract String getSocialNetwork();

}

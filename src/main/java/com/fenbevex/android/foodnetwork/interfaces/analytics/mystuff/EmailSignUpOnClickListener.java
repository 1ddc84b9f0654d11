/*
 * Click listener base for the email sign-up button; each tracked click reports fixed sign-up
 * labels, the subclass's activity name as link detail, and "Email" under the newAccount context
 * key.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class EmailSignUpOnClickListener extends BaseAnalyticsOnClickListener {

    private static final String EMAIL = "Email";

    @Override
    public ActionData getActionData() {
        return new ActionData.Builder("")
                .setSection("Social Sign Up")
                .setModule("Gigya Email Sign-Up")
                .setLinkTitle("Sign Up")
                .setScreenName("Gigya Email Sign-Up")
                .setLinkDetail(getActivityName())
                .putContextData("newAccount", EMAIL)
                .build();
    }

    /**
     * Read only while building ActionData, so only when shouldTrack() holds.
     */
    public abstract String getActivityName();
}

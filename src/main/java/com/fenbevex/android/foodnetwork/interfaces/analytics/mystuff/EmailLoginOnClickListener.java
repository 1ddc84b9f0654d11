/*
 * Click listener base for the email login action; the report combines fixed login-screen labels
 * with the subclass's activity name as link detail and "Email" as the loginEvent context value.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.mystuff;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class EmailLoginOnClickListener extends BaseAnalyticsOnClickListener {

    private static final String EMAIL = "Email";

    @Override
    public ActionData getActionData() {
        return new ActionData.Builder("Email Login")
                .setSection("Login Screen")
                .setModule("Gigya Email Login")
                .setLinkTitle("Login With Email")
                .setScreenName("Gigya Login Screen")
                .setLinkDetail(getActivityName())
                .putContextData("loginEvent", EMAIL)
                .build();
    }

    /**
     * Becomes the link detail, and is called again on every tracked click.
     */
    public abstract String getActivityName();

}

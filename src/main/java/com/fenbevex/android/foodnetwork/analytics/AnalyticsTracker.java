/*
 * Builds a map of user fields from the public userInfo and merges it into an ActionData's map,
 * then sends the event through Adobe Analytics.trackAction. userInfo must be assigned before
 * either method is called.
 */
package com.fenbevex.android.foodnetwork.analytics;

import com.adobe.mobile.Analytics;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.util.AnalyticsParams;

import java.util.HashMap;

@Deprecated
public class AnalyticsTracker {
    public AnalyticsParams userInfo;

    public final HashMap<String, Object> buildUserParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("LogInStatus", this.userInfo.getLoginStatus());
        map.put("Orientation", this.userInfo.getOrientation());
        String userType = this.userInfo.getUserType();
        String sessionId = this.userInfo.getSessionId();
        // Blank values (null, empty or whitespace only) are left out, so a userType of "  " adds
        // no Gender key. LogInStatus and Orientation are always put, even when null.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(userType)) {
            map.put("Gender", this.userInfo.getUserType());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(sessionId)) {
            map.put("Age", this.userInfo.getSessionId());
        }
        return map;
    }

    public void trackAction(ActionData actionData) {
        // putAll writes into the ActionData's own map and replaces any entries stored under the
        // same keys.
        actionData.getData().putAll(buildUserParams());
        Analytics.trackAction(actionData.getEvent(), actionData.getData());
    }
}

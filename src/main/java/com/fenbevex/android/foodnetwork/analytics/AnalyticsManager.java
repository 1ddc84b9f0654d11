package com.fenbevex.android.foodnetwork.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.util.AnalyticsUtils;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.urbanairship.AirshipReceiver;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Analytics Manager.
 * <p/>
 * Used for tracking actions and screens for Analytics.
 */
public class AnalyticsManager {

    /**
     * Logcat tag for the Log.d calls that trace each screen and action sent.
     */
    private static final String logTag = AnalyticsManager.class.getSimpleName();

    /**
     * Package-private so AnalyticsManager_MembersInjector can assign them directly. They stay null
     * until the constructor's injection completes.
     */
    Context context;
    AnalyticsUtils analyticsUtils;
    ContentItemUtils contentItemUtils;
    EventTrackingManager eventTrackingManager;

    /**
     * Last screen actually sent. trackScreen compares against it, and getScreenValue reads from
     * it.
     */
    private ScreenData screenData;

    /**
     * The screen sent before screenData; null until a second screen has been sent.
     */
    private ScreenData previousScreenData;

    //region Constructors -------------------------------------------------------------------------

    public AnalyticsManager() {
        // Fields are filled here from the app component, so the component must exist before any
        // AnalyticsManager is created.
        App.getAppComponent().inject(this);
    }

    //endregion -----------------------------------------------------------------------------------

    //region Fields -------------------------------------------------------------------------------

    /**
     * Find tracked screen value with screen key {@code key}. If no screen data is available,
     * default value Empty String is returned.
     *
     * @param key screen key.
     * @return Screen value if exists in tracked screen, otherwise Empty String is returned.
     */
    public String getScreenValue(String key) {
        // With screen data present there is no empty-string default. The stored value is returned
        // as is, cast to String, so every context value read this way must be a String or null.
        return screenData != null ? (String) screenData.getContextData().get(key) : "";
    }

    /**
     * Gets current screen name if exists. Otherwise default value Empty String is returned.
     */
    public String getScreenName() {
        return screenData != null ? screenData.getScreenName() : "";
    }

    /**
     * Gets the name of the screen sent before the current one if it exists. Otherwise default
     * value Empty String is returned.
     */
    public String getPreviousScreenName() {
        return previousScreenData != null ? previousScreenData.getScreenName() : "";
    }

    //endregion -----------------------------------------------------------------------------------

    //region Lifecycle ----------------------------------------------------------------------------

    /**
     * Initialize Adobe Tracking Config.
     */
    public void initAdobeConfig() {
        Config.setContext(context);
        Config.setDebugLogging(false);
    }

    /**
     * Collects Adobe lifecycle activity data from given {@code activity}.
     *
     * @param activity given activity.
     */
    public void collectLifecycleData(Activity activity) {
        Config.collectLifecycleData(activity);
    }

    /**
     * Stop collect adobe lifecycle activity data.
     */
    public void stopLifecycleCollection() {
        Config.pauseCollectingLifecycleData();
    }

    //endregion -----------------------------------------------------------------------------------

    //region Screen Metrics -----------------------------------------------------------------------

    /**
     * Track screen data to analytics server.
     *
     * @param screenData given screen data.
     * @param override   override the checking of different screen .
     */
    public void trackScreen(ScreenData screenData, boolean override) {
        // The first screen is always sent because a null tracked screen counts as different.
        // Passing override sends even when the data equals the last one.
        if (isDifferentScreen(screenData) || override) {

            // The stored screen changes only when data is sent, so a skipped call keeps the
            // earlier screen as the comparison base.
            this.previousScreenData = this.screenData;
            this.screenData = screenData;
            Analytics.trackState(screenData.getScreenName(), screenData.getContextData());
            Log.d(logTag, "Sending Screen Data Analytics --- " + screenData.toString());
        } else {
            Log.d(logTag, "User is returning to the same screen. Not sending Analytics.");
        }
    }

    /**
     * Check if the screen data in Analytics Manager is different or not.
     *
     * @param screenData to be checked screen data.
     * @return Boolean value of whether the given screen data differs from the tracked one.
     */
    private boolean isDifferentScreen(ScreenData screenData) {
        return this.screenData == null || !this.screenData.equals(screenData);
    }

    public void trackScreen(ScreenData screenData) {
        this.trackScreen(screenData, false);
    }

    //endregion -----------------------------------------------------------------------------------

    //region Action Metrics -----------------------------------------------------------------------

    /**
     * Track Action Data to analytics server.
     *
     * @param actionData action data of the analytics.
     */
    public void trackAction(ActionData actionData) {
        // make sure userprops are available on all action calls
        actionData.getData().putAll(buildUserProperties());

        // The caller's ActionData is changed in place. putAll replaces any LogInStatus,
        // Orientation, Gender or Age the caller had already set.
        Log.d(logTag, "Sending Action Data Analytics --- " + actionData.toString());
        Analytics.trackAction(actionData.getEvent(), actionData.getData());
    }

    /**
     * A new map is built on every call. LogInStatus and Orientation are always present; Gender and
     * Age only when they pass the check.
     */
    private HashMap<String, Object> buildUserProperties() {
        HashMap<String, Object> userProperties = new HashMap<>();
        userProperties.put("LogInStatus", analyticsUtils.getLoginStatus());
        userProperties.put("Orientation", analyticsUtils.getOrientation());

        String gender = analyticsUtils.getGender();
        String age = analyticsUtils.getAge();

        if (StringUtils.isNotBlank(gender)) {
            userProperties.put("Gender", analyticsUtils.getGender());
        }

        if (StringUtils.isNotBlank(age)) {
            userProperties.put("Age", analyticsUtils.getAge());
        }

        return userProperties;
    }

    //endregion -----------------------------------------------------------------------------------

    //region Getters ------------------------------------------------------------------------------

    /**
     * Creates a screen data builder prefilled with the user properties.
     *
     * @param screenName screen name.
     * @return Builder of screen data
     */
    public ScreenData.Builder createScreenBuilder(String screenName, boolean isLockedContent) {
        // Returned unbuilt so callers can add screen-specific fields before build().
        ScreenData.Builder builder = new ScreenData.Builder()
                .setLoginStatus(analyticsUtils.getLoginStatus())
                .setOrientation(analyticsUtils.getOrientation())
                .setLockedContent(isLockedContent);

        // The page name stays unset when screenName fails this check.
        if (StringUtils.isNotBlank(screenName)) {
            builder.setPageName(screenName);
        }

        String gender = analyticsUtils.getGender();
        String age = analyticsUtils.getAge();

        builder.setGender(gender);

        if (StringUtils.isNotBlank(age)) {
            builder.setAge(age);
        }

        return builder;
    }

    /**
     * The screen builder of createScreenBuilder for unlocked content, with the content page type set
     * to the item type ("Recipe" or "Vid", from ContentItemUtils.getItemType).
     */
    public ScreenData.Builder createScreenDataBuilder(String screenName, String itemType) {
        return createScreenBuilder(screenName, false).setContentPageType(itemType);
    }

    public void trackChefView(String pageviewBrandSection, String chefId, String chefName) {
        StringBuilder chefAssetId = new StringBuilder();
        // For chefId "42" and chefName "abc" this gives "42:abc". A null part is appended as the
        // text "null".
        chefAssetId.append(chefId).append(":").append(chefName);
        String sortBasedOn;
        if (StringUtils.equals(chefName, context
                .getString(R.string.sign_in_personalize))) {
            sortBasedOn = context
                    .getString(R.string.chefs);
        } else {
            sortBasedOn = context
                    .getString(R.string.sign_in_personalize);
        }
        // getScreenValue("assetID") must be read here, before trackScreen below replaces the
        // stored screen. Otherwise the previous asset ID would be this chef's own.
        ScreenData screenData = this.createScreenBuilder("Chefs:" + chefName, false)
                .setChannel("Chefs")
                .setContentId(chefId)
                .setSubChannel("Chefs Detail")
                .setAssetId(chefAssetId.toString())
                .setPageviewBrandSection(pageviewBrandSection)
                .setPreviousAssetId(this.getScreenValue("assetID"))
                .setSortCategory("Chefs Sort By")
                .setSortValue(chefName)
                .setSortPosition("-1")
                .setSortBasedOn(sortBasedOn)
                .setContentAssetId(chefAssetId.toString())
                .build();
        this.trackScreen(screenData);
        // This runs even when trackScreen skips a repeat of the same screen.
        eventTrackingManager.trackChefViewed(chefId);
    }

    /**
     * A recipe sort tab of the chef page was chosen: sent as an action of the chef's screen, with
     * the same asset id as trackChefView ("42:abc" for chefId "42" and chefName "abc") and the
     * chosen sort as its value.
     */
    public void trackSortSelected(String chefId, String chefName, String sortName) {
        String chefAssetId = chefId + ":" + chefName;
        ActionData actionData = new ActionData.Builder("Chefs Sort By")
                .setPageName("Chefs:" + chefName)
                .setSiteSection("Chefs")
                .setSubSection("Chefs Detail")
                .setField("contentID", chefId)
                .setField("assetID", chefAssetId)
                .setField("sortCategory", "Chefs Sort By")
                .setField("sortValue", sortName)
                .build();
        this.trackAction(actionData);
    }

    //endregion -----------------------------------------------------------------------------------

    public void trackPushNotificationTap(AirshipReceiver.NotificationInfo notificationInfo) {
        ActionData actionData = new ActionData.Builder("Link tap")
                .setField("campaignid", notificationInfo.getMessage()
                        .i())
                .setModuleName("Push Notification")
                // an open with no push bundle has no alert: setLinkTitle takes no null, the field does
                .setField("LinkTitle", notificationInfo.getMessage()
                        .o())
                .setLocUrl("Push Notification")
                .build();
        // Going through trackAction merges the user properties into this action as well.
        this.trackAction(actionData);
    }
}

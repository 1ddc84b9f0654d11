/*
 * Wraps the Blueshift SDK for the app. initializeSdk returns a Completable that, once subscribed,
 * configures and initializes the SDK, sends an app-open event tagged with the Adobe Marketing
 * Cloud visitor id, saves user info and identifies the device. The last device id sent is kept in
 * AnalyticsPersistentDataManager, so identification is skipped when it has not changed. Activities
 * register and unregister for in-app messages by screen name.
 */
package com.veltavo.fnplus.shared.analytics.managers

import android.app.Activity
import android.content.Context

import com.blueshift.Blueshift
import com.blueshift.BlueshiftAppPreferences
import com.blueshift.model.Configuration
import com.blueshift.model.UserInfo
import com.blueshift.util.DeviceUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.utils.extensions.toCustomerId

import java.util.concurrent.Executors

import com.adobe.mobile.Visitor
import com.fenbevex.android.foodnetwork.R
import io.reactivex.Completable

class BlueShiftManager(context: Context, private val analyticsDataManager: AnalyticsPersistentDataManager) {
    /**
     * Only the application context is kept, so the manager does not hold an Activity.
     */
    private val context: Context = context.applicationContext

    /**
     * Tasks run one at a time, so two identifyDevice calls cannot interleave their
     * compare-then-store of the device id.
     */
    private val deviceIdExecutor = Executors.newSingleThreadExecutor()

    private fun getBlueshift() = Blueshift.getInstance(context)

    fun registerInAppMessages(activity: Activity, inAppScreenName: InAppScreenName) {
        getBlueshift().registerForInAppMessages(activity, inAppScreenName.screenName)
    }

    fun unregisterInAppMessages(activity: Activity) {
        getBlueshift().unregisterForInAppMessages(activity)
    }

    /**
     * Nothing runs until subscription. An exception from any step reaches subscribers as an error,
     * and fromCallable drops the returned config.
     */
    fun initializeSdk(retailerCustomerId: String?): Completable = Completable.fromCallable {
        val config = Configuration().apply {
            appIcon = this@BlueShiftManager.context.applicationInfo.icon
            defaultNotificationChannelId = "Default_Channel"
            defaultNotificationChannelName = "General"
            isPushEnabled = true
            BlueshiftAppPreferences.getInstance(this@BlueShiftManager.context).apply {
                setEnablePush(true)
                save(this@BlueShiftManager.context)
            }
            smallIconResId = R.drawable.ic_notification_small
            isInAppEnabled = true
            isJavaScriptForInAppWebViewEnabled = true
            isInAppBackgroundFetchEnabled = true
            batchInterval = 1800000
            deviceIdSource = Blueshift.DeviceIdSource.INSTANCE_ID_PKG_NAME
            apiKey = "YOUR_BLUESHIFT_API_KEY"
            // App-open is not fired automatically; trackAppOpen below sends it explicitly.
            setEnableAutoAppOpenFiring(false)
        }

        getBlueshift().initialize(config)

        getBlueshift().trackAppOpen(hashMapOf("marketingcloud_visitorId" to Visitor.getMarketingCloudId()), false)
        updateUserInfo(retailerCustomerId)
        identifyDevice()

        config
    }

    fun identifyDevice() {
        // A shared single-thread executor keeps device-id lookup off the
        // calling thread.
        deviceIdExecutor.execute {
            val deviceId = DeviceUtils.getDeviceId(context)
            // Only re-identify when the stored device id differs from the current one
            if (analyticsDataManager.getDeviceId() != deviceId) {
                analyticsDataManager.setDeviceId(deviceId)
                getBlueshift().identifyUserByDeviceId(deviceId, null, false)
            }
        }
    }

    fun updateUserInfo(retailerCustomerId: String?) {
        val userInfo = UserInfo.getInstance(context)
        // Null, empty or blank input such as " " clears both email and retailerCustomerId.
        // Otherwise the raw value becomes email and its toCustomerId form becomes the customer id.
        // Both paths save.
        if (retailerCustomerId.isNullOrBlank()) {
            userInfo.apply {
                this.retailerCustomerId = null
                email = null
            }
        } else {
            userInfo.apply {
                email = retailerCustomerId
                this.retailerCustomerId = retailerCustomerId.toCustomerId()
            }
        }
        userInfo.save(context)
    }

    /**
     * screenName is the string passed to registerForInAppMessages.
     */
    enum class InAppScreenName(val screenName: String) {
        RECIPE_DETAIL_PAGE("RecipeDetail"),
        LIVE_CLASS_DETAIL_PAGE("LiveClassDetail"),
        ON_DEMAND_CLASS_DETAIL_PAGE("OnDemandClassDetail"),
        TOP_PICKS_LANDING_PAGE("TopPicksLanding"),
        CLASSES_LANDING_PAGE("ClassesLanding"),
        MY_MEAL_PLAN_LANDING_PAGE("MyMealPlanLanding"),
        SAVES_LANDING_PAGE("SavesLanding")
    }
}

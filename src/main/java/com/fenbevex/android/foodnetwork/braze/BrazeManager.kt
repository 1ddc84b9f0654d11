package com.fenbevex.android.foodnetwork.braze

import android.content.Context
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.events.BrazePushEvent
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.EncryptionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import java.text.SimpleDateFormat
import java.util.Date

class BrazeManager(
    private val context: Context,
    private val persistentDataManager: AnalyticsPersistentDataManager,
    private val systemUtils: SystemUtils,
) {
    /**
     * Braze is configured with the application context rather than the context that was passed in.
     */
    private val appContext: Context = context.applicationContext

    /**
     * This is passed to EncryptionUtils.decrypt together with each stored config value below.
     */
    private val packageName = appContext.packageName

    fun createLifecycleListener(): BrazeActivityLifecycleCallbackListener =
        BrazeActivityLifecycleCallbackListener(true, false)

    fun configureBraze() {
        // Get default BrazeConfig Builder
        val builder = BrazeConfig.Builder()
        // Set the Braze API key for this app
        var token = EncryptionUtils.decrypt("UlRMTVETZcCqPlm2oC0xUovtBeYFuvBc1/lf/lgefWQVLBEXdPTX3lp1hmWgr4ZI", packageName)
        builder.setApiKey(token)
        // Set the custom endpoint for this app
        token = EncryptionUtils.decrypt("ZRjuYi4SGxcseJOB/ut7k5nkqXvjIg/NQ48AD+x1VFI=", packageName)
        builder.setCustomEndpoint(token)
        // Enable automatic registration for Firebase Cloud Messaging
        builder.setIsFirebaseCloudMessagingRegistrationEnabled(true)
        // Set the Firebase Cloud Messaging sender ID key
        token = EncryptionUtils.decrypt("YXdFH8tK1FuxTX1hVnxx1Q==", packageName)
        builder.setFirebaseCloudMessagingSenderIdKey(token)
        // Stop Braze from automatically handling deep links
        builder.setHandlePushDeepLinksAutomatically(false)
        // Set Icons
        builder.setSmallNotificationIcon(appContext.resources.getResourceEntryName(R.drawable.ic_stat_notification))
        builder.setLargeNotificationIcon(appContext.resources.getResourceEntryName(R.drawable.ic_stat_notification))
        // Set default Channel
        builder.setDefaultNotificationChannelName("General")
        builder.setDefaultNotificationChannelDescription("Default_Channel")

        // Build the config
        val brazeConfig = builder.build()
        // Set the new config
        Braze.configure(appContext, brazeConfig)
    }

    fun trackPushReceived(event: BrazePushEvent) {
        // The result has the form
        // "<MMddyyyy>_<campaign>:mobile-push-notification:braze:android_normalpush:". With no
        // campaign_name it becomes "<MMddyyyy>_:mobile-push-notification:…".
        val time: String = SimpleDateFormat("MMddyyyy").format(Date())
        // A missing value gives an empty campaign segment.
        val campID = event.notificationPayload.extras["campaign_name"] ?: ""
        val uid = "${time}_$campID:mobile-push-notification:braze:android_normalpush:"
        persistentDataManager.setBrazeNotificationData(uid)
    }

    fun updateUserIdentity(
        user: String?,
        email: String?,
    ) {
        // Identity is never sent to Braze on Amazon devices.
        if (!systemUtils.isAmazonDevice()) {
            // A null or blank user keeps the current Braze user. The email is still applied to
            // whichever user is current.
            if (!user.isNullOrBlank()) {
                Braze.getInstance(appContext).changeUser(user)
            }
            Braze.getInstance(appContext).currentUser?.let {
                it.setEmail(email)
            }
        }
    }
}

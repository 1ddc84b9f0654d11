package com.fenbevex.android.foodnetwork.receivers

import android.content.Context

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.app.App
import com.urbanairship.AirshipReceiver

import javax.inject.Inject

class UrbanAirshipNotificationReceiver : AirshipReceiver() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onNotificationOpened(context: Context, notificationInfo: AirshipReceiver.NotificationInfo):Boolean {
        // Injected as an open arrives, not when made: the manifest's receivers are made under any
        // Application (a test runner's plain one too), and the graph needs the app's.
        App.getAppComponent().inject(this)
        analyticsManager.trackPushNotificationTap(notificationInfo)
        // Returning false means the open is not handled here, so Airship applies its default
        // handling.
        return false
    }
}

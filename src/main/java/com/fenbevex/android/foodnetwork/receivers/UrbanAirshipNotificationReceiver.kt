package com.fenbevex.android.foodnetwork.receivers

import android.content.Context

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.app.App
import com.urbanairship.AirshipReceiver

import javax.inject.Inject

class UrbanAirshipNotificationReceiver : AirshipReceiver() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    init {
        // Injecting in init sets analyticsManager before any callback runs.
        App.getAppComponent().inject(this)
    }

    override fun onNotificationOpened(context: Context, notificationInfo: AirshipReceiver.NotificationInfo):Boolean {
        analyticsManager.trackPushNotificationTap(notificationInfo)
        // Returning false means the open is not handled here, so Airship applies its default
        // handling.
        return false
    }
}

/*
 * Handles Firebase push messages and token refreshes. Braze pushes go to Braze's handler and any
 * other message is only logged. When the service is created it reports the app start time, but
 * only if the reporter injected through Koin is already resolved.
 */
package com.fenbevex.android.foodnetwork.braze;

import com.braze.push.BrazeFirebaseMessagingService;
import com.veltavo.fnplus.shared.analytics.reporters.AppStartTimeReporter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class FirebaseService extends FirebaseMessagingService {

    public Lazy<AppStartTimeReporter> appStartTimeReporter = KoinJavaComponent.inject(AppStartTimeReporter.class);

    @Override
    public void onCreate() {
        try {
            // Checking isInitialized means creating the service never forces the Koin lookup; the
            // time is reported only when something else already resolved the reporter.
            if(appStartTimeReporter.isInitialized()){
                appStartTimeReporter.getValue().reportStartTime(this, System.currentTimeMillis());
            }
        } catch (Throwable ignored){
                // Any failure from the reporter is logged at debug level and swallowed, so service
                // creation continues.
                Timber.d("An Application must implement AppStartTimeReporter.IStartTimeReportingApp to support start time reporting");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (BrazeFirebaseMessagingService.isBrazePushNotification(remoteMessage)) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage);
        } else {
            Timber.d("-> message: %s", remoteMessage.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("-> token: %s", token);
    }
}

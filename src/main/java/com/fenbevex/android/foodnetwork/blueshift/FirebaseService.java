/*
 * Handles Firebase Cloud Messaging events on top of Blueshift's messaging service. Blueshift
 * pushes and new tokens go to the parent class, and other messages are only logged. On creation,
 * it reports the current time to an injected start-time reporter.
 */
package com.fenbevex.android.foodnetwork.blueshift;

import com.blueshift.fcm.BlueshiftMessagingService;
import com.blueshift.util.BlueshiftUtils;
import com.veltavo.fnplus.shared.analytics.reporters.AppStartTimeReporter;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import com.veltavo.fnplus.shared.utils.logging.Logger;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseService extends BlueshiftMessagingService {
    /**
     * The Koin lookup is lazy, so the reporter is resolved only at the first getValue call in
     * onCreate.
     */
    public Lazy<AppStartTimeReporter> appStartTimeReporter = KoinJavaComponent.inject(AppStartTimeReporter.class);

    @Override
    public void onCreate() {
        try {
            // A ClassCastException becomes a log line, so service creation still finishes.
            appStartTimeReporter.getValue().reportStartTime(this, System.currentTimeMillis());
        } catch (ClassCastException e) {
            Logger.log("An Application must implement AppStartTimeReporter.IStartTimeReportingApp to support start time reporting");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage p) {
        if (BlueshiftUtils.isBlueshiftPushMessage(p)) {
            super.onMessageReceived(p);
        } else {
            // Messages not sent by Blueshift are only logged
            Logger.log("-> message: %s", p.getData());
        }
    }

    @Override
    public void onNewToken(String s) {
        // The parent class receives the token before it is logged.
        super.onNewToken(s);
        Logger.log("-> token: %s", s);
    }
}

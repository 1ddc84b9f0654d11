package com.fenbevex.android.foodnetwork.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.events.NetworkChangeEvent;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The BroadcastReceiver used in order to detect network changes,
 * which will be received as a NetworkChangeEvent once the network state changes
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkChangeReceiver";

    /**
     * Package-private so the same-package members injector can assign it; null until the
     * constructor's injection runs.
     */
    EventBus eventBus;
    NetworkUtils networkUtils;

    public NetworkChangeReceiver() {
        // Android creates receivers through this no-argument constructor, so dependencies come
        // from the app component here, not from parameters.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Post the NetworkChangeEvent with its current network state
        eventBus.post(new NetworkChangeEvent(networkUtils.isOnline()));
    }

}

package com.fenbevex.android.foodnetwork.bus;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus (AppModule and ActivityModule provide it as EventBus): an event posted from
 * a worker thread, such as NetworkChangeReceiver's, is handed to the main thread, so subscribers
 * always receive events on the main thread.
 */
public class MainThreadBus extends EventBus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every screen and fragment registers itself (BaseActivity, BaseFragment), also those that
     * subscribe to nothing: such a one is left out, as it has no event to receive.
     */
    @Override
    public void register(Object subscriber) {
        try {
            super.register(subscriber);
        } catch (EventBusException e) {
            if (!String.valueOf(e.getMessage()).contains("no public methods with the @Subscribe annotation")) {
                throw e;
            }
        }
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> MainThreadBus.super.post(event));
        }
    }
}

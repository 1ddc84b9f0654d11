package com.fenbevex.android.foodnetwork.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hosts the shopping list's sync adapter for the system's sync manager, which binds here to run
 * the syncs that SlContentProvider.requestSync asks for.
 */
public class SyncService extends Service
{
    private static final Object sSyncAdapterLock = new Object();

    private static SyncAdapter sSyncAdapter = null;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // One adapter serves every bind, so that its synchronized onPerformSync runs one sync at a time.
        synchronized (sSyncAdapterLock)
        {
            if (sSyncAdapter == null)
            {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}

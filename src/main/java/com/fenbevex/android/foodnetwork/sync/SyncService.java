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
    /**
     * The one service instance serves every bind with this adapter, so that its synchronized
     * onPerformSync runs one sync at a time.
     */
    private SyncAdapter mSyncAdapter;

    @Override
    public void onCreate()
    {
        super.onCreate();

        mSyncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return mSyncAdapter.getSyncAdapterBinder();
    }
}

package com.fenbevex.android.foodnetwork.timer;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;

/**
 * Rings a finished timer's alarm (action com.fenbevex.android.foodnetwork.ALARM_ALERT): AlarmReceiver
 * starts it when a timer expires, and TimerManager.stopRingtone stops it once no expired timer is
 * left running. The device's alarm sound repeats until then.
 */
public class AlarmAlertService extends Service {

    private Ringtone mRingtone;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second expired timer finds the alarm already ringing.
        if (mRingtone == null) {
            mRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            if (mRingtone != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mRingtone.setLooping(true);
                }
                mRingtone.play();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mRingtone != null) {
            mRingtone.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Plays a looping splash animation while it fetches the app configuration and then the talent
 * list. Once both steps have run, and at least MINIMUM_SPLASH_TIME_MS has passed since the current
 * animation cycle began, it hands over to MainActivity. Control moves from the configuration
 * loader started in onStart to onLoadFinished, which on success stores the configuration and
 * restarts the talent list loader; the talent list result then queues a launch message on
 * mHandler, which also re-runs startAnimations each cycle. When the configuration cannot be
 * fetched, the activity falls back to a stored configuration, opens SlActivity for logged-in
 * users, or shows an error toast and closes.
 */
package com.fenbevex.android.foodnetwork;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.mobile.Config;
import com.torlator.http.BaseLoader;
import com.torlator.http.BaseLoaderData;
import com.torlator.http.HttpResponseStatus;
import com.torlator.http.LoaderDataI;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.loader.ConfigLoaderData;
import com.fenbevex.android.foodnetwork.loader.TalentListLoaderData;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.ImageTools;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.tools.PreferencesManager;
import com.fenbevex.android.foodnetwork.ui.sl.SlActivity;

import java.lang.ref.WeakReference;

/**
 * Shows a splash animation while the app is loading data from the server
 */

public class SplashActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<LoaderDataI> {

	private static final String TAG = SplashActivity.class.getSimpleName();
	
	private static final String PREFS_NAME = "preferences";
    private static final String PREFS_FIRST_TIME = "first_time_loaded";
    /**
     * Must differ from LoaderFragment.LOAD_TALENT_LIST, which this activity runs through the same
     * loader manager.
     */
    private static final int LOAD_CONFIGURATION = 23718302;
    private static final int MINIMUM_SPLASH_TIME_MS = 3000;
    private static final int IMAGE_ROTATION_DELAY = 1000;
    /**
     * Static, so it outlives any one instance. It is set when a launch is queued and cleared each
     * time the talent list loader is created, which stops a second finished result from queueing a
     * second launch.
     */
    private static boolean mLaunchStarted = false;
    /**
     * Static start time of the latest animation cycle, reset by each startAnimations call.
     */
    private static long mLaunchTime;
    /**
     * Delivers both the launch message and the animation-restart message; onDestroy clears it.
     */
    private final Handler mHandler = new LaunchMainActivityHandler(this);
    private static final int[] mSplashIds = {R.id.splash1, 
        R.id.splash2, 
        R.id.splash3, 
        R.id.splash4, 
        R.id.splash5, 
        R.id.splash6, 
        R.id.splash7, 
        R.id.splash8, 
        R.id.splash9, 
        R.id.splash10};

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_oldest);
        // Analytics setup happens here, before any tracking call, including the one in
        // launchMainActivity.
        Config.setContext(getApplicationContext());
        Config.setDebugLogging(getResources().getBoolean(R.bool.omniture_debuggable));
        TrackingHelper.initialize();
        startAnimations();
	}

	/**
     * simple check to see if the user has loaded the app for the very first time on their device
     * 
     * more importantly, but semi- related, an easy means of determining if the user has been given the welcome
     * tutorial
     */
    private boolean getFirstTimeLoad() {
        SharedPreferences sharedPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true when the flag has never been written, so only the write in
        // launchMainActivity makes this false.
        boolean firstTimePref = sharedPrefs.getBoolean(PREFS_FIRST_TIME, true);
        return firstTimePref;
    }
    
    private void startAnimations() {
        // Resetting the start time here means the minimum splash time counts from the latest
        // cycle, not from the first.
        mLaunchTime = System.currentTimeMillis();
        for (int i = 0; i < mSplashIds.length; i++) {
            int id = mSplashIds[i];
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_slide);
            // Image i starts i seconds in: the first at 0 ms and the tenth at 9000 ms.
            anim.setStartOffset(i * IMAGE_ROTATION_DELAY);
            findViewById(id).startAnimation(anim);
        }
        
        findViewById(R.id.splash_text_1).startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_fade_out));
        findViewById(R.id.splash_text_2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_fade_in));
        queueRestartAnimations();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // initLoader keeps an existing loader with this id, so returning to the activity
        // redelivers its result instead of fetching again.
        getSupportLoaderManager().initLoader(LOAD_CONFIGURATION, null, this);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, so neither a queued launch nor an animation
        // restart runs on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < mSplashIds.length; i++) {
            int id = mSplashIds[i];
            ImageView iv = (ImageView) findViewById(id);
            ImageTools.recycleBitmap(this, iv);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu.
        return false;
    }

    @Override
    public Loader<LoaderDataI> onCreateLoader(int loaderId, Bundle args) {
        BaseLoaderData data = null;
        switch(loaderId) {
            case LOAD_CONFIGURATION:
                data = new ConfigLoaderData(this);
                break;
            case LoaderFragment.LOAD_TALENT_LIST:
                // Clearing the flag lets the next finished talent list queue a launch.
                mLaunchStarted = false;
                try {
                    data = new TalentListLoaderData(this);
                } catch (UnloadableException e) {
                    Log.e(TAG, "Failed to load talent list: " + e.getMessage(), e);
                    // Without talent list data the splash closes, and this method returns null
                    // because data stays null.
                    finish();
                }
                break;
        }
        return data != null ? new BaseLoader(this, data) : null;
    }
    
    /**
     * Handles the configuration and talent list load results
     */
    @Override
    public void onLoadFinished(Loader<LoaderDataI> loader, LoaderDataI data) {
        // A successful result with a null BaseConfig is handled like a failed download.
        if (loader.getId() == LOAD_CONFIGURATION) {
            // Success with a configuration object stores it and moves on to the talent list;
            // restartLoader replaces any earlier talent list loader.
            if (data.isSuccess() && data.getResultData(BaseConfig.class) != null) {
                BaseConfig c = data.getResultData(BaseConfig.class);
                if (c != null) {
                    WebConfigurationManager.getInstance().setConfiguration(getApplicationContext(), c);
                    Log.v(TAG, "Config fetch OK, loading chefs.");
                    getSupportLoaderManager().restartLoader(LoaderFragment.LOAD_TALENT_LIST, null, this);
                }
            } else if (data.isSuccess() || data.isComplete()) {
                Log.w(TAG, "Error downloading configuration.");
                BaseConfig c = WebConfigurationManager.getInstance().getConfiguration(this, BaseConfig.class);
                // A stored configuration that reports itself complete is enough to continue to the
                // talent list.
                if (c != null && c.isComplete()) {
                    Log.d(TAG, "Using stale configuration and loading chefs.");
                    getSupportLoaderManager().restartLoader(LoaderFragment.LOAD_TALENT_LIST, null, this);
                } else if (AuthUtils.isUserLoggedIn(this)) {
                    // Logged-in users can still continue while the site is unreachable.
                    startActivity(new Intent(this, SlActivity.class));
                    finish();
                } else {
                    Log.e(TAG, "Could not download configuration and there is no stale configuration to fall back on.");
                    
                    // Display appropriate message depending on reason for failure
                    HttpResponseStatus respStatus = data.getHttpResponse().getStatus();
                    // An internal error or an offline network shows the no-wifi message; any other
                    // status shows the server-not-responding message.
                    ItkTools.showToast(this, (respStatus == HttpResponseStatus.INTERNAL_ERROR || respStatus == HttpResponseStatus.NETWORK_OFFLINE) ? 
                            R.string.err_no_wifi : R.string.err_no_response_from_server, Toast.LENGTH_LONG);
                    finish();
                }
            }
        }
        // The talent list result is not inspected: success or failure, the launch is queued.
        if (loader.getId() == LoaderFragment.LOAD_TALENT_LIST) {
            Log.v(TAG, "Chef load finished, launching Main");
            queueLaunchMainActivity();
        }
    }

    @Override
    public void onLoaderReset(Loader<LoaderDataI> loader) {
    }
    
    /**
     * launch the main application
     */
    private void launchMainActivity() {
        // On the first run this clears the first-time flag and stores the current version code, so
        // MainActivity's version check finds no newer version and skips its tutorial popup. commit
        // writes synchronously, before MainActivity starts.
        if (getFirstTimeLoad()) {
            SharedPreferences sharedPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            sharedPrefs.edit().putBoolean(PREFS_FIRST_TIME, false).commit();
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
                final int versionCode = pInfo.versionCode;
                PreferencesManager.updateLastInstalledVersionCode(this, versionCode);
            }catch(PackageManager.NameNotFoundException e) {
                Log.w(TAG, "Version update when tutorial is called has failed.");
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

        // MainActivity opens on the chefs section without firing its page listener, so that first
        // view is tracked here.
        TrackingHelper.trackLevel1ContentSection(this, "Chefs", "Chefs", "Chefs");
    }
    
    /**
     * Delays the launch of the main act
     * so the user can get a chance to appreciate
     * that we have pretty animations
     */
    private static class LaunchMainActivityHandler extends Handler {
        /**
         * The weak reference lets a destroyed splash activity be collected while delayed messages
         * are still queued; once it is gone, messages are dropped.
         */
        private WeakReference<SplashActivity> mActivity;
        public static final int MSG_LAUNCH_MAIN = 1;
        public static final int MSG_ANIMATE = 2;
        
        public LaunchMainActivityHandler(SplashActivity splashActivity) {
            mActivity = new WeakReference<>(splashActivity);
        }
        
        @Override
        public void handleMessage(Message msg) {
        	if (mActivity != null) {
	            SplashActivity activity = mActivity.get();
	            if (activity != null) {
	                switch (msg.what) {
	                case MSG_LAUNCH_MAIN:
	                    activity.launchMainActivity();
	                    break;
	                case MSG_ANIMATE:
	                    activity.startAnimations();
	                    break;
	                }
	            }
        	}
        }
    }
    
    private void queueLaunchMainActivity() {
        if (!mLaunchStarted) {
            mLaunchStarted = true;
            // Example: a result 1200 ms into the cycle waits 1800 ms; one at 4500 ms gives -1500,
            // which is clamped to 0 for an immediate launch.
            long timeElapsed = System.currentTimeMillis() - mLaunchTime;
            long delay = MINIMUM_SPLASH_TIME_MS - timeElapsed;
            if (delay < 0) {
                delay = 0;
            }
            Handler h = mHandler;
            Message msg = new Message();
            msg.what = LaunchMainActivityHandler.MSG_LAUNCH_MAIN;
            h.sendMessageDelayed(msg, delay);
        }
    }
    
    private void queueRestartAnimations() {
        Handler h = mHandler;
        Message msg = new Message();
        msg.what = LaunchMainActivityHandler.MSG_ANIMATE;
        // 10 images x 1000 ms = 10000 ms, after which startAnimations runs again, so the sequence
        // repeats until the handler is cleared.
        h.sendMessageDelayed(msg, mSplashIds.length * IMAGE_ROTATION_DELAY);
    }
}

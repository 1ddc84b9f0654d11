/*
 * Process-wide setup that runs once when the app starts. It creates the image disk cache with a
 * 100 MB limit and a decoded bitmap cache sized by platform version. It makes sure the search
 * database exists, then reads the build flavor flags from resources and logs them. BaseFragment
 * fetches the decoded bitmap cache from here when it builds its ImageManager.
 */
package com.fenbevex.android.foodnetwork;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;

import com.torlator.images.DecodedBitmapCache;
import com.torlator.images.ImageDiskCache;
import com.torlator.images.ImageDiskCacheConfigI;
import com.torlator.images.StandardImageDiskCacheConfig;
import com.torlator.share.BRShareManager;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.db.SearchDbHelper;

import java.util.Locale;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @see android.app.Application 
 */
public class ItkApplication extends Application {
    
    private static final String TAG = ItkApplication.class.getSimpleName();

    private ImageDiskCacheConfigI mImageCacheConfig = new StandardImageDiskCacheConfig() {

        @Override
        public long getMaxCacheSize() {
            // 100 * 1024 * 1024 is 104,857,600, computed as an int and widened to the long return
            // type; it is well within the int range.
            return 100 * 1024 * 1024; // Max of 100MB of images for this app
        }
    };

    private BRShareManager mShareManager;
    private DecodedBitmapCache mDecodedBitmapCache;
    
    //BuildType things
    private boolean mIsGoogleBuild;
    private boolean mIsAmazonBuild;
    private boolean mIsBlackBerryBuild;

    /**
     * Android onCreate() hook
     * @see android.app.Application
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        ImageDiskCache.initialize(this, mImageCacheConfig);
        
        // Devices below API level 11 get a cache initialized with 0, all others with 10.
        if (Build.VERSION.SDK_INT < 11) {
            mDecodedBitmapCache = DecodedBitmapCache.initialize(0);
        } else {
            mDecodedBitmapCache = DecodedBitmapCache.initialize(10);
        }

        new DefaultHttpClient();

        // Check our DB integrity
        final SearchDbHelper dh = new SearchDbHelper( getApplicationContext() );
        dh.ensureDatabaseExists(); 
        Resources resources = getResources();
        // The three flags come from boolean resources, so which are true depends on the resource
        // set built into the app.
        mIsGoogleBuild = resources.getBoolean(R.bool.build_is_google);
        mIsAmazonBuild = resources.getBoolean(R.bool.build_is_amazon);
        mIsBlackBerryBuild = resources.getBoolean(R.bool.build_is_blackberry);
        Log.d(TAG,String.format(Locale.US,"Build config: %s,%s,%s",mIsGoogleBuild, mIsAmazonBuild, mIsBlackBerryBuild));
        resources.getInteger(R.integer.config_build_number);
    }
    
    public DecodedBitmapCache getDecodedBitmapCache() {
        return mDecodedBitmapCache;
        
    }

    public BRShareManager getShareManager() {
        return mShareManager;
    }

}

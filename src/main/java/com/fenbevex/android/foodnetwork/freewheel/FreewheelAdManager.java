/*
 * Holds one process-wide ad configuration and builds a fresh ad context from it for each video.
 * The first getInstance call reads the server URL, network id, profile, site section id and
 * fallback id from resources and configures the library's AdManager. Later calls return that same
 * instance and ignore their context. newAdContext applies the stored profile and site section to a
 * new context and describes the video asset by its id and duration.
 */
package com.fenbevex.android.foodnetwork.freewheel;

import android.content.Context;

import com.torlator.share.log.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Video;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;

public class FreewheelAdManager {

    private static final String TAG = FreewheelAdManager.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static FreewheelAdManager sFreewheelAdManager;

    private IAdManager mFWAdManager = null;
    private String mProfile;
    private String mSectionId;
    private int mFallBackId;

    private FreewheelAdManager(Context context) {
        // The application context is used so the long-lived instance does not keep a reference to
        // the caller's activity.
        mFWAdManager = AdManager.getInstance(context.getApplicationContext());
        mFWAdManager.setServer(context.getResources().getString(R.string.fw_server_url));
        mFWAdManager.setNetwork(context.getResources().getInteger(R.integer.fw_network_id));
        mProfile = context.getResources().getString(R.string.fw_profile);
        mSectionId = context.getResources().getString(R.string.fw_section_id);
        mFallBackId = context.getResources().getInteger(R.integer.fw_fallback_id);
        Log.d(TAG, "Freewheel settings...Server-" + context.getResources().getString(R.string.fw_server_url));
        Log.d(TAG, "Freewheel settings...Network ID-" + context.getResources().getInteger(R.integer.fw_network_id));
        Log.d(TAG, "Freewheel settings...mProfile-" + mProfile);
        Log.d(TAG, "Freewheel settings...mSectionId-" + mSectionId);

    }

    public static FreewheelAdManager getInstance(Context context) {
        if (sFreewheelAdManager == null) {
            Log.d(TAG, "initialized()");
            sFreewheelAdManager = new FreewheelAdManager(context);
        }
        Log.d(TAG, " returned the instance");
        return sFreewheelAdManager;
    }

    // Generate a random non-negative integer below 2147483647.
    private int random() {
        // Math.random returns a value in [0, 1), so the floored product is at most 2147483646 and
        // always fits in an int.
        return (int)Math.floor(Math.random() * 2147483647);

    }

    /**
     * Each call returns a new context on which the caller registers listeners and submits the
     * request; the video must be non-null because its id is read first.
     */
    public IAdContext newAdContext(Context context, Video video) {

        // set AdContext properties
        // some properties are set to be the default value
        // please refer to "<code>IAdContext</code>" for the detailed usage instructions
        Log.d(TAG, "Freewheel settings...VideoAssetId-" + video.getNLVID());

        IAdContext adContext = mFWAdManager.newContext();

        IConstants consts = adContext.getConstants();
        adContext.setProfile(mProfile, null, null, null);
        // Each random() call gives its own value, so the site section and the video asset receive
        // independent numbers.
        adContext.setSiteSection(mSectionId, random(), 0, consts.ID_TYPE_CUSTOM(), 0);
        // The fallback id read from resources is passed together with the custom id type and an
        // exact duration type.
        adContext.setVideoAsset(video.getNLVID(),
                                video.getDuration(),
                                null,
                                consts.VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED(),
                                random(),
                                0,
                                consts.ID_TYPE_CUSTOM(),
                                mFallBackId,
                                consts.VIDEO_ASSET_DURATION_TYPE_EXACT());
        return adContext;
    }

}

/*
 * Parses the interstitial ad setup: a list of frequency integers plus, for phone and tablet, a
 * slot name and size per orientation. getBestConfiguration then picks the ad slot that fits the
 * current screen, trying the tablet slot before the phone slot for the given orientation.
 */
package com.fenbevex.android.foodnetwork.model.ads;

import android.content.res.Configuration;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.model.ads.DeviceFormFactor.Phone;
import com.fenbevex.android.foodnetwork.model.ads.DeviceFormFactor.Tablet;
import com.fenbevex.android.foodnetwork.model.ads.OrientationConfig.Landscape;
import com.fenbevex.android.foodnetwork.model.ads.OrientationConfig.Portrait;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfiguration {

    private static final String TAG = AdConfiguration.class.getSimpleName();

    private List<Integer> mInterstitialFrequency;
    private Phone mPhone;
    private Tablet mTablet;

    /**
     * All three keys are required: interstitial_frequency must be an array whose entries convert
     * to ints, and phone and tablet must be objects, otherwise a JSONException propagates. The
     * frequency values keep their array order.
     */
    public AdConfiguration(JSONObject jsonObject) throws JSONException {
        mInterstitialFrequency = new ArrayList<>();
        JSONArray frequencyArray = jsonObject.getJSONArray("interstitial_frequency");
        int length = frequencyArray.length();
        for (int i = 0; i < length; i++) {
            mInterstitialFrequency.add(frequencyArray.getInt(i));
        }
        mPhone = new Phone(jsonObject.getJSONObject("phone"));
        mTablet = new Tablet(jsonObject.getJSONObject("tablet"));
    }

    public List<Integer> getInterstitialFrequency() {
        return mInterstitialFrequency;
    }

    public Phone getPhone() {
        return mPhone;
    }

    public Tablet getTablet() {
        return mTablet;
    }

    /**
     * Only ORIENTATION_LANDSCAPE uses the landscape slots; any other value, including portrait or
     * undefined, goes to the portrait branch. A slot fits when both its width and height are no
     * larger than the screen's. Example: a 1280x800 landscape screen with a 1024x768 tablet
     * landscape slot returns the tablet slot; with an 800x480 screen the tablet slot fails and a
     * 480x320 phone slot is returned. When neither fits it logs a warning and returns null, so
     * callers must handle null.
     */
    public OrientationConfig getBestConfiguration(int device_orientation,
            int screen_width, int screen_height) {
        OrientationConfig config;
        Landscape tabletLandscape;
        Portrait tabletPortrait;
        Landscape phoneLandscape;
        Portrait phonePortrait;

        switch (device_orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
            tabletLandscape = this.getTablet().getLandscape();
            phoneLandscape = this.getPhone().getLandscape();

            if ((tabletLandscape.getHeight() <= screen_height)
                    && (tabletLandscape.getWidth() <= screen_width)) {
                config = tabletLandscape;
            } else if ((phoneLandscape.getHeight() <= screen_height)
                    && (phoneLandscape.getWidth() <= screen_width)) {
                config = phoneLandscape;
            } else {
                Log.w(TAG,
                        "Cannot find intersitial configuration to fit in screen size: "
                                + screen_width + "," + screen_height);
                config = null;
            }
            break;
        default:
            tabletPortrait = this.getTablet().getPortrait();
            phonePortrait = this.getPhone().getPortrait();
            if ((tabletPortrait.getHeight() <= screen_height)
                    && (tabletPortrait.getWidth() <= screen_width)) {
                config = tabletPortrait;
            } else if ((phonePortrait.getHeight() <= screen_height)
                    && (phonePortrait.getWidth() <= screen_width)) {
                config = phonePortrait;
            } else {
                Log.w(TAG,
                        "Cannot find intersitial configuration to fit in screen size: "
                                + screen_width + "," + screen_height);
                config = null;
            }
            break;
        }
        return config;
    }
}

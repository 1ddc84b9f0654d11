/*
 * Groups a portrait and a landscape ad slot configuration for one device class, read from the
 * portrait and landscape keys of a JSON object. Tablet and Phone add no fields or behavior; they
 * only give AdConfiguration distinct types for its two form factors.
 */
package com.fenbevex.android.foodnetwork.model.ads;

import com.fenbevex.android.foodnetwork.model.ads.OrientationConfig.Landscape;
import com.fenbevex.android.foodnetwork.model.ads.OrientationConfig.Portrait;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFormFactor {

    private Portrait portrait;
    private Landscape landscape;

    /**
     * Both keys are required; a missing or non-object value throws JSONException and no instance
     * is created.
     */
    public DeviceFormFactor(JSONObject jsonObject) throws JSONException {
        this.portrait = new Portrait(jsonObject.getJSONObject("portrait"));
        this.landscape = new Landscape(jsonObject.getJSONObject("landscape"));
    }

    public Portrait getPortrait() {
        return portrait;
    }

    public void setPortrait(Portrait portrait) {
        this.portrait = portrait;
    }

    public Landscape getLandscape() {
        return landscape;
    }

    public void setLandscape(Landscape landscape) {
        this.landscape = landscape;
    }

    public static class Tablet extends DeviceFormFactor {

        public Tablet(JSONObject jsonObject)
                throws JSONException {
            super(jsonObject);
        }
    }

    public static class Phone extends DeviceFormFactor {

        public Phone(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
        }
    }
}

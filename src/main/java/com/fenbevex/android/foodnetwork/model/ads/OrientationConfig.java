/*
 * Holds one ad slot: its name plus the width and height that AdConfiguration compares against the
 * screen size. The Portrait and Landscape subclasses carry no extra data and only mark which
 * orientation the slot belongs to.
 */
package com.fenbevex.android.foodnetwork.model.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class OrientationConfig {

    private String mSlotName;
    private int mWidth;
    private int mHeight;

    /**
     * slot_name, width and height are all required; width and height must convert to int or
     * JSONException is thrown.
     */
    public OrientationConfig(JSONObject jsonObject) throws JSONException {
        this.mSlotName = jsonObject.getString("slot_name");
        this.mWidth = jsonObject.getInt("width");
        this.mHeight = jsonObject.getInt("height");
    }

    public String getSlotName() {
        return mSlotName;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public static class Portrait extends OrientationConfig {

        public Portrait(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
        }
    }

    public static class Landscape extends OrientationConfig {

        public Landscape(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
        }
    }
}

/*
 * Holds video display settings: an indicator label, an ads-on flag and a play-button description,
 * built from a JSON object or restored from a Parcel, with writeToParcel and the Parcel
 * constructor sharing one field order.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSettings implements Parcelable {

    private String mVideoIndicatorLabel;
    private boolean mAdsActive;
    private VideoPlayButton mVideoPlayButton;

    public static final Parcelable.Creator<VideoSettings> CREATOR = new Parcelable.Creator<VideoSettings>() {
        @Override
        public VideoSettings createFromParcel(Parcel source) {
            return new VideoSettings(source);
        }

        @Override
        public VideoSettings[] newArray(int size) {
            return new VideoSettings[size];
        }
    };

    public VideoSettings() {

    }

    /**
     * Reads fields in the order writeToParcel writes them: the label string, then the ads flag as
     * an int where 1 means true, then the play button.
     */
    public VideoSettings(Parcel source) {
        mVideoIndicatorLabel = source.readString();
        mAdsActive = source.readInt() == 1 ? true : false;
        mVideoPlayButton = source.readParcelable(VideoPlayButton.class.getClassLoader());
    }

    /**
     * A null object leaves the ads flag false and the play button null but still gets the default
     * label below. Otherwise has_video_label and play_button_icon must be present or a
     * JSONException is thrown, while ads_active is optional.
     */
    public VideoSettings(JSONObject videos) throws JSONException {
        if (videos != null) {
            mVideoIndicatorLabel = videos.getString("has_video_label");
            // Only a value whose string form equals "true", ignoring case, turns ads on; "false",
            // "yes" or a missing key all leave it off.
            if (videos.has("ads_active") && videos.getString("ads_active").equalsIgnoreCase("true")) {
                mAdsActive = true;
            } else {
                mAdsActive = false;
            }
            mVideoPlayButton = new VideoPlayButton(videos.getJSONObject("play_button_icon"));
        }

        // if the video label comes back empty, we'll use this string
        if (mVideoIndicatorLabel == null || mVideoIndicatorLabel.trim().length() == 0) {
            mVideoIndicatorLabel = "VIDEO";
        }
    }

    public String getVideoIndicatorLabel() {
        return mVideoIndicatorLabel;
    }

    public boolean isAdsActive() {
        return mAdsActive;
    }

    public VideoPlayButton getVideoPlayButton() {
        return mVideoPlayButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: label, ads flag as 1 or 0, then play button.
        dest.writeString(mVideoIndicatorLabel);
        dest.writeInt(mAdsActive ? 1 : 0);
        dest.writeParcelable(mVideoPlayButton, flags);
    }
}

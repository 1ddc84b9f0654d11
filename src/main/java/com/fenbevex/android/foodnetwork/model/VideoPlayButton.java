/*
 * Holds play-button icon URLs for phone and tablet, in portrait and landscape, each in a default
 * and an @2x size, read from a JSON object or from a Parcel. getvideoPlayIconURL picks one of them
 * from the current device type and orientation.
 */
package com.fenbevex.android.foodnetwork.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayButton implements Parcelable {

	private String mVideoIconPhonetDefaultPortrait;
	private String mVideoIconPhoneXHTMIPortrait;
	private String mVideoIconPhoneDefaultLandscape;
	private String mVideoIconPhoneXHDMItLandscape;
	private String mVideoIconTablettDefaultPortrait;
	private String mVideoIconTabletXHTMIPortrait;
	private String mVideoIconTabletDefaultLandscape;
	private String mVideoIconTabletXHDMItLandscape;

	public VideoPlayButton() {

	}
	
	// Android
    public VideoPlayButton(Parcel in) {
        this.mVideoIconPhonetDefaultPortrait = in.readString();
		this.mVideoIconPhoneXHTMIPortrait = in.readString();
		this.mVideoIconPhoneDefaultLandscape = in.readString();
		this.mVideoIconPhoneXHDMItLandscape = in.readString();
		this.mVideoIconTablettDefaultPortrait = in.readString();
		this.mVideoIconTabletXHTMIPortrait = in.readString();
		this.mVideoIconTabletDefaultLandscape = in.readString();
		this.mVideoIconTabletXHDMItLandscape = in.readString();
    }

	/**
	 * Each URL is read by device, then orientation, then size ("default" or "default@2x"), then
	 * "url". With org.json, getJSONObject and getString throw JSONException when a key is missing,
	 * so one absent entry fails the whole constructor. A null argument leaves all eight fields
	 * null.
	 */
	public VideoPlayButton(JSONObject jsonElements) throws JSONException {

		if (jsonElements != null) {
			JSONObject phoneOBJ = jsonElements.getJSONObject("phone");
			if (phoneOBJ != null) {
				mVideoIconPhonetDefaultPortrait = phoneOBJ
						.getJSONObject("portrait").getJSONObject("default").getString("url");
				mVideoIconPhoneXHTMIPortrait = phoneOBJ
						.getJSONObject("portrait").getJSONObject("default@2x").getString("url");
				mVideoIconPhoneDefaultLandscape = phoneOBJ
						.getJSONObject("landscape").getJSONObject("default").getString("url");
				mVideoIconPhoneXHDMItLandscape = phoneOBJ
						.getJSONObject("landscape").getJSONObject("default@2x").getString("url");
			}

			JSONObject tabletOBJ = jsonElements.getJSONObject("tablet");
			if (tabletOBJ != null) {
				mVideoIconTablettDefaultPortrait = tabletOBJ
						.getJSONObject("portrait").getJSONObject("default").getString("url");
				mVideoIconTabletXHTMIPortrait = tabletOBJ
						.getJSONObject("portrait").getJSONObject("default@2x").getString("url");
				mVideoIconTabletDefaultLandscape = tabletOBJ
						.getJSONObject("landscape").getJSONObject("default").getString("url");
				mVideoIconTabletXHDMItLandscape = tabletOBJ
						.getJSONObject("landscape").getJSONObject("default@2x").getString("url");
			}
		}
	}

	public String getvideoPlayIconURL(Context context) {

		String playButtonURL = "";
		if (DeviceSettingsUtils.isTablet(context)) {
			if (DeviceSettingsUtils.isLandscape(context)) {
				playButtonURL = mVideoIconTabletXHDMItLandscape;
			} else {
				playButtonURL = mVideoIconTabletXHTMIPortrait;
			}
		} else {
			if (DeviceSettingsUtils.isLandscape(context)) {
				playButtonURL = mVideoIconPhoneXHDMItLandscape;
			} else {
				playButtonURL = mVideoIconPhoneXHTMIPortrait;
			}
		}
		return playButtonURL;
	}
	
	//Parcelable
	
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Writes eight strings in the same order the Parcel constructor reads them; both sides
        // must change together.
        dest.writeString(this.mVideoIconPhonetDefaultPortrait);
        dest.writeString(this.mVideoIconPhoneXHTMIPortrait);
        dest.writeString(this.mVideoIconPhoneDefaultLandscape);
        dest.writeString(this.mVideoIconPhoneXHDMItLandscape);
        dest.writeString(this.mVideoIconTablettDefaultPortrait);
        dest.writeString(this.mVideoIconTabletXHTMIPortrait);
        dest.writeString(this.mVideoIconTabletDefaultLandscape);
        dest.writeString(this.mVideoIconTabletXHDMItLandscape);
    }

    public static final Parcelable.Creator<VideoPlayButton> CREATOR = new Parcelable.Creator<VideoPlayButton>() {
        @Override
        public VideoPlayButton createFromParcel(Parcel in) {
            return new VideoPlayButton(in);
        }

        @Override
        public VideoPlayButton[] newArray(int size) {
            return new VideoPlayButton[size];
        }
    };
}

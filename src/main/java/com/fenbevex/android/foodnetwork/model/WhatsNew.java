/*
 * Holds eight image URLs for a what's-new screen, one per device class (phone or tablet),
 * orientation and resolution (default or default@2x), parsed from nested JSON or restored from a
 * Parcel. getImageURL chooses among the default@2x entries using the current device's form factor
 * and orientation as reported by DeviceSettingsUtils. writeToParcel and the Parcel constructor
 * rely on the same fixed order of the eight strings.
 */
package com.fenbevex.android.foodnetwork.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WhatsNew implements Parcelable  {

    /**
     * Fields pair up as default and default@2x URLs for each device and orientation; the XHTMI
     * fields hold the default@2x entries.
     */
    private String mTabletDefaultURLPortrait;
    private String mTabletXHTMIURLPortrait;
    private String mTabletDefaultURLLandscape;
    private String mTabletXHTMIURLLandscape;
    private String mPhoneDefaultURLPortrait;
    private String mPhonetXHTMIURLPortait;
    private String mPhoneDefaultURLLandscape;
    private String mPhoneXHTMIURLLandscape;

    public static final Parcelable.Creator<WhatsNew> CREATOR = new Parcelable.Creator<WhatsNew>() {
        @Override
        public WhatsNew createFromParcel(Parcel source) {
            return new WhatsNew(source);
        }

        @Override
        public WhatsNew[] newArray(int size) {
            return new WhatsNew[size];
        }
    };

    public WhatsNew() {

    }

    public WhatsNew(Parcel source) {
        mTabletDefaultURLPortrait = source.readString();
        mTabletXHTMIURLPortrait = source.readString();
        mTabletDefaultURLLandscape = source.readString();
        mTabletXHTMIURLLandscape = source.readString();
        mPhoneDefaultURLPortrait = source.readString();
        mPhonetXHTMIURLPortait = source.readString();
        mPhoneDefaultURLLandscape = source.readString();
        mPhoneXHTMIURLLandscape = source.readString();
    }

    /**
     * Expects whatsNewImages.phone and .tablet, each with portrait and landscape objects that
     * contain default and default@2x objects holding a url string; org.json getJSONObject and
     * getString throw JSONException when a key is absent, so a partial payload fails the whole
     * parse. A null argument leaves all URLs null.
     */
    public WhatsNew(JSONObject whatsNewImages) throws JSONException {
        if (whatsNewImages != null) {
            JSONObject phone = whatsNewImages.getJSONObject("phone");
            if (phone != null) {
                mPhoneDefaultURLPortrait = phone.getJSONObject(
                        "portrait").getJSONObject("default").getString("url");
                mPhonetXHTMIURLPortait = phone.getJSONObject("portrait").getJSONObject(
                        "default@2x").getString("url");
                mPhoneDefaultURLLandscape = phone.getJSONObject(
                        "landscape").getJSONObject("default").getString("url");
                mPhoneXHTMIURLLandscape = phone.getJSONObject("landscape").getJSONObject(
                        "default@2x").getString("url");
            }
            JSONObject tablet = whatsNewImages.getJSONObject("tablet");
            if (tablet != null) {
                mTabletDefaultURLPortrait = tablet.getJSONObject(
                        "portrait").getJSONObject("default").getString("url");
                mTabletXHTMIURLPortrait = tablet.getJSONObject("portrait").getJSONObject(
                        "default@2x").getString("url");
                mTabletDefaultURLLandscape = tablet.getJSONObject(
                        "landscape").getJSONObject("default").getString("url");
                mTabletXHTMIURLLandscape = tablet.getJSONObject("landscape").getJSONObject(
                        "default@2x").getString("url");
            }
        }
    }

    /**
     * Example: a tablet held sideways returns the tablet default@2x landscape URL, and an upright
     * phone returns the phone default@2x portrait URL. The result is null when the object came
     * from the no-argument constructor or a null JSON object.
     */
    public String getImageURL(Context context) {
        String imageURL;

        if (DeviceSettingsUtils.isTablet(context)) {
            if (DeviceSettingsUtils.isLandscape(context)) {
                imageURL = mTabletXHTMIURLLandscape;
            } else {
                imageURL = mTabletXHTMIURLPortrait;
            }
        } else {
            if (DeviceSettingsUtils.isLandscape(context)) {
                imageURL = mPhoneXHTMIURLLandscape;
            } else {
                imageURL = mPhonetXHTMIURLPortait;
            }
        }

        return imageURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTabletDefaultURLPortrait);
        dest.writeString(mTabletXHTMIURLPortrait);
        dest.writeString(mTabletDefaultURLLandscape);
        dest.writeString(mTabletXHTMIURLLandscape);
        dest.writeString(mPhoneDefaultURLPortrait);
        dest.writeString(mPhonetXHTMIURLPortait);
        dest.writeString(mPhoneDefaultURLLandscape);
        dest.writeString(mPhoneXHTMIURLLandscape);
    }
}

/*
 * Describes one size variant of an image: a size name, a URL and a pixel width and height. It can
 * be built from an org.json object, a bare URL, explicit values or a Gson JsonReader stream, and
 * is passed between components as a Parcelable. Every constructor that takes a URL strips a
 * trailing "\r\n", so "a.jpg\r\n" is stored as "a.jpg".
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDetail implements Parcelable {

    private String mSizeType;
    private String mUrl;
    private int mWidth;
    private int mHeight;


    // Parcel constructor
    public ImageDetail(Parcel source) {
        mSizeType = source.readString();
        mUrl = source.readString();
        mWidth = source.readInt();
        mHeight = source.readInt();
    }

    /**
     * getString and getInt throw JSONException when url, width or height is missing, so all three
     * are required in this form.
     */
    public ImageDetail(JSONObject object, String sizeType) throws JSONException {
        mSizeType = sizeType;
        mUrl = object.getString("url");
        // Strip a trailing "\r\n" from the URL.
        if (!TextUtils.isEmpty(mUrl) && mUrl.endsWith("\r\n")) {
            // The endsWith check guarantees at least two characters, so the substring end index is
            // never negative.
            mUrl = mUrl.substring(0, mUrl.length() - 2);
        }
        mWidth = object.getInt("width");
        mHeight = object.getInt("height");
    }

    public ImageDetail(String url, String sizeType) {
        mSizeType = sizeType;
        mUrl = url;

        // Strip a trailing "\r\n" from the URL.
        if (!TextUtils.isEmpty(mUrl) && mUrl.endsWith("\r\n")) {
            mUrl = mUrl.substring(0, mUrl.length() - 2);
        }

        // Not provided for these.
        mWidth = 0;
        mHeight = 0;
    }

    public ImageDetail(String sizeType, String url, int width, int height) {
        mSizeType = sizeType;
        mUrl = url;

        // Strip a trailing "\r\n" from the URL.
        if (!TextUtils.isEmpty(mUrl) && mUrl.endsWith("\r\n")) {
            mUrl = mUrl.substring(0, mUrl.length() - 2);
        }

        mWidth = width;
        mHeight = height;
    }


    public ImageDetail(final JsonReader reader, String sizeType) throws IOException {
        mSizeType = sizeType;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are lower-cased with Locale.US so that "URL" or "Width" match, and the
            // lower-casing stays the same whatever the device locale.
            String name = reader.nextName().toLowerCase(Locale.US);
            if (name.equals("url")) {
                mUrl = reader.nextString();
                // Strip a trailing "\r\n" from the URL.
                if (!TextUtils.isEmpty(mUrl) && mUrl.endsWith("\r\n")) {
                    mUrl = mUrl.substring(0, mUrl.length() - 2);
                }
            }
            else if (name.equals("width")) {
                // Width and height keep their default of 0 when the stream omits them, and the URL
                // stays null without a "url" key.
                mWidth = reader.nextInt();
            } else if (name.equals("height")) {
                mHeight = reader.nextInt();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }


    public String getSizeType() {
        return mSizeType;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: size type, URL, width, height.
        dest.writeString(mSizeType);
        dest.writeString(mUrl);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    public static final Creator<ImageDetail> CREATOR = new Creator<ImageDetail>() {
        @Override
        public ImageDetail createFromParcel(Parcel source) {
            return new ImageDetail(source);
        }

        @Override
        public ImageDetail[] newArray(int size) {
            return new ImageDetail[size];
        }
    };
}

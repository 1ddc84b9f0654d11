/*
 * A single user review of a recipe, read from one JSON object in a stream and passed between
 * components as a Parcelable. The caller supplies the recipe ID; it is not read from the JSON. The
 * streaming constructor copies the known keys into fields and skips every other value.
 * writeToParcel and the Parcel constructor must keep the same order for all ten fields.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public class Review implements Parcelable {

    @Deprecated
    public static final String TABLE_NAME = "Reviews";

    private static HashMap<String, Integer> sJsonFieldMatcher = new HashMap<String, Integer>();

    static {
        sJsonFieldMatcher.put("text", 1);
        sJsonFieldMatcher.put("id", 2);
        sJsonFieldMatcher.put("rating", 3);
        sJsonFieldMatcher.put("display_name", 4);
        sJsonFieldMatcher.put("last_updated", 5);
        sJsonFieldMatcher.put("portfolio", 6);
        sJsonFieldMatcher.put("location", 7);
        sJsonFieldMatcher.put("user_id", 8);
        sJsonFieldMatcher.put("user_photo", 9);
    }

    private String mText;
    private String mReviewId;
    private String mRecipeId;
    private int mRating;
    private String mDisplayName;
    private String mLastUpdated;
    private String mPortfolio;
    private String mLocation;
    private String mUserId;
    private String mUserPhoto;

    /**
     * Expects the reader at the start of the review object and leaves it just past the closing
     * brace.
     */
    public Review(JsonReader reader, String recipeId) throws IOException {
        mRecipeId = recipeId;

        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            String name = reader.nextName();
            if (name.equals("text")) {
                // A null text is stored as an empty string and its value skipped, because
                // nextString throws on a NULL token.
                if(reader.peek() == JsonToken.NULL) {
                    mText = "";
                    reader.skipValue();
                    continue;
                }
                mText = reader.nextString();
            } else if (name.equals("id")) {
                mReviewId = reader.nextString();
            } else if (name.equals("rating")) {
                // nextInt also accepts a numeric string such as "4"; a fractional or non-numeric
                // value throws NumberFormatException.
                mRating = reader.nextInt();
            } else if (name.equals("display_name")) {
                mDisplayName = reader.nextString();
            } else if (name.equals("last_updated")) {
                mLastUpdated = reader.nextString();
            } else if (name.equals("portfolio")) {
                mPortfolio = reader.nextString();
            } else if (name.equals("location")) {
                mLocation = reader.nextString();
            } else if (name.equals("user_id")) {
                mUserId = reader.nextString();
            } else if (name.equals("user_photo")) {
                mUserPhoto = reader.nextString();
                // Strips one trailing CRLF, so "a.jpg\r\n" becomes "a.jpg"; a lone "\n" or "\r" at
                // the end is kept.
                if(!TextUtils.isEmpty(mUserPhoto) && mUserPhoto.endsWith("\r\n"))
                    mUserPhoto = mUserPhoto.substring(0, mUserPhoto.length() -2 );
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Leaves every string field null and the rating 0.
     */
    public Review() {

    }

    public String getText() {
        return mText;
    }


    public String getReviewId() {
        return mReviewId;
    }

    public String getRecipeId() {
        return mRecipeId;
    }

    public int getRating() {
        return mRating;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getLastUpdated() {
        return mLastUpdated;
    }

    public String getPortfolio() {
        return mPortfolio;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserPhoto() {
        return mUserPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order; rating is the only int among the ten values.
     */
    public Review(Parcel source) {
        mText = source.readString();
        mReviewId = source.readString();
        mRecipeId = source.readString();
        mRating = source.readInt();
        mDisplayName = source.readString();
        mLastUpdated = source.readString();
        mPortfolio = source.readString();
        mLocation = source.readString();
        mUserId = source.readString();
        mUserPhoto = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeString(mReviewId);
        dest.writeString(mRecipeId);
        dest.writeInt(mRating);
        dest.writeString(mDisplayName);
        dest.writeString(mLastUpdated);
        dest.writeString(mPortfolio);
        dest.writeString(mLocation);
        dest.writeString(mUserId);
        dest.writeString(mUserPhoto);
    }

    public static final Creator<Review> CREATOR = new Creator<Review>() {

        @Override
        public Review createFromParcel(Parcel source) {
            return new Review(source);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

}

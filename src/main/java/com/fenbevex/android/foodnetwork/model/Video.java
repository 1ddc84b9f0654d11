/*
 * Parses a video's ids, URLs, text and length from a streamed JSON object and carries it through a
 * Parcel. The constructor walks the object's keys and hands each one to onProcessJsonValue, which
 * stores the values it knows and reports whether it consumed one; the constructor skips the rest.
 * When parsing throws IllegalArgumentException, the constructor drains the object before
 * rethrowing, which leaves the reader past this video so that a caller reading an array can
 * continue. The length string is turned into a duration in seconds as it is parsed, and both are
 * written to the Parcel.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlator.tools.Log;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Object defining a video.
 * 
 */
public class Video extends BaseImagedModel implements Parcelable {
    private static final String TAG = Video.class.getSimpleName();

    private String mId;
    private String mName;
    private String mUrl;
    private String mDescription;
    private String mTitle;
    private String mVideoLength;
    private int mDuration;
    private String mSectionId;
    private String mAlternativeId;
    private String mShowId;
    private String mffId;
    private String mCQId;
    private String mVideoUrl;
    private String mNLVID;

    public Video(JsonReader reader) throws IOException, IllegalArgumentException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Guards against a null token where a name is expected; the null is consumed so the
            // loop can move on.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            String key = reader.nextName();

            try {
                boolean isValueProcessed = onProcessJsonValue(reader, key);
                if (!isValueProcessed) {
                    reader.skipValue();
                }
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e.getMessage());
                while (reader.hasNext()) {
                    reader.skipValue();
                }

                reader.endObject();
                throw e;
            }

        }
        reader.endObject();
    }

    /**
     * Returns true only when a value was read. On a JSON null or an unrecognised key it reads
     * nothing and returns false, and the caller then skips the value. Subclasses can override this
     * to handle more keys.
     */
    protected boolean onProcessJsonValue(JsonReader reader, String key) throws IOException {
        boolean processed = false;
        if (reader.peek() != JsonToken.NULL) {
            if (key.equals("id")) {
                this.mId = reader.nextString();
                processed = true;
            } else if (key.equals("ffId")) {
                this.mffId = reader.nextString();
                processed = true;
            } else if (key.equals("url")) {
                this.mUrl = reader.nextString();
                processed = true;
            } else if (key.equals("description")) {
                this.mDescription = reader.nextString();
                processed = true;
            } else if (key.equals("url")) {
                this.mUrl = reader.nextString();
                processed = true;
            } else if (key.equals("title")) {
                this.mTitle = reader.nextString();
                processed = true;
            } else if (key.equals("videoLength")) {
                this.mVideoLength = reader.nextString();
                // The duration is recomputed right after each videoLength value, so it always
                // matches the latest length read.
                calculateDuration();
                processed = true;
            } else if (key.equals("showId")) {
                this.mShowId = reader.nextString();
                processed = true;
            } else if (key.equals("alternateUrl")) {
                this.mAlternativeId = reader.nextString();
                processed = true;
            } else if (key.equals("sectionId")) {
                this.mSectionId = reader.nextString();
                processed = true;
            } else if (key.equals("images")) {
                this.mImages = readImages(reader);
                processed = true;
            } else if (key.equals("cqId")){
                this.mCQId = reader.nextString();
                processed = true;
            } else if (key.equals("videoUrl")) {
                this.mVideoUrl = reader.nextString();
                processed = true;
            } else if (key.equals("nlvId")) {
                this.mNLVID = reader.nextString();
                processed = true;
            }
        }
        return processed;
    }
    
    // Android

    public Video(Parcel in) {
        // Superclass state is read first, then the fields in the order writeToParcel writes them;
        // the stored duration is read back rather than recomputed.
        super(in);
        this.mId = in.readString();
        this.mName = in.readString();
        this.mUrl = in.readString();
        this.mDescription = in.readString();
        this.mTitle = in.readString();
        this.mVideoLength = in.readString();
        this.mDuration = in.readInt();
        this.mSectionId = in.readString();
        this.mAlternativeId = in.readString();
        this.mShowId = in.readString();
        this.mffId = in.readString();
        this.mCQId = in.readString();
        this.mVideoUrl = in.readString();
        this.mNLVID = in.readString();
    }

    public String getId() {
        return this.mId;
    }

    public String getName() {
        return this.mName;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getVideoLength() {
        return this.mVideoLength;
    }
    
    /**
     * Takes minutes and seconds from the first two colon-separated parts: "3:25" gives 3*60+25 =
     * 205. Any failure yields 0: "45" has no second part and "ab:10" fails to parse. "1:02:03"
     * gives 62, since the third part is ignored.
     */
    private void calculateDuration() {
        if (this.mVideoLength == null) {
            this.mDuration = 0;
        }
        else {
            String[] splitTime = this.mVideoLength.split(":");
            
            // video length is in the format Mins:Secs - converted to seconds
            // Mins*60 + Secs
            try {
                this.mDuration = (Integer.parseInt(splitTime[0]) * 60) + Integer.parseInt(splitTime[1]);
            } catch (Exception e) {
                this.mDuration = 0;
            }
        }
    }
    
    public int getDuration() {
        return this.mDuration;
    }

    public String getSectionId() {
        return this.mSectionId;
    }
    
    public String getAlternativeId() {
        return this.mAlternativeId;
    }
    
    public String getShowId() {
        return this.mShowId;
    }
    
    public String getMffId() {
        return this.mffId;
    }
    
    public String getCQId() {
        return this.mCQId;
    }
    
    public String getVideoUrl() {
        return this.mVideoUrl;
    }
    
    public String getNLVID() {
        return this.mNLVID;
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout must match the Parcel constructor field for field, including the int duration
        // between the length and the section id.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mUrl);
        dest.writeString(this.mDescription);
        dest.writeString(this.mTitle);
        dest.writeString(this.mVideoLength);
        dest.writeInt(this.mDuration);
        dest.writeString(this.mSectionId);
        dest.writeString(this.mAlternativeId);
        dest.writeString(this.mShowId);
        dest.writeString(this.mffId);
        dest.writeString(this.mCQId);
        dest.writeString(this.mVideoUrl);
        dest.writeString(this.mNLVID);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {

        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

}

/*
 * Holds a titled list of videos, filled from a streamed JSON object or from a Parcel. Parsing
 * keeps only the "videos" array and turns each element into a Video, dropping any element that
 * throws IllegalArgumentException. Title and description are set only through setters or from a
 * Parcel.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlator.tools.Log;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public class VideoChannel implements Parcelable {
    private static final String TAG = VideoChannel.class.getSimpleName();

    private String mTitle;
    private String mDescription;
    private ArrayList<Video> mVideoList;
    
    public VideoChannel() {
    }

    public VideoChannel(JsonReader reader) throws IOException, IllegalArgumentException {

        reader.beginObject();

        while (reader.hasNext()) {
            JsonToken token = reader.peek();

            // A null token where a name is expected is logged and consumed, so the loop keeps
            // going.
            if (token == JsonToken.NULL) {
                Log.e(TAG, "Error parsing Json: Expected a name but was NULL - skipping value!!!");
                reader.skipValue();
            } else {
                String key = reader.nextName();

                if (key.equals("videos")) {
                    // The list exists only when a "videos" key is present; otherwise getVideoList
                    // returns null until addVideo is called.
                    this.mVideoList = new ArrayList<Video>();
                    readVideos(reader);
                } else {
                    reader.skipValue();
                }
            }
        }

        reader.endObject();
    }
    
    // Android
    
    public VideoChannel(Parcel in) {
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mVideoList = in.readArrayList(Video.class.getClassLoader());
    }
    
    /**
     * Relies on the Video constructor having consumed the whole element before throwing
     * IllegalArgumentException, which keeps this array loop aligned for the next video.
     * IOException is not caught and ends the whole parse.
     */
    private void readVideos(JsonReader reader) throws IOException {
        reader.beginArray();
        Video video = null;

        while (reader.hasNext()) {
            video = null;
            
            try {
                video = new Video(reader);
            } catch (IllegalArgumentException iae) {
                // ignore this "bad" video and go on
                // it was already logged by the Video constructor
            }

            if (video != null) {
                this.mVideoList.add(video);
            }
        }
        
        reader.endArray();
    }
    
    public void setTitle(String title) {
        this.mTitle = title;
    }
    
    public String getTitle() {
        return this.mTitle;
    }
    
    public String getName() {
        return this.getTitle();
    }
    
    public String getDescription() {
        return this.mDescription;
    }
    
    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public ArrayList<Video> getVideoList() {
        return this.mVideoList;
    }
    
    /**
     * Creates the list on first use, so adding works on channels built without a "videos" array.
     */
    public void addVideo(Video video) {
        if (mVideoList == null) {
            this.mVideoList = new ArrayList<Video>();
        }
        
        this.mVideoList.add(video);
    }

    // Parcelable
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: title, then description, then the video list.
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeList(this.mVideoList);
    }
    
    public static final Parcelable.Creator<VideoChannel> CREATOR = new Parcelable.Creator<VideoChannel>() {
        
        @Override
        public VideoChannel createFromParcel(Parcel source) {
            return new VideoChannel(source);
        }
        
        @Override
        public VideoChannel[] newArray(int size) {
            return new VideoChannel[size];
        }
    };
}

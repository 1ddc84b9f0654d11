/*
 * Builds a named talent list, with images and featured ids, from a streamed JSON object and
 * carries it through a Parcel. Keys are lowercased before matching. Nested arrays are read by two
 * helpers that append to freshly created lists, and the Parcel layout puts superclass state first.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Object defining a talent list.
 * 
 */
public class TalentList extends BaseImagedModel implements Parcelable {

	private String mId;
	private String mName;
	private ArrayList<Talent> mTalentList;
	private String mDescription;
	private String[] mFeaturedTalentIds;

	public TalentList(JsonReader reader) throws IOException {
		reader.beginObject();

		while (reader.hasNext()) {
			String key = reader.nextName();
			// Lowercasing with a fixed locale lets "ID" and "Talent_List" match, and the result
			// does not depend on the device language.
			key = key.toLowerCase(Locale.US);
			if (key.equals("id")) {
				this.mId = reader.nextString();
			} else if (key.equals("name")) {
				this.mName = reader.nextString();
			} else if (key.equals("description")) {
				this.mDescription = reader.nextString();
			} else if (key.equals("talent_list")) {
				// The list must exist before readTalentListArray runs, because the helper appends
				// to the field rather than returning a list.
				this.mTalentList = new ArrayList<Talent>();
				readTalentListArray(reader);
			} else if (key.equals("images")) {
				this.mImages = new ArrayList<Image>();
				readImageListArray(reader);
			} else if (key.equals("featured_talent_ids")) {
			    String featTalentIds = reader.nextString();
			    // Splits on commas with no trimming: "a,b,c" gives three ids, while "a, b" keeps
			    // the leading space in " b".
			    this.mFeaturedTalentIds = featTalentIds.split(",");
			}
			else {
				reader.skipValue();
			}
		}

		reader.endObject();
	}

	public TalentList(Parcel in) {
		// Superclass state is read first, then the fields in the order writeToParcel writes them:
		// id, name, description, talents, featured ids.
		super(in);
		mId = in.readString();
		mName = in.readString();
		mDescription = in.readString();
		mTalentList = in.readArrayList(Talent.class.getClassLoader());
		mFeaturedTalentIds = in.createStringArray();
	}

    private void readTalentListArray(JsonReader reader) throws IOException {
		reader.beginArray();
		while (reader.hasNext()) {
			// Each talent is built with a null recipe id, since the list carries none.
			mTalentList.add(new Talent(reader, null));
		}
		reader.endArray();
	}

	private void readImageListArray(JsonReader reader) throws IOException {
		reader.beginArray();
		while (reader.hasNext()) {
			mImages.add(new Image(reader));
		}
		reader.endArray();
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getDescription() {
		return mDescription;
	}

	public ArrayList<Talent> getTalentList() {
		return mTalentList;
	}

	public void setTalentList(ArrayList<Talent> talentList) {
	    mTalentList = talentList;
	}
	
	public String[] getFeaturedTalentIds() {
	    return mFeaturedTalentIds;
	}
	// Parcelable

	@Override
    public int describeContents() {
		return 0;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
		// Must stay in step with the Parcel constructor; reordering either side corrupts every
		// later read.
		super.writeToParcel(dest, flags);
		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeString(mDescription);
		dest.writeList(mTalentList);
		dest.writeStringArray(mFeaturedTalentIds);
	}

	public static final Parcelable.Creator<TalentList> CREATOR = new Parcelable.Creator<TalentList>() {

		@Override
        public TalentList createFromParcel(Parcel source) {
			return new TalentList(source);
		}

		@Override
        public TalentList[] newArray(int size) {
			return new TalentList[size];
		}
	};

}

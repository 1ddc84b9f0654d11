/*
 * Reads one episode object from a Gson JsonReader and carries it through a Parcel. The constructor
 * lowercases each key, maps it through sJsonFieldMatcher to an int and switches on that int to set
 * the matching string field. Unknown keys and null values are skipped. The recipe id is not read
 * from JSON; the caller passes it in, and it travels in the Parcel with the rest.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Model object for details of a tv series episode.
 */
public class Episode implements Parcelable {

	@Deprecated public static final String TABLE_NAME = "Episode";

	/**
	 * Shared by all instances and filled once in the static block. Keys are lower case because the
	 * constructor lowercases each name before lookup, so "Series_Title" matches as well.
	 */
	private static HashMap<String, Integer> sJsonFieldMatcher = new HashMap<String, Integer>();
	private static final int ID = 1;
	private static final int SITE = 2;
	private static final int URL= 3;
	private static final int SERIES_ID=4;
	private static final int SERIES_TITLE= 5;
	private static final int TITLE= 6;
	private static final int DESCRIPTION= 7;
	private static final int SMALL_BANNER_IMAGE_ID= 8;
	private static final int SECTION_ID =9;
	private static final int SECTION_NAME =10;
	private static final int FEATURE_BANNER_IMAGE_ID =11;
	private static final int MODE= 12;
	private static final int NUMBER= 13;

	private String mRecipeId;

	private String mId;
	private String mSite;
	private String mUrl;
	private String mSeriesId;
	private String mSeriesTitle;
	private String mTitle;
	private String mDescription;
	private String mSmallBannerImageId;
	private String mSectionId;
	private String mSectionName;
	private String mFeatureBannerImageId;
	private String mMode;
	private String mNumber;

	static {

		sJsonFieldMatcher.put("id", ID);
		sJsonFieldMatcher.put("site",SITE);
		sJsonFieldMatcher.put("url", URL);
		sJsonFieldMatcher.put("series_id", SERIES_ID);
		sJsonFieldMatcher.put("series_title", SERIES_TITLE);
		sJsonFieldMatcher.put("title",TITLE);
		sJsonFieldMatcher.put("description", DESCRIPTION);
		sJsonFieldMatcher.put("small_banner_image_id", SMALL_BANNER_IMAGE_ID);
		sJsonFieldMatcher.put("section_id", SECTION_ID);
		sJsonFieldMatcher.put("section_name", SECTION_NAME);
		sJsonFieldMatcher.put("feature_banner_image_id", FEATURE_BANNER_IMAGE_ID);
		sJsonFieldMatcher.put("mode", MODE);
		sJsonFieldMatcher.put("number", NUMBER);
	}

	public String getEpisodeId() {
		return mId;
	}

	public String getSeriesName(){
		return mSeriesTitle;
	}

	/**
	 * Leaves every field null.
	 */
	public Episode(){
	}

	/**
	 * Expects the reader at the object's opening brace and leaves it just past the closing one.
	 */
	public Episode(JsonReader reader, String recipeId) throws IOException{
		mRecipeId = recipeId;

		reader.beginObject();
		while (reader.hasNext()) {
			String fieldName = reader.nextName().toLowerCase(Locale.US);
			Integer matcher = sJsonFieldMatcher.get(fieldName);
			// Checked before the key match, so a null on any key is consumed and that field stays
			// null.
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}

			// Matched keys are read with nextString, which also accepts a number (13 becomes "13")
			// but throws on an object, array or boolean.
			if (matcher != null) {
				switch (matcher) {

				case ID:
					mId = reader.nextString();
					break;
					case SITE:
						mSite = reader.nextString();
						break;
					case URL:
						mUrl = reader.nextString();
						break;
					case SERIES_ID:
						mSeriesId = reader.nextString();
						break;
					case SERIES_TITLE:
						mSeriesTitle = reader.nextString();
						break;
					case TITLE:
						mTitle = reader.nextString();
						break;
					case DESCRIPTION:
						mDescription = reader.nextString();
						break;
					case SMALL_BANNER_IMAGE_ID:
						mSmallBannerImageId = reader.nextString();
						break;
					case SECTION_ID:
						mSectionId = reader.nextString();
						break;
					case SECTION_NAME:
						mSectionName = reader.nextString();
						break;
					case FEATURE_BANNER_IMAGE_ID:
						mFeatureBannerImageId = reader.nextString();
						break;
					case MODE:
						mMode = reader.nextString();
						break;
					case NUMBER:
						mNumber = reader.nextString();
						break;
				}
			} else {
				// Skips the whole value of an unknown key, nested objects included, so the reader
				// stays in step.
				reader.skipValue();
			}
		}

		reader.endObject();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in the Parcel constructor field for field; a
	 * field added to one must be added at the same position in the other.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mRecipeId);
		dest.writeString(mId);
		dest.writeString(mSite);
		dest.writeString(mUrl);
		dest.writeString(mSeriesId);
		dest.writeString(mSeriesTitle);
		dest.writeString(mTitle);
		dest.writeString(mDescription);
		dest.writeString(mSmallBannerImageId);
		dest.writeString(mSectionId);
		dest.writeString(mSectionName);
		dest.writeString(mFeatureBannerImageId);
		dest.writeString(mMode);
		dest.writeString(mNumber);
	}

	/**
	 * Reads the strings back in writeToParcel's order; a null written there comes back as null.
	 */
	public Episode(Parcel source) {
		super();

		mRecipeId = source.readString();
		mId = source.readString();
		mSite = source.readString();
		mUrl = source.readString();
		mSeriesId = source.readString();
		mSeriesTitle = source.readString();
		mTitle = source.readString();
		mDescription = source.readString();
		mSmallBannerImageId = source.readString();
		mSectionId = source.readString();
		mSectionName = source.readString();
		mFeatureBannerImageId = source.readString();
		mMode = source.readString();
		mNumber = source.readString();
	}

	public static final Parcelable.Creator<Episode> CREATOR = new Parcelable.Creator<Episode>() {
        public Episode createFromParcel(Parcel source) {
                return new Episode(source);
        }

        public Episode[] newArray(int size) {
                return new Episode[size];
        }
	};
}

/*
 * Holds a talent's names, ids, dates and images, filled either from a streamed JSON object or from
 * a Parcel. The JSON constructor maps the keys it knows onto fields and skips the rest.
 * writeToParcel and the Parcel constructor must handle the same fifteen strings plus the image
 * list, in the same order. Image URLs are found by scanning the inherited image list for an image
 * type. Two name accessors build display names with different rules for empty parts.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Lightweight representation of talent content.
 * 
 */
public class TalentLight extends BaseImagedModel implements Parcelable {

	@Deprecated
	public static final String TABLE_NAME = "Talent";
	
	protected String mId;
	protected String mRecipeId;
	protected String mFirstName;
	protected String mLastName;
	protected String mDescription;
	protected String mSectionId;
	protected String mBannerImageId;
	protected String mDeliveryStatus;
	protected String mAvatarImageId;
	protected String mImageId;
	protected String mCreateDate;
	protected String mLastUpdateDate;
	protected String mExpireDate;
	protected String mCourtesyUrl;
	protected String mSource;

	public TalentLight() {
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, ending with the image list; a
	 * reorder or addition on one side must be mirrored on the other or every later field shifts.
	 * It reads no superclass state first, matching writeToParcel, which writes none.
	 */
	public TalentLight(Parcel in) {
		mId = in.readString();
		mRecipeId = in.readString();
		mFirstName = in.readString();
		mLastName = in.readString();
		mDescription = in.readString();
		mSectionId = in.readString();
		mBannerImageId = in.readString();
		mDeliveryStatus = in.readString();
		mAvatarImageId = in.readString();
		mImageId = in.readString();
		mCreateDate = in.readString();
		mLastUpdateDate = in.readString();
		mExpireDate = in.readString();
		mCourtesyUrl = in.readString();	
		mSource = in.readString();
		mImages = in.readArrayList(Image.class.getClassLoader());
	}

	/**
	 * The recipe id comes from the caller, not from the JSON. Expects the reader at the start of
	 * an object and leaves it just past that object's end; keys are matched case-sensitively.
	 */
	public TalentLight(JsonReader reader, String recipeId) throws IOException {
		this.mRecipeId = recipeId;
		reader.beginObject();
		while (reader.hasNext()) {
			String key = reader.nextName();
			if (key.equals("id")) {
				this.mId = reader.nextString();
			} else if (key.equals("first_name")) {
				this.mFirstName = reader.nextString();
			} else if (key.equals("last_name")) {
				this.mLastName = reader.nextString();
			} else if (key.equals("section_id")) {
				this.mSectionId = reader.nextString();
			} else if (key.equals("banner_image_id")) {
				this.mBannerImageId = reader.nextString();
			} else if (key.equals("delivery_status")) {
				this.mDeliveryStatus = reader.nextString();
			} else if (key.equals("avatar_image_id")) {
				this.mAvatarImageId = reader.nextString();
			} else if (key.equals("image_id")) {
				this.mImageId = reader.nextString();
			} else if (key.equals("create_date")) {
				this.mCreateDate = reader.nextString();
			} else if (key.equals("last_update_date")) {
				this.mLastUpdateDate = reader.nextString();
			} else if (key.equals("expire_date")) {
				this.mExpireDate = reader.nextString();
			} else if (key.equals("courtesy_url")) {
				this.mCourtesyUrl = reader.nextString();
			} else if (key.equals("source")) {
				this.mSource = reader.nextString();
			} else if (key.equals("description")) {
				// some talent have a description
				if (reader.peek() != JsonToken.NULL) {
					this.mDescription = reader.nextString();
				} else {
					reader.skipValue();
				}
			} else if (key.equals("images")) {
				// "images" replaces the list with a freshly read one, whereas "image" below
				// appends one parsed Image to the current list.
				this.mImages = readImages(reader);
			} else if (key.equals("image")) {
				this.mImages.add(new Image(reader));
			}
			else {
				// Values of unknown keys must be skipped, or the next nextName call would land on
				// a value instead of a name.
				reader.skipValue();
			}
		}
		
		reader.endObject();
	}

	public String getId() {
		return mId;
	}
	public void setFirstName(String firstName) {
		this.mFirstName = firstName;
	}
	public void setLastName(String lastName) {
		this.mLastName = lastName;
	}
	
	/**
	 * Null or empty parts are dropped and the result is trimmed: first "Ann" with last null gives
	 * "Ann " and then "Ann"; both empty gives "".
	 */
	public String getFullName() {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(mFirstName)) {
			sb.append(mFirstName).append(" ");
		}
		if (!TextUtils.isEmpty(mLastName)) {
			sb.append(mLastName);
		}
		return sb.toString().trim();
	}
	
	public String getFirstName() {
		return mFirstName;
	}
	
	public String getLastName() {
		return mLastName;
	}

	public String getDescription() {
		return mDescription;
	}
	
	public String getAvatarImageUrl(){
	    // Returns the unsized rendition URL of the first image whose type equals "avatar",
	    // ignoring case, or null when none matches.
	    for (Image image : this.mImages) {
            if ("avatar".equalsIgnoreCase(image.getImageType())){
               return image.getImage(ImageSize.UNSIZED.getRepresentation()).getUrl(); 
            }
        }
        
        return null;
	}
	
	public String getBannerImageUrl(){
        for (Image image : this.mImages) {
            if ("banner".equalsIgnoreCase(image.getImageType())){
               return image.getImage(ImageSize.UNSIZED.getRepresentation()).getUrl(); 
            }
        }

        return null;
    }

	// Parcelable

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mRecipeId);
		dest.writeString(mFirstName);
		dest.writeString(mLastName);
		dest.writeString(mDescription);
		dest.writeString(mSectionId);
		dest.writeString(mBannerImageId);
		dest.writeString(mDeliveryStatus);
		dest.writeString(mAvatarImageId);
		dest.writeString(mImageId);
		dest.writeString(mCreateDate);
		dest.writeString(mLastUpdateDate);
		dest.writeString(mExpireDate);
		dest.writeString(mCourtesyUrl);
		dest.writeString(mSource);
		dest.writeList(mImages);
	}

	public static final Parcelable.Creator<TalentLight> CREATOR = new Parcelable.Creator<TalentLight>() {

		@Override
		public TalentLight createFromParcel(Parcel source) {
			return new TalentLight(source);
		}

		@Override
		public TalentLight[] newArray(int size) {
			return new TalentLight[size];
		}
	};

	/**
	 * Unlike getFullName, only null parts are left out and nothing is trimmed: first "Ann" with
	 * last "" gives "Ann ", and both null gives null rather than "".
	 */
	public String getName() {
		String name = null;
		
		if (mFirstName != null && mLastName != null) {
			name = mFirstName + " " + mLastName;
		} else if (mFirstName != null && mLastName == null) {
			name = mFirstName;
		} else if (mLastName != null && mFirstName == null) {
			name = mLastName;
		}
		
		return name;
	}

}

/*
 * Carries a talent's id, name, description and image between screens as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two methods
 * must change together. The image goes through writeValue and readValue, which require ImageDetail
 * to be a type that Parcel can write. readValue uses ImageDetail's class loader to rebuild it.
 */
package com.fenbevex.android.foodnetwork.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.android.foodnetwork.model.ImageDetail;

public class TalentDetailsBasicInfo implements Parcelable
{
	private String mId;
	private String mName;
	private String mDescription;
	private ImageDetail mImageDetail;

	public TalentDetailsBasicInfo(String id, String name, String description, ImageDetail imageDetail)
	{
		mId = id;
		mName = name;
		mDescription = description;
		mImageDetail = imageDetail;
	}
	
	public String getId()
	{
		return mId;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public String getDescription()
	{
		return mDescription;
	}
	
	public ImageDetail getImageDetail()
	{
		return mImageDetail;
	}
	
	TalentDetailsBasicInfo(Parcel in)
	{
		mId = in.readString();
		mName = in.readString();
		mDescription = in.readString();
		// readValue returns an Object, so it is cast back to ImageDetail.
		mImageDetail = (ImageDetail) in.readValue(ImageDetail.class.getClassLoader());
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeString(mDescription);
		dest.writeValue(mImageDetail);
	}

	public static final Parcelable.Creator<TalentDetailsBasicInfo> CREATOR = new Parcelable.Creator<TalentDetailsBasicInfo>()
	{
		@Override
		public TalentDetailsBasicInfo createFromParcel(Parcel in)
		{
			return new TalentDetailsBasicInfo(in);
		}

		@Override
		public TalentDetailsBasicInfo[] newArray(int size)
		{
			return new TalentDetailsBasicInfo[size];
		}
	};
}

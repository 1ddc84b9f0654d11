package com.torlator.images;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torlator.tools.Base64;
import com.torlator.tools.MD5;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * A class that represents an image download request.
 */
public final class ImageDownloadRequest implements Parcelable {
	private static final String TAG = ImageDownloadRequest.class.getSimpleName();

	public static final String DEFAULT_CACHE_KEY = "Images";

	/**
	 * A String filter argument that, when set, replaces the filter class name as
	 * the prefix of the cache key.
	 */
	public static final String ARG_CACHE_GROUP_KEY = "ARG_CACHE_KEY";

	/** The download remote URL for this request */
	private String mRemoteUrl;

	/** The filter class - must have this default constructor */
	private Class<? extends PostDownloadFilterI> mDownloadFilterClass;

	/** The filter arguments as a bundle */
	private Bundle mDownloadFilterArgs;

	/** The supplied, generated or sub-classed cache key. */
	private CacheKey mCacheKey;

	/** The inflated filter object */
	private PostDownloadFilterI mFilter;
	
	/** If a custom lifetime value is set. */
	private Long mCacheLifetimeMs = null;

	/**
	 * Instances come only from from() or from a Parcel.
	 */
	private ImageDownloadRequest() {
	}

	public static ImageDownloadRequest from(Context context, ImageManager.ImageRunnable runnable, String remoteUrl) {
		ImageDownloadRequest downReq = new ImageDownloadRequest();
		downReq.mRemoteUrl = remoteUrl;
		downReq.mDownloadFilterClass = runnable.getFilterClass();
		downReq.mDownloadFilterArgs = runnable.getFilterArgs();
		// The key is computed once, from the URL and the filter settings at construction time.
		downReq.mCacheKey = downReq.generateCacheKey();
		return downReq;
	}

	public CacheKey getCacheKey() {
		return mCacheKey;
	}

	public String getRemoteUrl() {
		return mRemoteUrl;
	}

	/**
	 * This implementation utilizes an MD5 hash of the requested remote URL,
	 * prefixed by the cache group key if there is one.
	 */
	protected CacheKey generateCacheKey() {
		String baseKey = encodeRemoteUrlForKey(mRemoteUrl);
		String cacheKey = null;
		if (mDownloadFilterClass != null) {
			// default key is the class name
			cacheKey = mDownloadFilterClass.getSimpleName().toLowerCase(Locale.US);
		}

		if (mDownloadFilterArgs != null) {
			// custom key
			String filterCacheKey = mDownloadFilterArgs.getString(ARG_CACHE_GROUP_KEY);
			// The group key argument overrides the class name. This lets different filters share a
			// prefix, or one filter class keep separate groups.
			if (filterCacheKey != null) {
				cacheKey = filterCacheKey;
			}
		}

		// format if needed
		if (cacheKey != null) {
			// Worked example: filter class RoundFilter with no group key gives "roundfilter"
			// followed by the hash of the URL. With no filter and no group key, the key is the
			// bare hash.
			baseKey = cacheKey + baseKey;
		}

		return new CacheKey(baseKey);
	}

	private static String encodeRemoteUrlForKey(String remoteUrl) {
		String key = null;
		try {
			key = MD5.hashString(remoteUrl);
		} catch (NoSuchAlgorithmException e) {
			/*
			 * Fall back to a Base64 encoding of the url. A cache key only needs to be
			 * unique on a particular device, so the result is additionally Uri-encoded
			 * to keep the characters acceptable as filenames.
			 */
			Log.w(TAG, e.getMessage() + " - Using Base64 instead.");
			key = Base64.encodeToString(remoteUrl.getBytes(), 11);
			key = Uri.encode(key);
		}

		return key;
	}

	public PostDownloadFilterI getPostDownloadFilter() {
		// The filter is inflated once and then reused. It needs a public no-argument constructor.
		// If inflation fails, this returns null and retries on the next call.
		if (mFilter == null && mDownloadFilterClass != null) {
			try {
				mFilter = mDownloadFilterClass.newInstance();
				mFilter.initialize(mDownloadFilterArgs);
			} catch (InstantiationException e) {
				Log.w(TAG, "could not inflate filter. missing default contructor?", e);
			} catch (IllegalAccessException e) {
				Log.w(TAG, "could not inflate filter. missing default contructor?", e);
			}
		}

		return mFilter;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mRemoteUrl);
		dest.writeSerializable(mDownloadFilterClass);
		dest.writeBundle(mDownloadFilterArgs);
		dest.writeString(mRemoteUrl);
		dest.writeSerializable(mCacheKey);
	}
	
	private ImageDownloadRequest(Parcel dest) {
		// Fields must be read in exactly the order writeToParcel writes them. The remote URL
		// occupies two slots, so both reads are needed to keep the later fields aligned.
		mRemoteUrl = dest.readString();
		//noinspection unchecked
		mDownloadFilterClass = (Class<? extends PostDownloadFilterI>) dest.readSerializable();
		mDownloadFilterArgs = dest.readBundle();
		mRemoteUrl = dest.readString();
		mCacheKey = (CacheKey) dest.readSerializable();
	}
	
	public static final Parcelable.Creator<ImageDownloadRequest> CREATOR = new Parcelable.Creator<ImageDownloadRequest>() {
		@Override
		public ImageDownloadRequest createFromParcel(Parcel in) {
			return new ImageDownloadRequest(in);
		}

		@Override
		public ImageDownloadRequest[] newArray(int size) {
			return new ImageDownloadRequest[size];
		}
	};

	public Long getCacheLifetime() {
		return mCacheLifetimeMs;
	}
}

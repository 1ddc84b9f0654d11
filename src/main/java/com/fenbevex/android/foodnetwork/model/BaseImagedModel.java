/*
 * Base model holding a list of images that subclasses fill from Gson's streaming JsonReader and
 * pass through a Parcel. readImages accepts either an array of image objects or a single one. The
 * lookup methods filter that list by image type, ignoring case, and then by size label, taking the
 * first match in list order.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseImagedModel implements Parcelable {

	public static final String IMAGE_TYPE_LANDSCAPE = "landscape";
	public static final String IMAGE_TYPE_AVATER = "avatar";
	public static final String IMAGE_TYPE_BANNER = "banner";
	public static final String IMAGE_TYPE_PORTRAIT = "portrait";
	public static final String IMAGE_TYPE_HIRES_BANNER = "mobile_banner_phone_retina";
	public static final String IMAGE_TYPE_ANDROID_LANDSCAPE_BANNER = "mobile_banner_android_tablet";

	/**
	 * Starts empty so lookups work before any images are read; setImages replaces the list
	 * reference itself.
	 */
	protected List<Image> mImages = new ArrayList<>();

	public BaseImagedModel() {
	}

	/**
	 * Must read exactly what writeToParcel writes: one list, loaded with Image's class loader.
	 */
	public BaseImagedModel(Parcel in) {
		mImages = in.readArrayList(Image.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(mImages);
	}

	/**
	 * Returns a list for an array or for one bare object; any other token gives an empty list and
	 * is left unread for the caller.
	 */
	protected List<Image> readImages(JsonReader reader) throws IOException {
		List<Image> images = new ArrayList<>();
		if (reader.peek() == JsonToken.BEGIN_ARRAY) {
			reader.beginArray();
			while (reader.hasNext()) {
				images.add(new Image(reader));
			}
			reader.endArray();
		} else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
			images.add(new Image(reader));
		}

		return images;
	}

	/**
	 * Uses only the first image of the requested type, so a size missing from it returns null even
	 * when a later image of that type has it.
	 */
	public ImageDetail getImageByTypeBySize(String type, String sizeLabel) {
		ImageDetail foundImage = null;
		if (getImages() == null) {
			return null;
		} else if (getImages().size() < 1) {
			return null;
		}
		List<Image> typedImages = getImagesByType(type);
		if (typedImages == null) {
			return null;
		} else if (typedImages.size() < 1) {
			return null;
		}
		foundImage = typedImages.get(0).getImage(sizeLabel);

		return foundImage;
	}

	@Deprecated
	public ImageDetail getImage(String size_type) {
		if (getImages() == null) {
			return null;
		} else if (getImages().size() < 1) {
			return null;
		} else if (getImages().get(0).getImageDetails() == null) {
			return null;
		}

		return getImages().get(0).getImage(size_type);
	}

	@Deprecated
	public ImageDetail getImage(ImageSize... prioritizedSize) {
		ImageDetail returnImage = null;

		for (ImageSize imageSize : prioritizedSize) {
			returnImage = getImage(imageSize.getRepresentation());
			if (returnImage != null) {
				break;
			}
		}
		return returnImage;
	}

	/**
	 * Images form the outer loop and sizes the inner one, so the first image holding any listed
	 * size wins. With sizes [LARGE, SMALL], a first image holding only small is returned ahead of
	 * a second image holding large.
	 */
	public ImageDetail getImage(ImageType type, ImageSize[] prioritizedSize) {
		List<Image> candidateImages = getImagesByType(type.getRepresentation());
		if (candidateImages == null || candidateImages.size() == 0) {
			return null;
		}

		for (Image image : candidateImages) {
			for (ImageSize size : prioritizedSize) {
				ImageDetail search = image.getImage(size.getRepresentation());
				if (search != null) {
					return search;
				}
			}
		}

		return null;
	}

	public List<Image> getImages() {
		return mImages;
	}

	public void setImages(List<Image> newImages) {
		mImages = newImages;
	}

	/**
	 * A null type matches nothing and gives an empty list rather than null.
	 */
	public List<Image> getImagesByType(String desiredType) {
		ArrayList<Image> onlyOfType = new ArrayList<>();

		for (Image image : mImages) {
			if (desiredType == null) {
				continue;
			}
			if (desiredType.equalsIgnoreCase(image.getImageType())) {
				onlyOfType.add(image);
			}
		}
		return onlyOfType;
	}

	public static final Parcelable.Creator<BaseImagedModel> CREATOR = new Creator<BaseImagedModel>() {

		@Override
		public BaseImagedModel createFromParcel(Parcel source) {
			return new BaseImagedModel(source);
		}

		@Override
		public BaseImagedModel[] newArray(int size) {
			return new BaseImagedModel[size];
		}
	};

	/**
	 * Used to find an ImageDetail object based on size
	 *
	 */
	public enum ImageSize {
		// Expected sizes are representations
		UNSIZED("unsized"),
		LARGE("large"),
		LEAD("lead"),
		ARTICLE_LEAD("article_lead"),
		MEDIUM("medium"),
		THUMBNAIL("thumb"),
		SMALL("small");

		private String mRepresentation;

		ImageSize(String representation) {
			mRepresentation = representation;
		}

		public String getRepresentation() {
			return mRepresentation;
		}
	}

	public enum ImageType {
		LANDSCAPE("landscape"), AVATAR("avatar"), BANNER("banner"), PORTRAIT(
				"portrait");

		private String mRepresentation;

		ImageType(String representation) {
			mRepresentation = representation;
		}

		public String getRepresentation() {
			return mRepresentation;
		}
	}
}

/*
 * Models one image with a type, id, status fields and a list of ImageDetail size variants, and
 * passes it between components as a Parcelable. It can be parsed from either a Gson JsonReader
 * stream or an org.json object. Both parsers accept two shapes: a "sizes" object whose keys name
 * each variant, or flat URL fields that become "thumb", "med" or "large" variants with no
 * dimensions. Callers then pick a variant by size name through getImage.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Image implements Parcelable {

    @Deprecated
    public final static String TABLE_NAME = "Images";

    public final static String TYPE_LANDSCAPE = "landscape";
    public final static String TYPE_PORTRAIT = "portrait";
    public final static String TYPE_BANNER = "banner";
    public final static String TYPE_AVATAR = "avatar";
    public final static String TYPE_MOBILE_BANNER_PHONE = "mobile_banner_phone";
    public final static String TYPE_MOBILE_BANNER_PHONE_RETINA = "mobile_banner_phone_retina";
    public final static String TYPE_MOBILE_BANNER_TABLET = "mobile_banner_tablet";


    private String mImageType;
    /**
     * Initialised here so the Parcel and JsonReader constructors can add to the list directly.
     */
    private ArrayList<ImageDetail> mImageDetails =  new ArrayList<ImageDetail>();

    private String mImageId;
    private String mDeliveryStatus;
    private String mWorkflowStatus;



    // Default constructor
    public Image() {
    }

    // Parcel constructor
    public Image(Parcel source) {
        mImageType = source.readString();
        mImageId = source.readString();
        mDeliveryStatus = source.readString();
        mWorkflowStatus = source.readString();
        // readTypedList fills the existing list, which the field initialiser has already created.
        // The read order mirrors writeToParcel.
        source.readTypedList(mImageDetails, ImageDetail.CREATOR);
    }


    // Construct image model from JSONReader stream
    public Image(final JsonReader reader) throws IOException {
        reader.beginObject();

		while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("type")) {
                mImageType = reader.nextString();
            } else if (name.equals("sizes")) {
                readImageSizes(reader);
            } else if (name.equals("id")) {
                mImageId = reader.nextString();
            }

            else if (name.equals("delivery_status")) {
                mDeliveryStatus = reader.nextString();
            }
            else if (name.equals("workflow_status")) {
                mWorkflowStatus = reader.nextString();
            }
            else if (name.equals("thumb_url") || name.equalsIgnoreCase("thumb")) {
                // Both "thumb_url" and "thumb" (in any case) become a "thumb" variant. An object
                // with both therefore yields two entries, and getImage returns whichever came
                // first in the stream.
                mImageDetails.add(new ImageDetail(reader.nextString(), "thumb"));
            }
            else if (name.equalsIgnoreCase("med")) {
                mImageDetails.add(new ImageDetail(reader.nextString(), "med"));
            }
            else if (name.equals("large_url") || name.equalsIgnoreCase("large")) {
                mImageDetails.add(new ImageDetail(reader.nextString(), "large"));
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
    }

    public Image(JSONObject object) throws JSONException {
        // The presence of "type" selects the shape. Typed images must carry a "sizes" object, and
        // getJSONObject throws JSONException if it is absent.
        if (object.has("type")) {
            mImageType = object.getString("type");

            // Extract all the image detail JSON objects under "sizes" field
            JSONObject sizesJSON = object.getJSONObject("sizes");
            JSONArray sizeNames = sizesJSON.names();

            for (int i = 0; i < sizeNames.length(); i++) {
                String name = sizeNames.getString(i);
                // Each key under "sizes", such as "large", becomes the variant's size type, and
                // its object supplies the url, width and height.
                ImageDetail imageDetail = new ImageDetail(sizesJSON.getJSONObject(name), name);
                mImageDetails.add(imageDetail);
            }
        } else {
            mImageType = null;
            // optString returns an empty string for missing keys, and the TextUtils.isEmpty checks
            // below use that to skip absent URLs.
            mImageId = object.optString("id");
            mDeliveryStatus = object.optString("delivery_status");
            mWorkflowStatus = object.optString("workflow_status");

            mImageDetails =  new ArrayList<ImageDetail>();

            String thumb_url = object.optString("thumb_url");
            if (!TextUtils.isEmpty(thumb_url)) {
                mImageDetails.add(new ImageDetail(thumb_url, "thumb"));
            }

            String large_url = object.optString("large_url");
            if (!TextUtils.isEmpty(large_url)) {
                mImageDetails.add(new ImageDetail(large_url, "large"));
            }

            // Variants are added in the order thumb_url, large_url, thumb, med, large. So when
            // both "large_url" and "large" exist, getImage("large") returns the one from
            // "large_url".
            final String[] fieldNames = { "thumb", "med",
                    "large" };


            for (String field : fieldNames) {
                String url = object.optString(field);
                if (!TextUtils.isEmpty(url)) {
                    ImageDetail imageDetail = new ImageDetail(url, field);
                    mImageDetails.add(imageDetail);
                }
            }

        }
    }


    private void readImageSizes(final JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // ImageDetail consumes the whole nested object for this key, leaving the reader on the
            // next size name.
            mImageDetails.add(new ImageDetail(reader, name));
            }
        reader.endObject();
    }


    public String getImageType() {
        return mImageType;
    }

    public List<ImageDetail> getImageDetails() {
        return mImageDetails;
    }

    public String getImageId() {
        return mImageId;
    }

    public String getDeliveryStatus() {
        return mDeliveryStatus;
    }

    public String getWorkflowStatus() {
        return mWorkflowStatus;
    }


    /**
     * Returns the first variant whose size type matches case-insensitively, so "LARGE" finds
     * "large", or null when none matches. size_type must not be null, since it is the receiver of
     * equalsIgnoreCase.
     */
    public ImageDetail getImage(String size_type) {
        ImageDetail retSz = null;
        for (ImageDetail sz : mImageDetails) {
            if (size_type.equalsIgnoreCase(sz.getSizeType())) {
                retSz = sz;
                break;
            }
        }
        return retSz;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImageType);
        dest.writeString(mImageId);
        dest.writeString(mDeliveryStatus);
        dest.writeString(mWorkflowStatus);
        // Field order must match the Parcel constructor exactly, with the detail list last.
        dest.writeTypedList(mImageDetails);
    }
    

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

}

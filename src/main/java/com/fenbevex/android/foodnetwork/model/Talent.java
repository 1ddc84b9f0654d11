/*
 * A talent profile that extends TalentLight with grouped recipe lists, read from one JSON object
 * and passed as a Parcelable. The streaming constructor fills the inherited profile fields and
 * sends recipe arrays to a PersonalizedContent under one of four keys: latest, popular, on-TV and
 * editorial picks. On-TV recipes sit inside an array of entry objects and editorial picks inside
 * personalized_content.menus, so those branches walk the nesting before handing each recipes value
 * to PersonalizedContent.add. The Parcel holds TalentLight's fields first and the personalized
 * content after them.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public class Talent extends TalentLight implements Parcelable {
    private static final String TAG = Talent.class.getSimpleName();

    /**
     * LATEST, POPULAR and ONTV are both JSON keys and PersonalizedContent keys; editorial picks
     * come from personalized_content.menus and are stored under EDITORIAL_PICKS_RECIPES.
     */
    public static final String LATEST_RECIPES = "latest_recipes";
    public static final String POPULAR_RECIPES = "popular_recipes";
    public static final String ONTV_RECIPES = "on_tv";
    public static final String EDITORIAL_PICKS_RECIPES = "editorial_picks_recipes";
    public static final String PERSONALIZED_CONTENT = "personalized_content";

    /**
     * Created empty so add can be called while parsing; the Parcel constructor replaces it with
     * the unparcelled instance.
     */
    private PersonalizedContent mPersonalizedContent = new PersonalizedContent();

    public static final Parcelable.Creator<Talent> CREATOR = new Creator<Talent>() {

        @Override
        public Talent createFromParcel(Parcel source) {
            return new Talent(source);
        }

        @Override
        public Talent[] newArray(int size) {
            return new Talent[size];
        }
    };

    public Talent(Parcel source) {
        super(source);
        // Read after super(source) because writeToParcel writes TalentLight's fields before this
        // one.
        mPersonalizedContent = source
                .readParcelable(PersonalizedContent.class.getClassLoader());
    }

    public Talent(JsonReader reader, String recipeId) throws IOException {
        // The recipe ID comes from the caller, not from the JSON.
        mRecipeId = recipeId;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                mId = reader.nextString();
            } else if (name.equals("first_name")) {
                mFirstName = reader.nextString();
            } else if (name.equals("last_name")) {
                mLastName = reader.nextString();
            } else if (name.equals("section_id")) {
                mSectionId = reader.nextString();
            } else if (name.equals("banner_image_id")) {
                mBannerImageId = reader.nextString();
            } else if (name.equals("delivery_status")) {
                mDeliveryStatus = reader.nextString();
            } else if (name.equals("avatar_image_id")) {
                mAvatarImageId = reader.nextString();
            } else if (name.equals("image_id")) {
                mImageId = reader.nextString();
            } else if (name.equals("create_date")) {
                mCreateDate = reader.nextString();
            } else if (name.equals("last_update_date")) {
                mLastUpdateDate = reader.nextString();
            } else if (name.equals("expire_date")) {
                mExpireDate = reader.nextString();
            } else if (name.equals("courtesy_url")) {
                mCourtesyUrl = reader.nextString();
            } else if (name.equals("source")) {
                mSource = reader.nextString();
            } else if (name.equals("description")
                    && reader.peek() != JsonToken.NULL) {
                // Reached only for a non-null description; a null one fails every later test and
                // is skipped by the final else.
                mDescription = reader.nextString();
            } else if (name.equals("images")) {
                mImages = readImages(reader);
            } else if (name.equals("image")) {
                // A single image object replaces the list with a one-entry list; if both image and
                // images appear, the later key wins.
                mImages = new ArrayList<Image>();
                mImages.add(new Image(reader));
            } else if (name.equals(LATEST_RECIPES)
                    && reader.peek() == JsonToken.BEGIN_ARRAY) {
                // The latest and popular keys are handled only when their value is an array; any
                // other value reaches the final else and is skipped.
                mPersonalizedContent.add(LATEST_RECIPES, reader);
            } else if (name.equals(POPULAR_RECIPES)
                    && reader.peek() == JsonToken.BEGIN_ARRAY) {
                mPersonalizedContent.add(POPULAR_RECIPES, reader);
            } else if (name.equals(ONTV_RECIPES)
                    && reader.peek() == JsonToken.BEGIN_ARRAY) {
                // Get the array of on-TV entries.
                reader.beginArray();
                while (reader.hasNext()) {
                    // Read each entry object.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        // Null values inside an entry are skipped before the name test, so a null
                        // recipes value never reaches add.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            continue;
                        }
                        // Every entry's recipes value is handed to add under the same ONTV_RECIPES
                        // key.
                        if (name.equals("recipes")) {
                            // Get an array of recipes.
                            mPersonalizedContent.add(ONTV_RECIPES, reader);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                }
                reader.endArray();
            } else if (name.equals(PERSONALIZED_CONTENT)) {
                reader.beginObject();
                while (reader.hasNext()) {
                    name = reader.nextName();
                    // Only a menus array is descended into; other keys in personalized_content,
                    // and a menus value that is not an array, are skipped whole.
                    if (name.equals("menus")
                            && reader.peek() == JsonToken.BEGIN_ARRAY) {
                        // Get an array of menus.
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // Read each menu object in the menus array.
                            reader.beginObject();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                if (name.equals("recipes")) {
                                    // Each menu's recipes value goes to add under
                                    // EDITORIAL_PICKS_RECIPES, so all menus feed the same key.
                                    mPersonalizedContent.add(
                                            EDITORIAL_PICKS_RECIPES, reader);
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public PersonalizedContent getPersonalizedContent() {
        return mPersonalizedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, matching the order the Parcel constructor reads
        // them.
        dest.writeParcelable(mPersonalizedContent, 0);
    }
}

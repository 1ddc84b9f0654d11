/*
 * Extends the shared Recipe model with a RecipeType, hooking into the parent's JsonReader parsing
 * through onProcessJsonValue and appending the type after the parent's parcel data. canShowInApp
 * reports whether a recipe's type is one the app displays.
 */
package com.fenbevex.android.foodnetwork.model.mrb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class Recipe extends com.fenbevex.android.foodnetwork.model.Recipe
        implements Parcelable {

    public enum RecipeType {
        PRO("ProRecipe"), USER("UserRecipe"), THIRD_PARTY("SecondPartyRecipe"), SPONSORED("SponsoredRecipe");

        private String mRepresentation;

        RecipeType(String representation) {
            mRepresentation = representation;
        }

        public String getRepresentation() {
            return mRepresentation;
        }

        public static RecipeType fromRepresentation(String representation) {
            RecipeType[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].getRepresentation().equals(representation)) {
                    return values[i];
                }
            }

            throw new IllegalArgumentException("No RecipeType that represents: "
                    + representation);
        }
    }

    /**
     * Has no initializer, so a value set by onProcessJsonValue while the parent constructor runs
     * is not reset afterwards.
     */
    private RecipeType mType;

    public RecipeType getType() {
        return mType;
    }

    public Recipe(JsonReader reader) throws IOException, IllegalArgumentException {
        super(reader);
    }

    /**
     * Parent fields come first, then the type string, matching writeToParcel.
     */
    public Recipe(Parcel source) {
        super(source);
        mType = RecipeType.fromRepresentation(source.readString());
    }

    /**
     * Returns true when it consumed the value. id is always swallowed and cleared here before the
     * parent sees it; the parent gets every other name first, and only names it declines are
     * checked for alternateId and type. Returning false leaves the value unread for the caller.
     */
    @Override
    protected boolean onProcessJsonValue(JsonReader reader, String name)
            throws IOException {
        boolean retval = false;
        if (name.equals("id")) {
            // The id is ignored
            setId(null);
            reader.skipValue();
            retval = true;
        } else if (!(retval = super.onProcessJsonValue(reader, name))) {
            if (name.equals("alternateId")) {
                setFireFlyId(reader.nextString());
            } else if (name.equals("type")) {
                // A type string that RecipeType does not know throws IllegalArgumentException
                // here.
                mType = RecipeType.fromRepresentation(reader.nextString());
            } else {
                return false;
            }

            retval = true;
        }

        return retval;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mType.getRepresentation());
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Recipe> CREATOR = new Parcelable.Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel source) {
            return new Recipe(source);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };

    /**
     * True only for PRO and SPONSORED; USER, THIRD_PARTY and a null type all return false.
     */
    public boolean canShowInApp() {
        return (mType == RecipeType.PRO || mType == RecipeType.SPONSORED);
    }
}

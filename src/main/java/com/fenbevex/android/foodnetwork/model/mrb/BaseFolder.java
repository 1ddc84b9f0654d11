/*
 * Models a recipe folder with an id, title, folder type and recipe count, built from JSON, from a
 * Parcel, or locally from a title, type and count. FolderType maps each kind to the string used in
 * JSON and in parcels. COMPARATOR_NAME_ASC sorts folders with All Recipes first, sponsored folders
 * next, then the rest by title.
 */
package com.fenbevex.android.foodnetwork.model.mrb;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFolder implements Parcelable {

    public enum FolderType {
        ALL_RECIPES("AllRecipes"), USER_FOLDER("UserFolder"), SPONSORED_FOLDER("SponsoredFolder");

        private String mRepresentation;

        FolderType(String representation) {
            mRepresentation = representation;
        }

        public String getRepresentation() {
            return mRepresentation;
        }

        /**
         * Exact, case-sensitive match against each representation; an unknown or null string
         * throws IllegalArgumentException rather than returning null.
         */
        public static FolderType fromRepresentation(String representation) {
            FolderType[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].getRepresentation().equals(representation)) {
                    return values[i];
                }
            }

            throw new IllegalArgumentException("No FolderType that represents "
                    + representation);
        }
    }

    private String mId;
    private String mTitle;
    private FolderType mFolderType;
    private int mRecipeCount;

    /**
     * id and title are required. folderType and recipeCount are optional: when absent the type
     * stays null and the count stays 0. A folderType string that FolderType does not know throws
     * IllegalArgumentException, which is unchecked and not a JSONException.
     */
    public BaseFolder(JSONObject folderJSON) throws JSONException {
        this.mId = folderJSON.getString("id");
        this.mTitle = folderJSON.getString("title");
        if (folderJSON.has("folderType")) {
            this.mFolderType = FolderType.fromRepresentation(folderJSON.getString("folderType"));
        }
        if (folderJSON.has("recipeCount")) {
            this.mRecipeCount = folderJSON.getInt("recipeCount");
        }
    }

    public BaseFolder(Parcel source) {
        mId = source.readString();
        mTitle = source.readString();
        // A null type is written as a null string, so null is checked here before mapping it back.
        String folderType = source.readString();
        mFolderType = folderType == null ? null : FolderType.fromRepresentation(folderType);
        mRecipeCount = source.readInt();
    }

    /**
     * Builds a folder with no server id, as Folders does for its All Recipes entry.
     */
    public BaseFolder(String title, FolderType folderType, int recipeCount) {
        mId = null;
        mTitle = title;
        mFolderType = folderType;
        mRecipeCount = recipeCount;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public FolderType getFolderType() {
        return mFolderType;
    }

    public int getRecipeCount() {
        return mRecipeCount;
    }

    public void setRecipeCount(int recipeCount) {
        mRecipeCount = recipeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mFolderType == null ? null : mFolderType.getRepresentation());
        dest.writeInt(mRecipeCount);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BaseFolder> CREATOR = new Parcelable.Creator<BaseFolder>() {
        @Override
        public BaseFolder createFromParcel(Parcel source) {
            return new BaseFolder(source);
        }

        @Override
        public BaseFolder[] newArray(int size) {
            return new BaseFolder[size];
        }
    };

    /**
     * Ranks by type first: ALL_RECIPES before everything, then SPONSORED_FOLDER, then USER_FOLDER
     * and folders with a null type, which rank equally. Titles decide only within one rank.
     */
    public static Comparator<BaseFolder> COMPARATOR_NAME_ASC = new Comparator<BaseFolder>() {

        // A US-locale Collator orders titles by language rules rather than raw character codes, so
        // "apple" sorts before "Banana" even though String.compareTo puts uppercase first.
        private Collator sCollator = Collator
                .getInstance(Locale.US);

        @Override
        public int compare(final BaseFolder folder1, final BaseFolder folder2) {
            final FolderType type1 = folder1.getFolderType();
            final FolderType type2 = folder2.getFolderType();
            if (type1 == FolderType.ALL_RECIPES) {
                if (type2 != FolderType.ALL_RECIPES) {
                    return -1;
                }
            } else if (type2 == FolderType.ALL_RECIPES) {
                return 1;
            }

            if (type1 == FolderType.SPONSORED_FOLDER) {
                if (type2 == FolderType.ALL_RECIPES) {
                    return 1;
                }
                if (type2 != FolderType.SPONSORED_FOLDER) {
                    return -1;
                }
            } else {
                if (type2 == FolderType.SPONSORED_FOLDER) {
                    return 1;
                }
            }
            return sCollator.compare(folder1.getTitle(), folder2.getTitle());
        }
    };
}

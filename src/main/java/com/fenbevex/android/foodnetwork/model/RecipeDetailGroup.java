/*
 * Holds one labelled group of recipe lines, either ingredients or directions, with its rank and
 * step number, and keeps its lines as RecipeDetail objects. Groups are built from one JSON object
 * in Recipe's ingredient_groups or direction_groups array, or from a Parcel. writeToParcel must
 * keep the same field order as the Parcel constructor. RecipeDetail carries one line's text and
 * position; its Cursor constructor and the column-name constants serve Recipe.onUpgrade, which
 * reads ingredient lines from the old RecipeDetailGroup table.
 */
package com.fenbevex.android.foodnetwork.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecipeDetailGroup implements Parcelable {

    /**
     * Names of the old table and its columns, used when Recipe.onUpgrade queries ingredient rows
     * and RecipeDetail reads them from a cursor.
     */
    @Deprecated
    public static final String TABLE_NAME = "RecipeDetailGroup";
    @Deprecated
    public static final String COL_FK_RECIPEID = "fk_recipeid";
    @Deprecated
    public static final String COL_IS_INGREDIENT = "is_ingredient";
    @Deprecated
    public static final String COL_TEXTCONTENT = "textcontent";
    @Deprecated
    public static final String COL_ORDERINDEX = "orderindex";

    public static final Parcelable.Creator<RecipeDetailGroup> CREATOR = new Parcelable.Creator<RecipeDetailGroup>() {

        @Override
        public RecipeDetailGroup createFromParcel(Parcel source) {
            return new RecipeDetailGroup(source);
        }

        @Override
        public RecipeDetailGroup[] newArray(int size) {
            return new RecipeDetailGroup[size];
        }
    };

    /**
     * Codes for the JSON keys a group can hold. sJsonFieldMatcher is static and shared by every
     * instance: the static block registers three keys, and each JSON constructor adds
     * "ingredients" or "directions".
     */
    private static final int JSONFIELD_RANKORDER = 1;
    private static final int JSONFIELD_STEPNUM = 2;
    private static final int JSONFIELD_LABEL = 3;
    private static final int JSONFIELD_LIST = 4;
    private static HashMap<String, Integer> sJsonFieldMatcher = new HashMap<>();

    static {
        sJsonFieldMatcher.put("rank_order", JSONFIELD_RANKORDER);
        sJsonFieldMatcher.put("step_number", JSONFIELD_STEPNUM);
        sJsonFieldMatcher.put("label", JSONFIELD_LABEL);
    }

    private int mId;
    private String mRecipeId;
    private boolean mIsIngredient;

    /**
     * Only the Parcel constructor sets these flags, and writeToParcel passes them on.
     */
    private boolean mIsShoppingComplete;
    private boolean mIsCustomShoppingItem;

    // json fields
    private int mRankOrder;
    private int mStepNumber;
    private String mLabel;

    /**
     * Null only until a constructor runs; both constructors replace it with a list.
     */
    private List<RecipeDetail> mDetailList = null;

    /**
     * Reads fields in writeToParcel's order; booleans come back from ints, where 1 means true.
     */
    private RecipeDetailGroup(Parcel source) {
        mId = source.readInt();
        mRecipeId = source.readString();
        mRankOrder = source.readInt();
        mStepNumber = source.readInt();
        mIsIngredient = source.readInt() == 1;
        mLabel = source.readString();

        mIsShoppingComplete = source.readInt() == 1;
        mIsCustomShoppingItem = source.readInt() == 1;

        mDetailList = new ArrayList<RecipeDetail>();
        source.readTypedList(mDetailList, RecipeDetail.CREATOR);
    }

    /**
     * Expects the reader at the start of a group object and leaves it just past its end.
     * rank_order, step_number and label are stored. An "ingredients" or "directions" array,
     * matched ignoring case, is read into the detail list whichever kind the group is, and other
     * keys are skipped. The recipe id and the kind come from the caller, not from the JSON.
     */
    public RecipeDetailGroup(JsonReader reader, String recipeId, boolean isIngredientGroup)
            throws IOException {
        mRecipeId = recipeId;
        mIsIngredient = isIngredientGroup;
        reader.beginObject();

        if (isIngredientGroup) {

            sJsonFieldMatcher.put("ingredients", JSONFIELD_LIST);
        } else {
            sJsonFieldMatcher.put("directions", JSONFIELD_LIST);
        }

        mDetailList = new ArrayList<RecipeDetailGroup.RecipeDetail>();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("rank_order")) {
                mRankOrder = reader.nextInt();
            } else if (name.equals("step_number")) {
                mStepNumber = reader.nextInt();
            } else if (name.equals("label")) {
                mLabel = reader.nextString();
            } else if (name.equalsIgnoreCase("ingredients")) {
                readList(reader);
            } else if (name.equalsIgnoreCase("directions")) {
                readList(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public void addDetail(RecipeDetail detail) {
        if (mDetailList != null && detail != null) {
            mDetailList.add(detail);
        }
    }

    /**
     * Appends one RecipeDetail per array element and numbers them from 0 in array order, so ["2
     * eggs","1 cup milk"] gives order indices 0 and 1. A second list key in the same object
     * appends again, with numbering restarting at 0.
     */
    private void readList(JsonReader reader) throws IOException {
        reader.beginArray();
        int listitem = 0;

        while (reader.hasNext()) {
            mDetailList.add(new RecipeDetail(reader, Integer.toString(mId), mIsIngredient,
                    listitem));
            listitem++;
        }
        reader.endArray();
    }

    /**
     * Returns the first group whose rank order equals rankOrder, or null when the list is null or
     * nothing matches; among duplicates, the earlier group wins.
     */
    public static RecipeDetailGroup getRankOrderMatchedGroup(List<RecipeDetailGroup> grpList,
                                                             int rankOrder) {
        RecipeDetailGroup retval = null;

        if (grpList != null) {
            for (RecipeDetailGroup g : grpList) {
                if (g.getRankOrder() == rankOrder) {
                    retval = g;
                    break;
                }
            }
        }

        return retval;
    }

    public int getId() {
        return mId;
    }

    public String getRecipeId() {
        return mRecipeId;
    }

    public int getRankOrder() {
        return mRankOrder;
    }

    public int getStepNumber() {
        return mStepNumber;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isIsIngredient() {
        return mIsIngredient;
    }

    public List<RecipeDetail> getDetailList() {
        return mDetailList;
    }

    /**
     * Field order here must match the private Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mRecipeId);
        dest.writeInt(this.mRankOrder);
        dest.writeInt(this.mStepNumber);
        dest.writeInt(this.mIsIngredient ? 1 : 0);
        dest.writeString(this.mLabel);

        dest.writeInt(this.mIsShoppingComplete ? 1 : 0);
        dest.writeInt(this.mIsCustomShoppingItem ? 1 : 0);

        dest.writeTypedList(this.mDetailList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One line of a group: its text and its zero-based position in the source array or old table
     * row.
     */
    public static class RecipeDetail implements Parcelable {
        public static final Parcelable.Creator<RecipeDetail> CREATOR = new Parcelable.Creator<RecipeDetail>() {

            @Override
            public RecipeDetail createFromParcel(Parcel source) {
                return new RecipeDetail(source);
            }

            @Override
            public RecipeDetail[] newArray(int size) {
                return new RecipeDetail[size];
            }
        };

        private String mTextContent;
        private int mOrderIndex;

        /**
         * Reads a single array element with nextString, which in Gson also accepts a number and
         * returns it as text. When the array has no further element, the text stays null and the
         * index stays 0.
         */
        public RecipeDetail(JsonReader reader, String recipeId, boolean isIngredient, int orderIndex)
                throws IOException {
            if (reader.hasNext()) {
                mTextContent = reader.nextString();
                mOrderIndex = orderIndex;
            }
        }

        /**
         * The cursor must sit on a row with the old table's textcontent and orderindex columns, as
         * in Recipe.onUpgrade.
         */
        public RecipeDetail(Cursor cursor) {
            mTextContent = cursor.getString(cursor.getColumnIndex(COL_TEXTCONTENT));
            mOrderIndex = cursor.getInt(cursor.getColumnIndex(COL_ORDERINDEX));
        }

        /**
         * Reads the text and then the order index, the order writeToParcel uses.
         */
        private RecipeDetail(Parcel source) {
            mTextContent = source.readString();
            mOrderIndex = source.readInt();
        }

        public int getOrderIndex() {
            return mOrderIndex;
        }

        public String getTextContent() {
            return mTextContent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mTextContent);
            dest.writeInt(this.mOrderIndex);
        }
    }
}

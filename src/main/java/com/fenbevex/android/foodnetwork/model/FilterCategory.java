/*
 * Holds a named group of filters, built from JSON or by hand, and passes it between Android
 * components as a Parcelable. Each nested Filter carries an id, name, count and a checked flag
 * that callers toggle. The category methods read or reset those flags across all of its filters,
 * and buildCsvIdList turns the checked ones into a comma-separated id string.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterCategory implements Parcelable {

    private String mName;
    public List<Filter> mFilters;

    public FilterCategory(JSONObject object) throws JSONException {
        mName = object.getString("name");

        JSONArray filtersJSON = object.getJSONArray("filters");
        mFilters = new ArrayList<Filter>();

        if (filtersJSON != null) {
            for (int i = 0; i < filtersJSON.length(); i++) {
                Filter filter= new Filter(filtersJSON.getJSONObject(i));
                mFilters.add(filter);
            }
        }
    }

    public FilterCategory(String name) {
        mName = name;
        mFilters = new ArrayList<Filter>();
    }

    public FilterCategory(Parcel source) {
        mName = source.readString();
        // Restores the list that writeToParcel wrote with writeList; the Filter class loader lets
        // the parcel resolve each element.
        mFilters = source.readArrayList(Filter.class.getClassLoader());

    }

    public String getName() {
        return mName;
    }

    public List<Filter> getFilters() {
        return mFilters;
    }

    public void add(Filter filter) {
        mFilters.add(filter);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        // Field order must match the Parcel constructor: the name first, then the list.
        dest.writeList(mFilters);
    }

    public static final Creator<FilterCategory> CREATOR = new Creator<FilterCategory>() {
        @Override
        public FilterCategory createFromParcel(Parcel source) {
            return new FilterCategory(source);
        }

        @Override
        public FilterCategory[] newArray(int size) {
            return new FilterCategory[size];
        }
    };

    public static class Filter implements Parcelable {

        private String mId;
        private String mName;
        private int mCount;
        private boolean mIsChecked;

        public Filter( JSONObject object) throws JSONException {
            mId = object.getString("id");
            mName = object.getString("name");
            mCount = object.getInt("count");
            // Checked state never comes from JSON, so every filter parsed here starts unchecked.
            mIsChecked = false;
        }

        public Filter(String id, String name, int recipeCount) {
            mId = id;
            mName = name;
            mCount = recipeCount;
            mIsChecked = false;
        }

        public Filter(Parcel source) {
            mId = source.readString();
            mName = source.readString();
            mCount = source.readInt();
            // The boolean travels as an int, 1 for checked and 0 otherwise, matching
            // writeToParcel.
            mIsChecked = source.readInt() == 1;

        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public int getCount() {
            return mCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mId);
            dest.writeString(mName);
            dest.writeInt(mCount);
            dest.writeInt(mIsChecked ? 1 : 0);
        }

        public static final Creator<Filter> CREATOR = new Creator<Filter>() {
            @Override
            public Filter createFromParcel(Parcel source) {
                return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
        };

        public boolean isChecked() {
            return mIsChecked;
        }

        public void clearChecked() {
            mIsChecked = false;
        }

        public void setChecked() {
            mIsChecked = true;
        }
    }

    /**
     * Appends the ids of checked filters to the caller's builder. A comma goes before an id only
     * when the builder already has content, so one builder can collect ids across several
     * categories. With ids "3" and "7" checked and an empty builder the result is "3,7"; with "12"
     * already in the builder it is "12,3,7".
     */
    public void buildCsvIdList(StringBuilder sb) {
        for (Filter filter : mFilters) {
            if (filter.isChecked()) {
                if (sb.length() > 0) {
                    sb.append("," + filter.getId());
                }
                else {
                    sb.append(filter.getId());
                }
            }
        }
    }

    public void clearCheckBoxes() {
        for (Filter filter : mFilters) {
            if (filter.isChecked()) {
                filter.clearChecked();
            }
        }
    }

    /**
     * Checks the filter at childPosition and unchecks every other one, giving single-choice
     * behaviour. A position outside the list leaves all filters unchecked.
     */
    public void setSoleCheckBox(int childPosition) {
        for (int i = 0; i < getFilters().size(); i++) {
            if (i == childPosition)
                getFilters().get(i).setChecked();
             else
                getFilters().get(i).clearChecked();
        }
    }

}

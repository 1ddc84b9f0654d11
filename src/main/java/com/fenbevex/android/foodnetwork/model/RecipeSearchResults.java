/*
 * Search results that reuse RecipeMenu's JSON parsing for the base fields and add a recipe count,
 * a separately parsed recipe list, filter categories and a search type. The Parcel stores the raw
 * JSON string instead of the parsed base fields. Unparcelling feeds that string back through
 * RecipeMenu's streaming constructor and then restores the recipe and filter lists.
 * getMajorFilterCategories picks up to three named server categories and appends a fixed
 * total-time category for the top-level filter screen.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlator.tools.Log;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeSearchResults extends RecipeMenu implements Parcelable {

    public static final String FILTER_CATEGORY_TOTAL_TIME = "Total time";
    /**
     * The position in this array is the slot a matching category takes in
     * getMajorFilterCategories, so reordering it reorders the returned list.
     */
    public static final String[] MAJOR_FILTER_CATEGORIES = new String[] {
            "TALENT_ALL",
            "Meal Part",
            "Difficulty Tag"
    };

    private static final String TAG = RecipeSearchResults.class.getSimpleName();

    /**
     * Raw JSON kept so the base RecipeMenu fields can be rebuilt from it when unparcelling.
     */
    private String mBaseJsonString;

    private int mRecipeCount;
    /**
     * This list is separate from the one RecipeMenu fills; it is built with org.json in the
     * JSONObject constructor, and it is the list written to the Parcel.
     */
    private List<Recipe> mRecipes;
    private List<FilterCategory> mFilterCategories;
    /**
     * Defaults to 1 until setSearchType is called; only the JSON string and the two lists go
     * through the Parcel.
     */
    private int mSearchType = 1;

    public static final Parcelable.Creator<RecipeSearchResults> CREATOR = new Creator<RecipeSearchResults>() {

        @Override
        public RecipeSearchResults createFromParcel(Parcel source) {
            // Returns null when re-parsing the stored JSON throws IOException, after logging the
            // message.
            RecipeSearchResults rsr = null;
            try {
                rsr = new RecipeSearchResults(source);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            return rsr;
        }

        @Override
        public RecipeSearchResults[] newArray(int size) {
            return new RecipeSearchResults[size];
        }
    };


    public RecipeSearchResults(Parcel source) throws IOException {
        // The string has to be read first because writeToParcel writes it before the two lists.
        this(source.readString());

        mRecipes = source.readArrayList(Recipe.class.getClassLoader());
        mFilterCategories = source.readArrayList(FilterCategory.class.getClassLoader());
    }

    private RecipeSearchResults(String baseJsonString) throws IOException {
        super(new JsonReader(new StringReader(baseJsonString)));

        mBaseJsonString = baseJsonString;
    }

    public RecipeSearchResults(JSONObject object) throws JSONException, IOException {
        // The object is parsed twice: first as a stream by RecipeMenu for id, name, description
        // and images, then again below with org.json for the count, the recipes and the filters.
        super(new JsonReader(new StringReader(object.toString())));

        mBaseJsonString = object.toString();
        // getInt and getJSONArray throw JSONException when recipe_count or recipes is missing,
        // while filter_categories is optional through optJSONArray.
        mRecipeCount = object.getInt("recipe_count");

        mRecipes = new ArrayList<Recipe>();
        JSONArray ja_recipes = object.getJSONArray("recipes");
        for (int i = 0; i < ja_recipes.length(); ++i) {
            Recipe recipe = null;
            try {
                recipe = new Recipe(ja_recipes.getJSONObject(i));
            } catch (IllegalArgumentException ex) {
                // Skip the recipe.
            }
            if (recipe != null)
                mRecipes.add(recipe);
        }

        mFilterCategories = new ArrayList<FilterCategory>();
        JSONArray ja_filter_categories = object.optJSONArray("filter_categories");
        if (ja_filter_categories != null) {
            for (int i = 0; i < ja_filter_categories.length(); ++i) {
                FilterCategory filterCat = new FilterCategory(ja_filter_categories.getJSONObject(i));
                mFilterCategories.add(filterCat);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBaseJsonString);
        dest.writeList(mRecipes);
        dest.writeList(mFilterCategories);
    }

    public int getRecipeCount() {
        return mRecipeCount;
    }

    public ArrayList<FilterCategory> getMajorFilterCategories() {
        // Four slots: 0 to 2 take categories that match MAJOR_FILTER_CATEGORIES by position, and 3
        // is reserved for total time; if two categories share a major name, the later one
        // overwrites the earlier.
        FilterCategory[] majorCategories = new FilterCategory[4];

        for (FilterCategory filterCategory : mFilterCategories) {
            int index = isMajorCategory(filterCategory.getName());
            if (index >= 0 && index < MAJOR_FILTER_CATEGORIES.length) {
                majorCategories[index] = filterCategory;
            }
        }

        // Create the "total time" FilterCategory.
        FilterCategory timeFilterCategory = new FilterCategory(FILTER_CATEGORY_TOTAL_TIME);
        // Three fixed time filters, each created with 0 as the third argument.
        FilterCategory.Filter timeFilter = new FilterCategory.Filter("LT-30", "Less than 30 mins", 0);
        timeFilterCategory.add(timeFilter);
        timeFilter = new FilterCategory.Filter("LT-60", "Less than 60 mins", 0);
        timeFilterCategory.add(timeFilter);
        timeFilter = new FilterCategory.Filter("LT-90", "Less than 90 mins", 0);
        timeFilterCategory.add(timeFilter);
        majorCategories[3] = timeFilterCategory;

        // Only add the valid major categories.
        ArrayList<FilterCategory> rval = new ArrayList<FilterCategory>();
        // Empty slots are dropped, so the categories "meal part" and "Cuisine" give [the Meal Part
        // category, Total time], and total time is always last.
        for (int i = 0; i < 4; ++i) {
            if (majorCategories[i] != null) {
                rval.add(majorCategories[i]);
            }
        }

        return rval;
    }

    /*
     * Determines if we should display the filter category on the top level
     * filters screen or not.
     *
     * return index 0-based if we should include it, <0 otherwise
     */
    private int isMajorCategory(String categoryName) {
        // Returns the index of the first case-insensitive match, so "difficulty tag" gives 2; a
        // null, empty or unlisted name gives -1.
        int index = -1;
        if (!TextUtils.isEmpty(categoryName)) {
            for (int k = 0; k < MAJOR_FILTER_CATEGORIES.length; ++k) {
                if (categoryName.equalsIgnoreCase(MAJOR_FILTER_CATEGORIES[k])) {
                    index = k;
                    return index;
                }
            }
        }
        return index;
    }

    /*
     * Sets what type of search we did to get the RecipeSearchResults.
     */
    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    /*
     * Returns the type of search that was done to get the RecipeSearchResults.
     */
    public int getSearchType() {
        return mSearchType;
    }
}

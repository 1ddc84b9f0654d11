/*
 * A named menu of recipes with an optional ID, description and image list, built from a JSON
 * object, a bare JSON recipe array, plain values or a Parcel, and written back to a Parcel. Both
 * JSON constructors pass each recipe through Recipe's streaming constructor and drop any recipe
 * whose parsing throws IllegalArgumentException. writeToParcel and the Parcel constructor must
 * keep the same field order, since the Parcel carries no field names.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlator.tools.Log;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecipeMenu extends BaseImagedModel implements Parcelable {
    private static final String TAG = RecipeMenu.class.getSimpleName();

    private String mId;
    private String mName;
    private String mDescription;
    /**
     * Starts empty so the list-based and bare-array constructors can append to it directly; the
     * JSON object constructor replaces it when a recipes key appears.
     */
    private ArrayList<Recipe> mRecipes = new ArrayList<Recipe>();

    public static final Parcelable.Creator<RecipeMenu> CREATOR = new Creator<RecipeMenu>() {

        @Override
        public RecipeMenu createFromParcel(Parcel source) {
            return new RecipeMenu(source);
        }

        @Override
        public RecipeMenu[] newArray(int size) {
            return new RecipeMenu[size];
        }
    };

    /**
     * Reads values in the exact order writeToParcel writes them: id, name, description, recipes,
     * images.
     */
    public RecipeMenu(Parcel source) {
        mId = source.readString();
        mName = source.readString();
        mDescription = source.readString();
        mRecipes = source.readArrayList(Recipe.class.getClassLoader());
        mImages = source.readArrayList(Image.class.getClassLoader());
    }

    public RecipeMenu(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // A NULL token in name position is logged and skipped here, because nextName would
            // throw on it.
            JsonToken token = reader.peek();
            if(token == JsonToken.NULL) {
                Log.e(TAG, "Error parsing Json: Expected a name but was NULL - skipping value!!!");
                reader.skipValue();
                continue;
            }
            String name = reader.nextName();

            if (name.equals("id")) {
                mId = reader.nextString();
            } else if (name.equals("name")) {
                mName = reader.nextString();
            } else if (name.equals("description")) {
                mDescription = reader.nextString();
            } else if (name.equals("images")) {
                mImages = readImages(reader);
            } else if (name.equals("recipes")) {
                // Resetting the list before readRecipes appends means a second recipes key
                // replaces the first rather than extending it.
                mRecipes = new ArrayList<Recipe>();
                readRecipes(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public RecipeMenu(String menuName, JsonReader reader) throws IOException {
        mName = menuName;

        // The recipes must come as a top-level array; any other value is logged with a stack trace
        // and skipped, so the reader moves past it and the recipe list stays empty.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                // Null array elements were skipped above; a recipe that throws
                // IllegalArgumentException stays null and is not added, while an IOException still
                // propagates to the caller.
                Recipe recipe = null;
                try {
                    recipe = new Recipe(reader);
                } catch (IllegalArgumentException ex) {
                    // Skip the recipe.
                }
                if (recipe != null)
                    mRecipes.add(recipe);
            }
            reader.endArray();
        } else {
            Log.e(TAG, "Expected a recipe menu array, but service returned this type:-" + reader.peek(), new Throwable());
            reader.skipValue();
        }
    }

    public RecipeMenu(String id, String name, String description) {
        mId = id;
        mName = name;
        mDescription = description;
    }

    public RecipeMenu(String name, List<Recipe> recipeList) {
        mName = name;
        mRecipes.addAll(recipeList);
    }

    /**
     * Consumes one JSON array and appends each recipe that parses to mRecipes, so a caller that
     * wants to replace the list must reset it first.
     */
    private void readRecipes(JsonReader reader) throws IOException {

        reader.beginArray();
        while (reader.hasNext()) {
            Recipe recipe = null;
            try {
                recipe = new Recipe(reader);
            } catch (IllegalArgumentException ex) {
                // Skip the recipe.
            }
            if (recipe != null)
                mRecipes.add(recipe);
        }
        reader.endArray();

    }


    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public ArrayList<Recipe> getRecipes() {
        return mRecipes;
    }

    @Override
    public List<Image> getImages() {
        return mImages;
    }

    public ImageDetail getPrimaryImage(String size_type) {
        // Returns null when there is no image list, the list is empty or the first image has no
        // details; otherwise returns the first image's detail for size_type.
        return ((getImages() == null) ? null : ((getImages().size() < 1) ? null : ((getImages().get(0).getImageDetails() == null) ? null : getImages().get(0).getImage(size_type))));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the read order of the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeList(mRecipes);
        dest.writeList(mImages);
    }
}

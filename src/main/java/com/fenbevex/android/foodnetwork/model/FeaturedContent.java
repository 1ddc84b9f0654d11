/*
 * Builds a featured-content model by streaming one JSON object through a Gson JsonReader. It keeps
 * id, name, description, images and a list of recipe menus, and skips every other key. The
 * constructor drives the whole parse: each recognised key hands the reader to a step that consumes
 * exactly that value, so the reader is left on the next key.
 */
package com.fenbevex.android.foodnetwork.model;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class FeaturedContent extends BaseImagedModel {

    private String mId;
    private String mName;
    private String mDescription;

    private List<RecipeMenu> mMenus;


    public FeaturedContent(final JsonReader reader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                mId = reader.nextString();
            } else if (name.equals("name")) {
                mName = reader.nextString();
            } else if (name.equals("description")) {
                mDescription = reader.nextString();
            } else if (name.equals("images")) {
                mImages = readImages(reader);
            } else if (name.equals("menus")) {
                // The list is created only when a "menus" key is present, so getMenus returns null
                // for objects without one. readRecipeMenus adds into this field, so the list must
                // exist before it is called.
                mMenus = new ArrayList<RecipeMenu>();
                readRecipeMenus(reader);
            } else {
                // Unknown keys must be skipped, not ignored, or the next nextName call would land
                // on a value and throw.
                reader.skipValue();
            }
        }

        reader.endObject();
    }

    private void readRecipeMenus(final JsonReader reader) throws IOException {

        reader.beginArray();
        while (reader.hasNext()) {
            mMenus.add(new RecipeMenu(reader));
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

    public List<RecipeMenu> getMenus() {
        return mMenus;
    }

    @Override
    public List<Image> getImages() {
        return mImages;
    }


    /**
     * Joins the object's keys with each one preceded by ", ", so keys "a" and "b" give ", a, b"
     * and an empty object gives "".
     */
    protected String getTags(JSONObject object) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String key = it.next();
            sb.append(", " + key);
        }
        return sb.toString();
    }

}

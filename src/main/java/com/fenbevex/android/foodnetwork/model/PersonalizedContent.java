/*
 * Holds a list of recipe menus, passed between components as a Parcelable. The list is filled
 * either from a JsonReader's "menus" array or one menu at a time through add. Lookups match menu
 * names case-insensitively, and getSummary gives a one-line count of recipes per menu.
 */
package com.fenbevex.android.foodnetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PersonalizedContent implements Parcelable {

    /**
     * Starts empty so add works on a default-constructed instance. The JsonReader constructor
     * replaces the list only when a "menus" key appears.
     */
    private List<RecipeMenu> mMenus = new ArrayList<RecipeMenu>();


    public PersonalizedContent() {
    }

    public PersonalizedContent(Parcel source) {
        // Reads back the list written by writeList, using RecipeMenu's class loader to resolve the
        // list elements.
        mMenus = source.readArrayList(RecipeMenu.class.getClassLoader());
    }

    public PersonalizedContent(final JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.nextName().equals("menus")) {
                mMenus = readMenus(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

    }

    private static List<RecipeMenu> readMenus(final JsonReader reader) throws IOException {
        List<RecipeMenu> menuList = new ArrayList<RecipeMenu>();
        reader.beginArray();
        while (reader.hasNext()) {
            menuList.add(new RecipeMenu(reader));
        }
        reader.endArray();
        return menuList;
    }

    public List<RecipeMenu> getMenus() {
        return mMenus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mMenus);
    }

    public static final Creator<PersonalizedContent> CREATOR = new Creator<PersonalizedContent>() {
        @Override
        public PersonalizedContent createFromParcel(Parcel source) {
            return new PersonalizedContent(source);
        }

        @Override
        public PersonalizedContent[] newArray(int size) {
            return new PersonalizedContent[size];
        }
    };

    public void add(String recipeListType, JsonReader reader) throws IOException {
        mMenus.add(new RecipeMenu(recipeListType, reader));
    }

    /**
     * True only when a menu with this name, ignoring case, also has at least one recipe. getMenu,
     * by contrast, returns a matching menu even when it is empty.
     */
    public boolean containsRecipeList(String recipeListType) {
        boolean containsList = false;
        for (RecipeMenu list : getMenus()) {
            if (list.getName().equalsIgnoreCase(recipeListType) && list.getRecipes().size() > 0) {
                containsList = true;
                break;
            }
        }
        return containsList;
    }


    /**
     * Returns the first menu whose name matches ignoring case, or null when none does.
     */
    public RecipeMenu getMenu(String recipeListType) {
        RecipeMenu menu = null;
        for (RecipeMenu list : getMenus()) {
            if (list.getName().equalsIgnoreCase(recipeListType)) {
                menu = list;
                break;
            }
        }
        return menu ;
    }


    /**
     * Each menu adds "name count recipes, ". So a "dinner" menu with 3 recipes and a "lunch" menu
     * with 0 give "dinner 3 recipes, lunch 0 recipes, " with a trailing separator, and no menus
     * give "".
     */
    public String getSummary() {
        StringBuilder summary = new StringBuilder();
        for (RecipeMenu list : getMenus()) {
            summary.append(list.getName() + " " + list.getRecipes().size() + " recipes, ");
        }
        return summary.toString();
    }


}

/*
 * Recipe collection content that adds no behaviour of its own; the FeaturedContent constructor
 * parses the whole reader.
 */
package com.fenbevex.android.foodnetwork.model;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class RecipeCollections extends FeaturedContent {

    private static final String TAG = RecipeCollections.class.getSimpleName();

    public RecipeCollections(JsonReader reader) throws IOException {
        super(reader);
    }
}

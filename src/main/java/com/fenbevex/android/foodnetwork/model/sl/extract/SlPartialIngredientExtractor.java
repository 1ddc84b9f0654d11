/*
 * One recursive method walks the whole document and carries the name of the field it is reading,
 * so an item array is recognised by its field name alone, wherever it sits. The reader is consumed
 * here and closed even when reading fails.
 */
package com.fenbevex.android.foodnetwork.model.sl.extract;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashSet;

/**
 * Reads the shopping-list answer of a write call and collects every entry of its
 * "shoppingListItem" arrays (at any depth, e.g. shoppingList → aisle[] → shoppingListItem[]) as a
 * {@link SlPartialIngredient}: id, aggregated title and crossed-off state.
 */
public class SlPartialIngredientExtractor {

    private static final String ITEM_ARRAY = "shoppingListItem";

    private final JsonReader mJsonReader;

    public SlPartialIngredientExtractor(JsonReader jsonReader) {
        mJsonReader = jsonReader;
    }

    public HashSet<SlPartialIngredient> getPartialIngredients() throws IOException {
        HashSet<SlPartialIngredient> result = new HashSet<SlPartialIngredient>();
        try {
            // The root value has no field name, so a top-level array is never taken as an item
            // list.
            readValue(null, result);
        } finally {
            mJsonReader.close();
        }
        return result;
    }

    private void readValue(String name, HashSet<SlPartialIngredient> result) throws IOException {
        JsonToken token = mJsonReader.peek();
        if (token == JsonToken.BEGIN_OBJECT) {
            mJsonReader.beginObject();
            while (mJsonReader.hasNext()) {
                readValue(mJsonReader.nextName(), result);
            }
            mJsonReader.endObject();
        } else if (token == JsonToken.BEGIN_ARRAY) {
            mJsonReader.beginArray();
            while (mJsonReader.hasNext()) {
                // Only objects directly inside a "shoppingListItem" array count, and the
                // ingredient constructor must read its whole object or this hasNext loop resumes
                // mid-object. Anything else here, such as a nested array, is walked with no name.
                if (ITEM_ARRAY.equals(name) && mJsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                    result.add(new SlPartialIngredient(mJsonReader));
                } else {
                    readValue(null, result);
                }
            }
            mJsonReader.endArray();
        } else {
            mJsonReader.skipValue();
        }
    }
}

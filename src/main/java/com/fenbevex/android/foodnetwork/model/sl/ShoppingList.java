/*
 * Builds an in-memory shopping list by streaming a JSON API reply: fromJsonResponse finds the
 * "shoppingList" object and hands the reader to the constructor, which fills the aisle and recipe
 * lists, each element parsed by its own constructor from the same reader. Parsing is forward-only,
 * so every branch must consume exactly one value to keep the reader aligned.
 */
package com.fenbevex.android.foodnetwork.model.sl;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Models a shopping list.
 */
public class ShoppingList {

  @SuppressWarnings("unused")
  private static final String TAG = ShoppingList.class.getSimpleName();

  private List<SlAisle> mAisles;
  private List<SlRecipe> mRecipes;

  public ShoppingList(JsonReader reader) throws IOException, JSONException {

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // A null value is skipped, leaving that list unset; a repeated key replaces the earlier
      // list.
      if (reader.peek() == JsonToken.NULL) {
        reader.skipValue();
        continue;
      }

      if (name.equals("aisle")) {
        mAisles = readAisles(reader);
      }
      else if (name.equals("recipe")) {
        mRecipes = readRecipes(reader);
      }
      else {
        reader.skipValue();
      }
    }
    reader.endObject();

    // Checks
    if (mAisles == null && mRecipes == null) {
      // An object with neither list, or with both null, is rejected; one list alone is accepted
      // and the other stays null.
      throw new JSONException("Failed to retrieve any data!");
    }
  }

  public List<SlAisle> getAisles() {
    return mAisles;
  }

  public List<SlRecipe> getRecipes() {
    return mRecipes;
  }

  /**
   * Flattens the ingredients of every recipe in recipe order; aisles are not consulted.
   */
  public List<SlIngredient> getAllIngredients() {
    List<SlIngredient> ingredients = new ArrayList<SlIngredient>();
    for (SlRecipe recipe : mRecipes) {
      ingredients.addAll(recipe.getIngredients());
    }

    return ingredients;
  }

  private List<SlAisle> readAisles(JsonReader reader)
      throws IOException, JSONException {

    List<SlAisle> aisles = new ArrayList<SlAisle>();
    reader.beginArray();
    while (reader.hasNext()) {
      aisles.add(new SlAisle(reader));
    }
    reader.endArray();

    return aisles;
  }

  private List<SlRecipe> readRecipes(JsonReader reader)
      throws IOException, JSONException {

    List<SlRecipe> recipes = new ArrayList<SlRecipe>();
    reader.beginArray();
    while (reader.hasNext()) {
      recipes.add(new SlRecipe(reader));
    }
    reader.endArray();

    return recipes;
  }

  /**
   * Parses API response.
   */
  public static ShoppingList fromJsonResponse(JsonReader reader)
      throws IOException, JSONException {

    // Stays null, and is returned as null, when the reply has no "shoppingList" key or its value
    // is null.
    ShoppingList sl = null;

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (reader.peek() == JsonToken.NULL) {
        reader.skipValue();
        continue;
      }

      if (name.equals("shoppingList")) {
        sl = new ShoppingList(reader);
      }
      else {
        reader.skipValue();
      }
    }
    reader.endObject();

    return sl;
  }
}

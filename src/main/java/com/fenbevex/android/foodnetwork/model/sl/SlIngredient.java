/*
 * Represents one shopping-list ingredient row, created from a streamed JSON object, an
 * ingredients-table cursor, an older recipe detail, user-entered text, or the reply to a post
 * request, and written back through ContentValues. Besides the server fields it keeps three local
 * flags, crossed, removed and synced, stored as 0/1 integers and read back as nonzero-is-true.
 * setCrossed clears the synced flag when the crossed state changes, so the flag tracks whether
 * local edits still need sending. The table links each row to a recipe and an aisle by foreign
 * keys that cascade updates and deletes.
 */
package com.fenbevex.android.foodnetwork.model.sl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.fenbevex.android.foodnetwork.model.RecipeDetailGroup;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Models an ingredient. Ingredients in DB:
 * [ingID, recipeID, ingName, ingNameAggregated, ingAisleID, ingCrossedState]
 */
public class SlIngredient extends BaseSlModel {

  // Database columns
  public static enum Column {
    /**
     * TABLE_NAME is a compile-time constant, so these qualified names, such as "ingredients._id",
     * are fixed when the enum is built.
     */
    _id(TABLE_NAME + "._id"),
    INGREDIENT_ID(TABLE_NAME + ".INGREDIENT_ID"),
    RECIPE_ID(TABLE_NAME + ".RECIPE_ID"),
    AISLE_ID(TABLE_NAME + ".AISLE_ID"),
    NAME(TABLE_NAME + ".NAME"),
    NAME_AGGREGATED(TABLE_NAME + ".NAME_AGGREGATED"),
    CROSSED(TABLE_NAME + ".CROSSED"),
    REMOVED(TABLE_NAME + ".REMOVED"),
    SYNCED(TABLE_NAME + ".SYNCED");

    private String mFullColumnName;

    private Column(String fullColumnName) {
      mFullColumnName = fullColumnName;
    }

    public String fullName() {
      return mFullColumnName;
    }

    public static String[] valuesAsStrings() {
      Column[] values = Column.values();
      String[] columnsStrings = new String[values.length];
      for (int i = 0; i < values.length; i++) {
        columnsStrings[i] = values[i].name();
      }

      return columnsStrings;
    }

    /**
     * Same order as valuesAsStrings but table-qualified, which keeps column names distinct when a
     * query joins other tables.
     */
    public static String[] getAllFullNames() {
      Column[] values = Column.values();
      String[] columnsStrings = new String[values.length];
      for (int i = 0; i < values.length; i++) {
        columnsStrings[i] = values[i].fullName();
      }

      return columnsStrings;
    }
  };

  public static final String TABLE_NAME = "ingredients";

  /**
   * Local row key; only the cursor constructor sets it, so other instances keep 0.
   */
  private long _Id;
  private String mId;
  /**
   * Defaults for ingredients not tied to a recipe or aisle; SlAisle.onCreate inserts a row with
   * this aisle id, so the aisle foreign key has a target.
   */
  private String mRecipeId = "misc";
  private String mAisleId = SlAisle.AISLE_ID_UNSORTED;
  private String mName;
  private String mNameAggregated;

  private boolean mCrossed = false;
  private boolean mRemoved = false;
  /**
   * False until something calls setSynced(true); a change of crossed state resets it.
   */
  private boolean mSynced = false;

  public SlIngredient() {}

  /**
   * @param cursor with ALL columns from the ingredients TABLE_NAME
   */
  public SlIngredient(Cursor cursor) {
    // Needs bare column names from this table; each flag column is true for any nonzero value,
    // matching the 1/0 written by getContentValues.
    _Id = cursor.getLong(cursor.getColumnIndexOrThrow(Column._id.name()));
    mId = cursor.getString(cursor.getColumnIndexOrThrow(Column.INGREDIENT_ID
        .name()));
    mRecipeId = cursor.getString(cursor.getColumnIndexOrThrow(Column.RECIPE_ID
        .name()));
    mAisleId = cursor.getString(cursor.getColumnIndexOrThrow(Column.AISLE_ID
        .name()));
    mName = cursor.getString(cursor.getColumnIndexOrThrow(Column.NAME.name()));
    mNameAggregated = cursor.getString(cursor.getColumnIndexOrThrow(Column.NAME_AGGREGATED.name()));
    mCrossed = cursor.getInt(cursor.getColumnIndexOrThrow(Column.CROSSED
        .name())) != 0;
    mRemoved = cursor.getInt(cursor.getColumnIndexOrThrow(Column.REMOVED
        .name())) != 0;
    mSynced = cursor.getInt(cursor.getColumnIndexOrThrow(Column.SYNCED
        .name())) != 0;
  }

  /**
   * The recipe id comes from the caller, not from the JSON object. Keys that are absent or null
   * keep the field defaults, so a missing aisleId leaves the unsorted aisle and a missing
   * crossedOff leaves false.
   */
  public SlIngredient(JsonReader reader, String id) throws JSONException, IOException {

    mRecipeId = id;

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (reader.peek() == JsonToken.NULL) {
        reader.skipValue();
        continue;
      }

      if (name.equals("id")) {
        mId = reader.nextString();
      }
      else if (name.equals("title")) {
        mName = reader.nextString();
      }
      else if (name.equals("aggregatedTitle")) {
        mNameAggregated = reader.nextString();
      }
      else if (name.equals("aisleId")) {
        mAisleId = reader.nextString();
      }
      else if (name.equals("crossedOff")) {
        // "crossedOff" may arrive as a JSON boolean, a string or a number.
        // For strings and numbers, parseBoolean gives true only for "true" in any case, and false for anything else.
        if (reader.peek() == JsonToken.BOOLEAN) {
          mCrossed = reader.nextBoolean();
        } else {
          mCrossed = Boolean.parseBoolean(reader.nextString());
        }
      }

      else {
        reader.skipValue();
      }
    }
    reader.endObject();
  }

  /*
   * Creates ingredient from an old recipe detail.
   */
  public SlIngredient(String recipeId, RecipeDetailGroup.RecipeDetail oldDetail) {
    // A null detail or null text leaves both names null; otherwise both get the same trimmed text,
    // so " 2 eggs " becomes "2 eggs". mId stays null, so the row has no server id yet.
    mRecipeId = recipeId;

    String text = oldDetail != null ? oldDetail.getTextContent() : null;
    mName = text != null ? text.trim() : null;
    mNameAggregated = text != null ? text.trim() : null;
  }

  /**
   * The text fills both names, the id stays null, and synced is set false explicitly.
   */
  public SlIngredient(String newValue, String recipeId, String aisleId) {
    mName = newValue;
    mNameAggregated = newValue;
    mRecipeId = recipeId;
    mAisleId = aisleId;
    mSynced = false;
  }

  public long get_Id() {
    return _Id;
  }
  public String getId() {
    return mId;
  }
  public String getRecipeId() {
    return mRecipeId;
  }
  public String getAisleId() {
    return mAisleId;
  }
  public String getName() {
    return mName;
  }
  public String getNameAggregated() {
    return mNameAggregated;
  }
  public void setNameAggregated(String nameAggregated) {
    mNameAggregated = nameAggregated;
  }
  public boolean isCrossed() {
    return mCrossed;
  }
  public void setCrossed(boolean crossed) {
    // Only a real change marks the item unsynced; setting the current value again keeps the synced
    // flag as it was.
    if (mCrossed != crossed) {
      mSynced = false;
    }
    mCrossed = crossed;
  }
  public boolean isRemoved() {
    return mRemoved;
  }
  /**
   * Does not touch the synced flag.
   */
  public void setRemoved(boolean removed) {
    mRemoved = removed;
  }
  public boolean isSynced() {
    return mSynced;
  }
  public void setSynced(boolean synced) {
    mSynced = synced;
  }

  /**
   * Reads only the first aisle and its first item from the reply, pairing the ingredient with that
   * aisle. Missing keys, wrong types or empty arrays throw JSONException. The recipe id is not
   * read, so it keeps the "misc" default, and synced stays false.
   */
  public static Pair<SlIngredient, SlAisle> fromPostResponse(JSONObject jsonObject)
      throws JSONException {

    // "shoppingList" -> "aisle" (Array<Aisle>)
    JSONObject reply = jsonObject.getJSONObject("shoppingList");
    JSONArray aisleModelArray = reply.getJSONArray("aisle");
    if (aisleModelArray.length() < 1) {
      throw new JSONException("aisle array is empty!");
    }

    // Aisle
    JSONObject aisleModel = aisleModelArray.getJSONObject(0);
    // "shoppingList" -> "aisle" -> "shoppingListItem"
    JSONArray itemArray = aisleModel.getJSONArray("shoppingListItem");
    if (itemArray.length() < 1) {
      throw new JSONException("item array is empty!");
    }

    // "shoppingList" -> "aisle" -> { aisleID, aisleName... }
    SlAisle aisle = new SlAisle(aisleModel.getString("id"), aisleModel.getString("title"));

    // "shoppingList" -> "aisle" -> "shoppingListItem" -> first item
    JSONObject item = itemArray.getJSONObject(0);
    SlIngredient ing = new SlIngredient();
    // Links the ingredient to the aisle built above so both halves of the pair agree on the aisle
    // id.
    ing.mAisleId = aisle.getId();
    // "shoppingList" -> "aisle" -> "shoppingListItem" -> { itemID, itemName... }
    ing.mId = item.getString("id");
    ing.mName = item.getString("title");
    ing.mNameAggregated = item.getString("aggregatedTitle");
    // org.json getBoolean accepts a JSON boolean or the text true/false, ignoring case, and throws
    // for anything else.
    ing.mCrossed = item.getBoolean("crossedOff");

    return new Pair<SlIngredient, SlAisle>(ing, aisle);
  }

  /**
   * Adds no seed rows for this table.
   */
  @Override
  public void onCreate(SQLiteDatabase database) {
    // Nothing to do
  }

  @Override
  public String getCreateSQL() {
    // Ingredient table
    StringBuilder sql = new StringBuilder();
    // INGREDIENT_ID plus RECIPE_ID is unique, so the same server item may appear once per recipe;
    // SQLite treats NULLs as distinct here, so locally created rows with a null id do not clash.
    // The foreign keys cascade, so deleting or changing a recipe or aisle id carries over to its
    // ingredients, provided foreign keys are enabled on the connection.
    sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (")
    .append(Column._id.name()).append(" INTEGER PRIMARY KEY,")
    .append(Column.INGREDIENT_ID.name()).append(" TEXT,")
    .append(Column.RECIPE_ID.name()).append(" TEXT,")
    .append(Column.AISLE_ID.name()).append(" TEXT,")
    .append(Column.NAME.name()).append(" TEXT,")
    .append(Column.NAME_AGGREGATED.name()).append(" TEXT,")
    .append(Column.CROSSED.name()).append(" INTEGER,")
    .append(Column.REMOVED.name()).append(" INTEGER,")
    .append(Column.SYNCED.name()).append(" INTEGER,")
    .append("UNIQUE (").append(Column.INGREDIENT_ID.name()).append(",").append(Column.RECIPE_ID.name())
    .append("),")
    .append("FOREIGN KEY (").append(Column.RECIPE_ID.name()).append(") REFERENCES ")
    .append("recipes").append("(").append(SlRecipe.Column.RECIPE_ID.name()).append(")")
    .append(" ON UPDATE CASCADE ON DELETE CASCADE,")
    .append("FOREIGN KEY (").append(Column.AISLE_ID.name()).append(") REFERENCES ")
    .append(SlAisle.TABLE_NAME).append("(").append(SlAisle.Column.AISLE_ID.name()).append(")")
    .append(" ON UPDATE CASCADE ON DELETE CASCADE);");

    return sql.toString();
  }

  @Override
  public ContentValues getContentValues() {
    ContentValues cv = new ContentValues();
    // _id is omitted so insert assigns it; booleans go in as 1 or 0.
    cv.put(Column.INGREDIENT_ID.name(), mId);
    cv.put(Column.RECIPE_ID.name(), mRecipeId);
    cv.put(Column.AISLE_ID.name(), mAisleId);
    cv.put(Column.NAME.name(), mName);
    cv.put(Column.NAME_AGGREGATED.name(), mNameAggregated);
    cv.put(Column.CROSSED.name(), isCrossed() ? 1 : 0);
    cv.put(Column.REMOVED.name(), isRemoved() ? 1 : 0);
    cv.put(Column.SYNCED.name(), isSynced() ? 1 : 0);

    return cv;
  }

  /**
   * Uses the same seven fields as equals and leaves out _Id and the synced flag, so a stored copy
   * and an unsynced in-memory copy with equal content hash and compare equal. 1231 and 1237 are
   * the values Boolean.hashCode gives for true and false.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((mAisleId == null) ? 0 : mAisleId.hashCode());
    result = prime * result + (mCrossed ? 1231 : 1237);
    result = prime * result + ((mId == null) ? 0 : mId.hashCode());
    result = prime * result + ((mName == null) ? 0 : mName.hashCode());
    result = prime * result + ((mNameAggregated == null) ? 0 : mNameAggregated.hashCode());
    result = prime * result + ((mRecipeId == null) ? 0 : mRecipeId.hashCode());
    result = prime * result + (mRemoved ? 1231 : 1237);
    return result;
  }

  /**
   * Compares aisle, crossed, id, name, aggregated name, recipe and removed, treating two nulls as
   * equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    SlIngredient other = (SlIngredient) obj;
    if (mAisleId == null) {
      if (other.mAisleId != null)
        return false;
    } else if (!mAisleId.equals(other.mAisleId))
      return false;
    if (mCrossed != other.mCrossed)
      return false;
    if (mId == null) {
      if (other.mId != null)
        return false;
    } else if (!mId.equals(other.mId))
      return false;
    if (mName == null) {
      if (other.mName != null)
        return false;
    } else if (!mName.equals(other.mName))
      return false;
    if (mNameAggregated == null) {
      if (other.mNameAggregated != null)
        return false;
    } else if (!mNameAggregated.equals(other.mNameAggregated))
      return false;
    if (mRecipeId == null) {
      if (other.mRecipeId != null)
        return false;
    } else if (!mRecipeId.equals(other.mRecipeId))
      return false;
    if (mRemoved != other.mRemoved)
      return false;
    return true;
  }
}

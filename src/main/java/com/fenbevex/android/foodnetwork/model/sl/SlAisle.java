/*
 * Represents a shopping-list aisle that can be read from a streamed JSON object, from an
 * aisles-table cursor row, or built directly, and written back as ContentValues. The Column enum
 * supplies bare column names, used in the table DDL and ContentValues, and table-qualified names
 * for queries that span tables. onCreate seeds the table with a fixed "unsorted" aisle, which is
 * the default aisle id of SlIngredient.
 */
package com.fenbevex.android.foodnetwork.model.sl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import org.json.JSONException;

/**
 * Models an aisle. Aisle in DB: [aisleID, aisleName]
 */
public class SlAisle extends BaseSlModel {

  // Database columns
  public static enum Column {
    _id("aisles._id"), AISLE_ID("aisles.AISLE_ID"), NAME("aisles.NAME");

    private String mFullColumnName;

    private Column(String fullColumnName) {
      mFullColumnName = fullColumnName;
    }

    public String fullName() {
      return mFullColumnName;
    }

    /**
     * Returns the bare constant names in declaration order, here {"_id", "AISLE_ID", "NAME"},
     * usable as a projection against this table alone.
     */
    public static String[] valuesAsStrings() {
      Column[] values = Column.values();
      String[] columnsStrings = new String[values.length];
      for (int i = 0; i < values.length; i++) {
        columnsStrings[i] = values[i].name();
      }

      return columnsStrings;
    }
  };

  public static final String TABLE_NAME = "aisles";

  /**
   * Fixed id and name of the default aisle; AISLE_ID is unique, so only one row can hold this id.
   */
  public static final String AISLE_ID_UNSORTED = "unsorted";
  public static final String AISLE_NAME_UNSORTED = "Unsorted";

  private String mId;
  private String mName;

  public SlAisle() {}

  /**
   * Expects reader poised at an aisle JSON object.
   */
  public SlAisle(JsonReader reader) throws JSONException, IOException {

    // Unknown keys are skipped and null values leave the field null, so a partial object yields an
    // aisle with a null id or name.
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

      else {
        reader.skipValue();
      }
    }
    reader.endObject();
  }

  /**
   * @param cursor with ALL columns from the aisles TABLE_NAME
   */
  public SlAisle(Cursor cursor) {
    // Looks columns up by bare name, so a cursor that only has qualified or aliased names makes
    // getColumnIndexOrThrow throw IllegalArgumentException.
    mId = cursor.getString(cursor.getColumnIndexOrThrow(Column.AISLE_ID
        .name()));
    mName = cursor.getString(cursor.getColumnIndexOrThrow(Column.NAME.name()));
  }

  public SlAisle(String id, String name) {
    mId = id;
    mName = name;
  }

  public static SlAisle buildUnsortedAisle() {
    return new SlAisle(SlAisle.AISLE_ID_UNSORTED, SlAisle.AISLE_NAME_UNSORTED);
  }

  // No setters
  public String getId() {
    return mId;
  }
  public String getName() {
    return mName;
  }

  /**
   * CONFLICT_REPLACE against the unique AISLE_ID makes a repeat call replace the unsorted row
   * instead of failing or adding a second one.
   */
  @Override
  public void onCreate(SQLiteDatabase database) {
    // Add the default "unsorted" aisle
    database.insertWithOnConflict(SlAisle.TABLE_NAME, Column.AISLE_ID.name(),
        SlAisle.buildUnsortedAisle()
        .getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public String getCreateSQL() {
    // Aisle table
    StringBuilder sql = new StringBuilder();
    // _id is the local integer key; AISLE_ID holds the id string read from JSON, which ingredients
    // reference through their foreign key.
    sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (")
        .append(Column._id.name()).append(" INTEGER PRIMARY KEY,")
        .append(Column.AISLE_ID.name()).append(" TEXT UNIQUE,")
        .append(Column.NAME.name()).append(" TEXT); ");

    // The returned string holds two statements, the table and a unique index on AISLE_ID.
    sql.append("CREATE UNIQUE INDEX IF NOT EXISTS idx_unq_")
    .append(Column.AISLE_ID.name()).append(" ON ").append(TABLE_NAME)
    .append("(").append(Column.AISLE_ID.name()).append(");");

    return sql.toString();
  }

  @Override
  public ContentValues getContentValues() {
    ContentValues cv = new ContentValues();
    // _id is left out, so SQLite assigns the row key on insert.
    cv.put(Column.AISLE_ID.name(), mId);
    cv.put(Column.NAME.name(), mName);

    return cv;
  }

  @Override
  public int hashCode() {
    // Hashes only id and name, matching equals; with both null the result is 31 * (31 * 1 + 0) + 0
    // = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((mId == null) ? 0 : mId.hashCode());
    result = prime * result + ((mName == null) ? 0 : mName.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    SlAisle other = (SlAisle) obj;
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
    return true;
  }
}

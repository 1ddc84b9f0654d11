/*
 * Stores one free-text note per recipe in the recipe_notes SQLite table and converts notes to and
 * from cursor rows and ContentValues for the provider path in CONTENT_URI. Because recipe_id is
 * the primary key, a second row for the same recipe conflicts with the first.
 */
package com.fenbevex.android.foodnetwork.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fenbevex.android.foodnetwork.db.ItkDbHelper;
import com.fenbevex.android.foodnetwork.db.ItkDbProvider;

public class RecipeNotes implements ItkDbHelper.DatabaseTable {

    private static final String TAG = RecipeNotes.class.getSimpleName();

    public static final String TABLE_NAME = "recipe_notes";
    /**
     * IF NOT EXISTS lets both onCreate and onUpgrade run this statement against a database that
     * already has the table.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            Column.RECIPE_ID + " TEXT PRIMARY KEY," +
            Column.TEXT + " TEXT" +
            ");";

    public static final Uri CONTENT_URI = Uri.parse(ItkDbProvider.getContentURIString() + "/"
            + TABLE_NAME);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/"
            + ItkDbProvider.getVndPath() + "." + TABLE_NAME;

    private String mRecipeId;
    private String mText;

    public RecipeNotes() {
    }

    public RecipeNotes(String recipeId, String text) {
        mRecipeId = recipeId;
        mText = text;
    }

    /**
     * The cursor must already sit on a row; getColumnIndex returns -1 when a column is missing
     * from the projection.
     */
    public RecipeNotes(Cursor cursor) {
        mRecipeId = cursor.getString(cursor.getColumnIndex(Column.RECIPE_ID));
        mText = cursor.getString(cursor.getColumnIndex(Column.TEXT));
    }

    public String getRecipeId() {
        return mRecipeId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public ContentValues getContentValues() {
        // Both columns are always put, so a null text is written as an SQL NULL.
        ContentValues cv = new ContentValues();
        cv.put(Column.RECIPE_ID, mRecipeId);
        cv.put(Column.TEXT, mText);
        return cv;
    }

    public static final class Column {
        public static final String RECIPE_ID = "recipe_id";
        public static final String TEXT = "text";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than schema version 7 get the table created here; newer ones are left as
        // they are.
        if (oldVersion < 7) {
            onCreate(db);
        }
    }
}

/*
 * Reads and deletes per-recipe notes through a content provider, matching rows on a recipe_id
 * column. The class is also an SQLiteOpenHelper for itk.db at version 9. Its note methods,
 * however, go through the ContentResolver taken from the constructor's context, not through the
 * helper's own database.
 */
package com.fenbevex.android.foodnetwork.database.legacy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

public class LegacyDatabase extends SQLiteOpenHelper {

    private static final String logTag = LegacyDatabase.class.getSimpleName();

    public static final Uri recipeNotesUri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + LegacyNotesProvider.AUTHORITY + "/recipe_notes");
    private final ContentResolver contentResolver;

    public LegacyDatabase(Context context) {
        super(context, "itk.db", null, 9);
        contentResolver = context.getContentResolver();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(logTag, "Legacy Database successfully created.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Returns the text column of the first matching row. It returns null when the query yields no
     * cursor or no rows, and any further matching rows are ignored.
     */
    public String getNoteForRecipe(String nid) {
        return readNoteText(contentResolver.query(recipeNotesUri, null,"recipe_id=?", new String[]{nid}, null));
    }

    private String readNoteText(Cursor cursor) {
        String noteText = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                noteText = cursor.getString(cursor.getColumnIndex("text"));
            }
            // The cursor is closed here, so callers never hold it open.
            cursor.close();
        }
        return noteText;
    }

    public boolean deleteNoteForRecipe(String nid) {
        // Returns true when at least one row was deleted; a recipe id with no note gives false.
        return contentResolver.delete(recipeNotesUri, "recipe_id=?", new String[]{nid}) > 0;
    }
}

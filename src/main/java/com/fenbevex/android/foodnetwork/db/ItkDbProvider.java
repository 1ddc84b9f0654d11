/*
 * Exposes one SQLite table through the ContentProvider interface. Each operation first passes its
 * uri through table(), which accepts only the notes path and throws for anything else. It then
 * runs the matching call on the database of the helper that onCreate builds. Insert, delete and
 * update announce a change on the uri, and query registers its cursor for that same uri, so open
 * cursors hear of each write.
 */
package com.fenbevex.android.foodnetwork.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fenbevex.android.foodnetwork.model.RecipeNotes;

/**
 * Content provider of the app database (ItkDbHelper): the recipe notes table, addressed as
 * content://AUTHORITY/recipe_notes. Rows are keyed by recipe id; an insert replaces the note of
 * the same recipe.
 */
public class ItkDbProvider extends ContentProvider {

    public static final String AUTHORITY = "com.fenbevex.android.foodnetwork.db.ItkDbProvider";
    private static final String CONTENT_URI_STRING = "content://" + AUTHORITY;
    private static final String VND_PATH = "vnd.fenbevex.itk";

    private static final int URI_CODE_NOTES = 1;
    /**
     * Answers NO_MATCH for every uri except the single registered path; a path with an id
     * appended, such as recipe_notes/7, is not registered and so is rejected.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(AUTHORITY, RecipeNotes.TABLE_NAME, URI_CODE_NOTES);
    }

    private ItkDbHelper mDbHelper;

    public static String getContentURIString() {
        return CONTENT_URI_STRING;
    }

    public static String getVndPath() {
        return VND_PATH;
    }

    @Override
    public boolean onCreate() {
        mDbHelper = new ItkDbHelper(getContext());
        return true;
    }

    /**
     * The one uri check shared by query, getType, insert, delete and update: an unknown uri fails
     * with IllegalArgumentException before any database is touched.
     */
    private String table(Uri uri) {
        if (sUriMatcher.match(uri) != URI_CODE_NOTES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return RecipeNotes.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = mDbHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        // Watching the same uri that the write methods notify lets this cursor's observers learn
        // of later changes.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        table(uri);
        return RecipeNotes.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = mDbHelper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict signals failure with -1; the caller then gets null and no change is
        // announced.
        if (rowId < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // With row id 7 the result is the notes uri followed by /7.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mDbHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mDbHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}

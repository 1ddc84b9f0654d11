/*
 * Exposes the legacy recipe_notes table through a content provider that only reads and deletes.
 * query returns a cursor registered for change notifications on the request URI, and delete
 * notifies that same URI so those cursors see the change. onCreate must run first because it
 * builds the database helper and resolver that both methods use. insert, update and getType do
 * nothing and return null or 0.
 */
package com.fenbevex.android.foodnetwork.database.legacy;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import timber.log.Timber;

@Instrumented
public class LegacyNotesProvider extends ContentProvider {

    public static final String TAG = LegacyNotesProvider.class.getSimpleName();
    /**
     * Built from the simple class name, so renaming the class changes the authority, which here is
     * "com.fenbevex.android.foodnetwork.database.legacy.LegacyNotesProvider".
     */
    public static final String AUTHORITY_SUFFIX = ".database.legacy." + TAG;
    public static final String AUTHORITY =
            "com.fenbevex.android.foodnetwork" + AUTHORITY_SUFFIX;

    public ContentResolver resolver;
    public LegacyDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new LegacyDatabaseHelper(getContext());
        resolver = getContext().getContentResolver();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // The table is fixed whatever the URI says; the URI is used only for change notification.
        queryBuilder.setTables("recipe_notes");
        // Stays null if opening the database or running the query throws, so callers can receive a
        // null cursor.
        Cursor recipeNotesCursor = null;
        try {
            final SQLiteDatabase database = dbHelper.getReadableDatabase();

            recipeNotesCursor = queryBuilder.query(
                    database,
                    projection, selection, selectionArgs, null, null,
                    sortOrder);

            // Registering the URI lets notifyChange in delete tell observers of this cursor that
            // its data changed.
            recipeNotesCursor.setNotificationUri(resolver, uri);
        } catch(Exception e) {
            Timber.d("Data is not what we are expecting or support.");
        }

        return recipeNotesCursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Goes through New Relic's instrumentation when the database is a framework SQLiteDatabase.
        int numRowsDeleted = !(db instanceof SQLiteDatabase)
                ? db.delete("recipe_notes", selection, selectionArgs)
                : SQLiteInstrumentation.delete(db, "recipe_notes", selection, selectionArgs);

        // Notifies even when no rows were removed.
        resolver.notifyChange(uri, null);
        return numRowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

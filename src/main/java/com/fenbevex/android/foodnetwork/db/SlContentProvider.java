package com.fenbevex.android.foodnetwork.db;

import android.accounts.Account;
import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SyncInfo;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.db.SlDatabaseHelper.DatabaseTable;
import com.fenbevex.android.foodnetwork.model.sl.SlAisle;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;
import com.fenbevex.android.foodnetwork.sync.SyncAdapter;
import com.fenbevex.android.foodnetwork.sync.SyncProcess;

import java.util.HashMap;
import java.util.List;

public class SlContentProvider extends ContentProvider {
    private static final String TAG = SlContentProvider.class.getSimpleName();
    /**
     * The authority is the class's canonical name, so renaming or moving this class changes the
     * authority and every URI built from it.
     */
    private static final String AUTHORITY = SlContentProvider.class.getCanonicalName();
    private static final String CONTENT_URI_STRING = "content://" + AUTHORITY;

    /** Mime types for DIR types {@value #CONTENT_TYPE_DIR} and for ITEM types {@value #CONTENT_TYPE_ITEM} */
    private static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/", CONTENT_TYPE_ITEM = "vnd.android.cursor.item/";

    /** {@value #VND_PATH} */
    private static final String VND_PATH = "vnd.fenbevex.android.foodnetwork";

    // URI matcher codes
    private static final int URI_CODE_RECIPE = 1;
    private static final int URI_CODE_INGREDIENT = 2;
    private static final int URI_CODE_AISLE = 3;
    private static final int URI_CODE_INGREDIENT_DISTINCT = 4;

    /** {@value #URI_PATH_DISTINCT} */
    private static final String URI_PATH_DISTINCT = "distinct";

    /**
     * The matcher keys on the full path, so "ingredients" and "ingredients/distinct" are separate
     * codes and neither matches with a trailing id.
     */
    private static UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Holds only the three table classes registered below; any other class gets null from
     * getContentUri.
     */
    private static final HashMap<Class<? extends DatabaseTable>, Uri> BASE_CONTENT_URIS = new HashMap<Class<? extends DatabaseTable>, Uri>();

    private SlDatabaseHelper mDatabaseHelper;

    static {
        sUriMatcher.addURI(AUTHORITY, "recipes", URI_CODE_RECIPE);
        sUriMatcher.addURI(AUTHORITY, "ingredients", URI_CODE_INGREDIENT);
        sUriMatcher.addURI(AUTHORITY, "aisles", URI_CODE_AISLE);
        sUriMatcher.addURI(AUTHORITY, "ingredients/" + URI_PATH_DISTINCT, URI_CODE_INGREDIENT_DISTINCT);

        BASE_CONTENT_URIS.put(SlRecipe.class, Uri.parse(CONTENT_URI_STRING + "/recipes"));
        BASE_CONTENT_URIS.put(SlIngredient.class, Uri.parse(CONTENT_URI_STRING + "/ingredients"));
        BASE_CONTENT_URIS.put(SlAisle.class, Uri.parse(CONTENT_URI_STRING + "/aisles"));
    }

    /**
     * Get content uris for specific database tables
     * @param databaseTableClass The database table class (must implement {@link DatabaseTable})
     * @return {@link Uri} for the table
     */
    public static Uri getContentUri(Class<? extends DatabaseTable> databaseTableClass) {
        return BASE_CONTENT_URIS.get(databaseTableClass);
    }

    /**
     * Get content uris for specific database tables
     * @param databaseTableClass The database table class (must implement {@link DatabaseTable})
     * @param trimDuplicates If true, the distinct path segment is appended to the Uri so that queries
     * return distinct rows.
     * @return {@link Uri} for the table
     */
    public static Uri getContentUri(Class<? extends DatabaseTable> databaseTableClass, boolean trimDuplicates) {
        // Only ingredients has a "distinct" matcher entry, so a distinct URI for recipes or aisles
        // matches nothing and queries on it return null.
        Uri baseUri = getContentUri(databaseTableClass);
        if(baseUri != null && trimDuplicates) {
            Uri.Builder uriBuilder = baseUri.buildUpon();
            uriBuilder.appendPath(URI_PATH_DISTINCT);
            baseUri = uriBuilder.build();
        }

        return baseUri;
    }

    /**
     * The distinct ingredient URI reports the same MIME type as the plain ingredient list.
     * Unmatched URIs return null.
     */
    @Override
    public String getType(Uri uri) {
        String mimeType = null;

        int uriCode = sUriMatcher.match(uri);
        switch (uriCode) {
            case URI_CODE_RECIPE:
                mimeType = CONTENT_TYPE_DIR + VND_PATH + ".recipes";
                break;
            case URI_CODE_INGREDIENT:
            case URI_CODE_INGREDIENT_DISTINCT:
                mimeType = CONTENT_TYPE_DIR + VND_PATH + ".ingredients";
                break;
            case URI_CODE_AISLE:
                mimeType = CONTENT_TYPE_DIR + VND_PATH + ".aisles";
                break;
            default:
                Log.w(TAG, "No type defined for: " + uri);
        }
        return mimeType;
    }

    @Override
    public boolean onCreate() {
        mDatabaseHelper = new SlDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        uri.getPathSegments();
        Cursor cursor = null;
        String groupBy = null;
        String having = null;
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();

        switch (sUriMatcher.match(uri)) {
            case URI_CODE_RECIPE:
                cursor = db.query("recipes", projection, selection, selectionArgs, groupBy, having, sortOrder);
                break;

            case URI_CODE_INGREDIENT:
                cursor = db.query("ingredients", projection, selection, selectionArgs, groupBy, having, sortOrder);
                break;

            case URI_CODE_AISLE:
                cursor = db.query("aisles", projection, selection, selectionArgs, groupBy, having, sortOrder);
                break;

            // Passes distinct=true and groups on the ingredient id, so each ingredient id yields
            // one row even when several rows share it.
            case URI_CODE_INGREDIENT_DISTINCT:
                groupBy = SlIngredient.Column.INGREDIENT_ID.name();
                cursor = db.query(true, "ingredients", projection, selection, selectionArgs, groupBy, having, sortOrder, null);
                break;

            // Unmatched URIs return null rather than an empty cursor.
            default:
                Log.w(TAG, "No query defined for: " + uri);
                return null;
        }

        // Registers the requested URI so the notifyChange calls in the write methods can refresh
        // this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int numRows = 0;
        uri.getPathSegments();
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case URI_CODE_RECIPE:
                numRows = db.delete("recipes", selection, selectionArgs);
                break;

            case URI_CODE_INGREDIENT:
                numRows = db.delete("ingredients", selection, selectionArgs);
                break;

            case URI_CODE_AISLE:
                numRows = db.delete("aisles", selection, selectionArgs);
                break;

            // The distinct ingredient URI has no delete case, so it falls through here and deletes
            // nothing.
            default:
                Log.w(TAG, "No delete defined for: " + uri);
        }

        // Observers are only notified when rows were actually removed.
        if (numRows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return numRows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long nRow = -1;
        Uri returnUri = null;
        Uri baseUri = null;
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case URI_CODE_RECIPE:
                // With CONFLICT_REPLACE, a row that clashes on a unique key is deleted and
                // re-inserted. The id column is the null-column hack, so empty ContentValues still
                // produce a valid INSERT.
                nRow = db.insertWithOnConflict("recipes", SlRecipe.Column.RECIPE_ID.name(),  values, SQLiteDatabase.CONFLICT_REPLACE);
                baseUri = BASE_CONTENT_URIS.get(SlRecipe.class);
                break;

            case URI_CODE_INGREDIENT:
                nRow = db.insertWithOnConflict("ingredients", SlIngredient.Column.INGREDIENT_ID.name(), values, SQLiteDatabase.CONFLICT_REPLACE);
                baseUri = BASE_CONTENT_URIS.get(SlIngredient.class);
                break;

            case URI_CODE_AISLE:
                nRow = db.insertWithOnConflict("aisles", SlAisle.Column.AISLE_ID.name(), values, SQLiteDatabase.CONFLICT_REPLACE);
                baseUri = BASE_CONTENT_URIS.get(SlAisle.class);
                break;

            // The distinct URI cannot be inserted into and returns null.
            default:
                Log.w(TAG, "No insert defined for: " + uri);
                return returnUri;
        }

        // The insert reports -1 on failure, which yields a null result and no notification.
        // Notification goes to the table's base URI, whatever form the caller passed.
        if (nRow >= 0 && baseUri != null) {
            returnUri = ContentUris.withAppendedId(baseUri, nRow);
            getContext().getContentResolver().notifyChange(baseUri, null);
        }

        return returnUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateCount = 0;
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case URI_CODE_RECIPE:
                // CONFLICT_IGNORE skips rows whose update would break a constraint, so the count
                // covers only rows that actually changed.
                updateCount = db.updateWithOnConflict("recipes", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_IGNORE);
                break;

            case URI_CODE_INGREDIENT:
                updateCount = db.updateWithOnConflict("ingredients", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_IGNORE);
                break;

            case URI_CODE_AISLE:
                updateCount = db.updateWithOnConflict("aisles", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_IGNORE);
                break;

            default:
                Log.w(TAG, "No update defined for: " + uri);
        }

        if (updateCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return updateCount;
    }

    /**
     * All rows go in one transaction and observers get a single notification for the whole batch.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int rowCount = 0;
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        db.beginTransaction();

        switch (sUriMatcher.match(uri)) {
            case URI_CODE_RECIPE:
                rowCount = standardBulkInsert(db, values, "recipes", SlRecipe.Column.RECIPE_ID.name(), SQLiteDatabase.CONFLICT_REPLACE);
                break;

            case URI_CODE_INGREDIENT:
                rowCount = standardBulkInsert(db, values, "ingredients", SlIngredient.Column.INGREDIENT_ID.name(), SQLiteDatabase.CONFLICT_REPLACE);
                break;

            case URI_CODE_AISLE:
                rowCount = standardBulkInsert(db, values, "aisles", SlAisle.Column.AISLE_ID.name(), SQLiteDatabase.CONFLICT_REPLACE);
                break;

            default:
                Log.w(TAG, "No bulkInsert defined for: " + uri);
        }

        // Commits only if standardBulkInsert marked the transaction successful. With zero inserted
        // rows, or an unmatched URI, everything is rolled back.
        db.endTransaction();

        if (rowCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowCount;
    }

    /**
     * Iterate through ContentValues and insert them into the database using the given tableName.
     * Must be called inside a transaction; the transaction is marked successful if at least one row was inserted.
     * @param db A writeable {@link SQLiteDatabase} instance
     * @param values Values ContentValues to insert
     * @param tableName Name of the table in which to insert the values
     * @param nullColumnHack nullable column name for the inserted ContentValues
     * @param conflictAlgorithm Conflict resolution algorithm. ({@link SQLiteDatabase#CONFLICT_IGNORE}, {@link SQLiteDatabase#CONFLICT_REPLACE}, etc)
     * @return Number of rows inserted
     */
    private int standardBulkInsert(SQLiteDatabase db, ContentValues[] values, String tableName, String nullColumnHack, int conflictAlgorithm) {
        long nRow;
        int rowCount = 0;

        // Null entries are skipped and not counted. An insert that returns -1 is also left out of
        // the count.
        for (ContentValues contentValues : values) {
            if (contentValues == null) {
                continue;
            }

            nRow = db.insertWithOnConflict(tableName, nullColumnHack, contentValues, conflictAlgorithm);
            if (nRow != -1) {
                ++rowCount;
            }
        }

        // Marking success here means a batch with even one good row commits every successful
        // insert in it.
        if (rowCount > 0) {
            db.setTransactionSuccessful();
        }

        return rowCount;
    }

    // Sync related static methods

    /**
     * @param account Retrieve the sync-ability for this specific account
     * @return True if account is syncable, false otherwise
     */
    public static boolean getIsSyncable(Account account) {
        // The platform reports greater than 0 for syncable, 0 for not syncable and less than 0 for
        // unknown, so unknown is treated as not syncable.
        return ContentResolver.getIsSyncable(account, AUTHORITY) >= 1;
    }

    /**
     * Set the sync-ability for the specific account
     * @param account Set the sync-ability for this specific account
     * @param syncable True allows the account to be sync-able, false does not
     */
    public static void setIsSyncable(Account account, boolean syncable) {
        ContentResolver.setIsSyncable(account, AUTHORITY, syncable ? 1 : 0);
    }

    /**
     * @param account Retrieve the sync-automatically property for this specific account
     * @return True if account is sync-automatically, false otherwise
     */
    public static boolean getIsSyncAutomatically(Account account) {
        return ContentResolver.getSyncAutomatically(account, AUTHORITY);
    }

    /**
     * Set the sync-automatically ability for the specific account
     * @param account Set the sync-automatically ability for this specific account
     * @param syncable True allows the account to be sync-automatically, false does not
     */
    public static void setIsSyncAutomatically(Account account, boolean syncable) {
        ContentResolver.setSyncAutomatically(account, AUTHORITY, syncable);
    }

    /**
     * Request a sync for the provider
     * @param account Account to sync
     * @param ignoreBackoff Set to true to request a manual sync
     */
    public static void requestSync(Account account, boolean ignoreBackoff) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_REQUESTED", true);
        // SYNC_EXTRAS_MANUAL makes the sync manager ignore backoff and the user's auto-sync
        // settings for this request.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, ignoreBackoff);
        ContentResolver.requestSync(account, AUTHORITY, bundle);
    }

    /**
     * Request a sync for the provider (only sync the given processes)
     * @param account Account to sync
     * @param ignoreBackoff Set to true to request a manual sync
     * @param processes Only process the indicated types
     */
    public static void requestSync(Account account, boolean ignoreBackoff, SyncProcess[] processes) {
        Bundle bundle = new Bundle();

        // Bundle the processes
        SyncAdapter.bundleSyncProcesses(bundle, processes);

        // These are put after the processes are bundled, so they overwrite any same-named key
        // written by bundleSyncProcesses.
        bundle.putBoolean("EXTRA_REQUESTED", true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, ignoreBackoff);
        ContentResolver.requestSync(account, AUTHORITY, bundle);
    }

    /**
     * @param account Account to check
     * @return True if there is a sync active for the given account, false if otherwise
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static boolean isSyncActive(Account account) {
        // Honeycomb and later can list several concurrent syncs. Each one is checked for both
        // account and authority, because syncs for other providers appear in the list too.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            List<SyncInfo> list = ContentResolver.getCurrentSyncs();
            for (SyncInfo syncInfo : list) {
                if (syncInfo.account.equals(account) && syncInfo.authority.equals(AUTHORITY)) {
                    return true;
                }
            }
            return false;
        }
        else {
            // Older releases expose only one current sync, which is null when nothing is syncing.
            SyncInfo syncInfo = ContentResolver.getCurrentSync();
            return (syncInfo != null && syncInfo.account.equals(account) && syncInfo.authority.equals(AUTHORITY));
        }
    }
}

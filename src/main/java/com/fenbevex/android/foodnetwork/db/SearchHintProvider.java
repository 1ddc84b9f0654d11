/*
 * Serves search suggestions through a content provider built on SearchRecentSuggestionsProvider. A
 * query with an empty first argument falls back to the superclass's recent queries. A non-empty
 * one does a prefix LIKE match on the Search table in the database opened by SearchDbHelper.
 * update and bulkInsert write to the same table and notify observers of the URI only when rows
 * change. All four registered URI patterns map to one code.
 */
package com.fenbevex.android.foodnetwork.db;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.SearchRecentSuggestionsProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.torlator.tools.Log;

import java.util.HashMap;
import java.util.List;

public class SearchHintProvider extends SearchRecentSuggestionsProvider {

    private static final String TAG = SearchHintProvider.class.getSimpleName();
    private static final int URI_CODE_SEARCH = 0;
    public static final String AUTHORITY = "com.fenbevex.android.foodnetwork.db.SearchHintProvider";
    public static final String VND_PATH = "vnd.fenbevex.android.foodnetwork";
    public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + SearchDbTable.TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);
    public final static int MODE = DATABASE_MODE_QUERIES;
    private SearchDbHelper mDbHelper;
    private UriMatcher mUriMatcher;
    

    public SearchHintProvider(){
    	
        // The superclass needs the authority and mode before its own onCreate runs, so they are
        // set here in the constructor.
        setupSuggestions(AUTHORITY, MODE);
    }

    public static String getContentURIString() {
        return CONTENT_URI_STRING;
    }

    public static String getVndPath() {
        return VND_PATH;
    }
    
    /**
     * Lazily builds the uri matcher.
     * @return UriMatcher for this content provider.
     */
    private UriMatcher getUriMatcher() {
        // Built once and cached; onCreate calls this early so later calls reuse it.
        if(mUriMatcher == null) {
            UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(AUTHORITY, SearchDbTable.TABLE_NAME, URI_CODE_SEARCH);
            uriMatcher.addURI(AUTHORITY, SearchDbTable.TABLE_NAME + "/*", URI_CODE_SEARCH);
            uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, URI_CODE_SEARCH);
            // Example: a URI with path search_suggest_query/pa under this authority matches and
            // gets URI_CODE_SEARCH.
            uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", URI_CODE_SEARCH);
            mUriMatcher = uriMatcher;
        }
        return mUriMatcher;
    }

    @Override
    public String getType(Uri uri) {
        switch (getUriMatcher().match(uri)) {
        case URI_CODE_SEARCH:
            return SearchManager.SUGGEST_MIME_TYPE;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        mDbHelper = new SearchDbHelper(getContext());
        getUriMatcher();
        return true;
    }

    /**
     * With exactly two path segments, adds an equality filter on the escaped second segment.
     * Example: path Search/pasta gives the text column equal to 'pasta', which SQLiteQueryBuilder
     * joins with AND to the LIKE selection passed to query.
     */
    private static void standardQuery(SQLiteQueryBuilder qb, List<String> segs, String table, HashMap<String, String> projections, String filterField) {
        if (segs.size() == 2) {
            qb.appendWhere(filterField + "=");
            qb.appendWhereEscapeString(segs.get(1));
        }
        qb.setTables(table);
        qb.setProjectionMap(projections);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] args, String sort){
        List<String> segs = uri.getPathSegments();
        Cursor c = null;
        try {
            SQLiteDatabase db = mDbHelper.getReadableDatabase();
            int matchCode = getUriMatcher().match(uri);
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            switch (matchCode) {
            case URI_CODE_SEARCH:
                // A null args array throws inside the try, which is logged, and the method returns
                // null.
                if(isEmptySearch(args)) {
                    return super.query(uri, projection, selection, args, sort);
                }
                // Appending % in place turns the argument into a prefix pattern, so "pa" becomes
                // "pa%" and matches "pasta"; the caller's array is changed.
                args[0] = args[0] + "%";
                standardQuery(qb, segs, SearchDbTable.TABLE_NAME, SearchDbTable.sProjectionMap, SearchDbTable.COL_SEARCHTEXT);
                // The caller's projection is ignored and the default projection is used, with the
                // projection map supplying the intent-data alias.
                c = qb.query(db, SearchDbTable.sDefaultProjection, SearchDbTable.COL_SEARCHTEXT + " LIKE ?", args, null, null, sort);
                // Watching this URI lets the notifyChange calls in update and bulkInsert refresh
                // cursors that are open on it.
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            default:
                throw new UnsupportedOperationException();
            }
        }
        catch(Exception e) {
            Log.e(TAG, "Exception executing query", e);
        }
        // Returns null when any exception was caught above.
        return c;
    }
    
    private boolean isEmptySearch(String[] args) {
        // True only when a first argument exists and is null or empty.
        return args.length > 0 && TextUtils.isEmpty(args[0]);
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args){
        int affectedRows = 0;
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            int matchCode = getUriMatcher().match(uri);
            switch (matchCode) {
            case URI_CODE_SEARCH:
                // CONFLICT_IGNORE skips rows that would break a constraint; a URI that does not
                // match leaves the count at 0 and triggers no notification.
                affectedRows = db.updateWithOnConflict(SearchDbTable.TABLE_NAME, values, selection, args, SQLiteDatabase.CONFLICT_IGNORE);
                break;
            }
        }
        catch(Exception e) {
            Log.e(TAG, "Exception during update", e);
        }

        if(affectedRows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return affectedRows;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int affectedRows = 0;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // The transaction commits only if standardBulkInsert marked it successful, meaning at
        // least one row went in; if it inserted nothing or threw, everything is rolled back.
        db.beginTransaction();
        try {
            int matchCode = getUriMatcher().match(uri);
            switch(matchCode) {
            case URI_CODE_SEARCH:
                // Passes the id column as the null-column hack, and CONFLICT_REPLACE replaces any
                // existing row with the same id.
                affectedRows = standardBulkInsert(db, values, SearchDbTable.TABLE_NAME, SearchDbTable.COL_ID, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            }
        }
        catch(Exception e) {
            Log.e(TAG, "Exception during bulk insert", e);
        }
        finally {
            db.endTransaction();
        }

        if(affectedRows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return affectedRows;
    }

    /**
     * Null entries are skipped and a row id of -1 means the insert failed. Example: with three
     * values of which one is null and one fails, the count is 1 and the transaction is marked
     * successful.
     */
    private int standardBulkInsert(SQLiteDatabase db, ContentValues[] values, String table, String optional, int conflictAction) {
        int affectedRows = 0;
        for(ContentValues value : values) {
            if(value != null) {
                long rowId = db.insertWithOnConflict(table, optional, value, conflictAction);
                if (rowId != -1) {
                    affectedRows++;
                }
            }
        }
        if (affectedRows > 0) {
            db.setTransactionSuccessful();
        }
        return affectedRows;
    }
}

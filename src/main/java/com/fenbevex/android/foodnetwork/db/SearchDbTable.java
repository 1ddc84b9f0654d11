/*
 * Describes the Search table, made of an integer id and a suggestion text stored in
 * SearchManager's first text column. It also maps a single row to and from a Cursor and
 * ContentValues. Its static projection map lets the provider return the same text as the
 * suggestion's intent data. As a SearchDbHelper.DatabaseTable it also supplies the create,
 * stepwise upgrade and drop SQL.
 */
package com.fenbevex.android.foodnetwork.db;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

public class SearchDbTable implements SearchDbHelper.DatabaseTable {

    public static final String TABLE_NAME = "Search";
    public static final String COL_ID = "_id";
    /**
     * Storing the text under SearchManager's text-1 column name lets rows be returned as search
     * suggestions without renaming.
     */
    public static final String COL_SEARCHTEXT = SearchManager.SUGGEST_COLUMN_TEXT_1;

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " (" +
            COL_ID + " INTEGER PRIMARY KEY," +
            COL_SEARCHTEXT + " TEXT );";
    public static final Uri CONTENT_URI = Uri.parse(SearchHintProvider.getContentURIString());
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + ItkDbProvider.getVndPath() + "." + TABLE_NAME;

    public static HashMap<String, String> sProjectionMap;
    public static String sDefaultProjection[];
    private static HashMap<String, Integer> sJsonFieldMatcher;
    static {
        sProjectionMap = new HashMap<String, String>();
        sProjectionMap.put(BaseColumns._ID, BaseColumns._ID);
        sProjectionMap.put(COL_SEARCHTEXT, COL_SEARCHTEXT); 
        String intentData = SearchManager.SUGGEST_COLUMN_INTENT_DATA; 
        // The text column is aliased to the intent-data column, so a row holding "pasta" returns
        // "pasta" both as the displayed text and as the data of the suggestion's intent.
        sProjectionMap.put(intentData, COL_SEARCHTEXT + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA);
        
        // The provider's query uses this list in place of the caller's projection.
        sDefaultProjection = new String[] { BaseColumns._ID, COL_SEARCHTEXT, intentData};
        
        sJsonFieldMatcher = new HashMap<String, Integer>();
        sJsonFieldMatcher.put(BaseColumns._ID, 1);
        sJsonFieldMatcher.put(COL_SEARCHTEXT, 2);
    }

    private int mId;
    private String mSearchText;

    public SearchDbTable() { }
    
    /**
     * The cursor must be positioned on a row that has both columns. A null cursor leaves the id at
     * 0 and the text null.
     */
    public SearchDbTable(Cursor c){
        if (c != null) {
            mId = c.getInt(c.getColumnIndex(COL_ID));
            mSearchText = c.getString(c.getColumnIndex(COL_SEARCHTEXT));
        }
    }

    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        // Including the id means a bulk insert with CONFLICT_REPLACE overwrites any existing row
        // that has the same id.
        cv.put(COL_ID, mId);
        cv.put(COL_SEARCHTEXT, mSearchText);
        return cv;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps add up: an old version of 2 runs both, 3 runs only the delete, and 4 runs
        // neither.
        if(oldVersion < 3) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD _id STRING;");
        }
        if(oldVersion < 4) {
            // Removes every row whose text begins with the literal prefix in this LIKE pattern.
            String delete = "DELETE FROM " + TABLE_NAME + " WHERE " + COL_SEARCHTEXT + " LIKE 'Paula%'";
            db.execSQL(delete);
        }
        
    }

    @Override
    public boolean shouldDropOnUpgrade() {
        return false;
    }

    @Override
    public void drop(SQLiteDatabase db) {
        // No IF EXISTS is used, so this fails if the table is absent; the helper calls it only
        // when shouldDropOnUpgrade returns true.
        db.execSQL("DROP TABLE " + TABLE_NAME);
    }

    public int getId() { return mId; }
    public String getSearchText() { return mSearchText; }
}

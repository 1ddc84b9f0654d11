/*
 * Supplies a search database that is prefilled from an app asset rather than built with SQL.
 * ensureDatabaseExists opens the database once, which creates an empty file if needed, and reads
 * its path before closing it. It then probes the file for the Search table and, if the probe
 * fails, copies the asset over the file. onCreate adds no schema, so the table's rows and
 * structure come from that copy, while version upgrades go through SearchDbTable.
 */
package com.fenbevex.android.foodnetwork.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlator.tools.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SearchDbHelper extends SQLiteOpenHelper {

    private static final String TAG = SearchDbHelper.class.getSimpleName();
    private static final String DB_NAME = "search.db";
    /**
     * SearchDbTable.onUpgrade has steps below 3 and below 4, which match this version.
     */
    private static final int DB_VERSION = 4;
    private static final String ASSET_NAME = "search.db";
    private Context mContext;
    private SearchDbTable mSearchTable;

    public SearchDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
        mSearchTable = new SearchDbTable();
    }

    /**
     * Left empty because the Search table comes from copying the asset in ensureDatabaseExists,
     * not from CREATE statements.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // do nothing
    }

    public void ensureDatabaseExists() {
        
        boolean dbExist = false;
        
        // Opening the database creates the file when it is absent, which is how its path is
        // obtained before any copy.
        SQLiteDatabase writableDb = getReadableDatabase();

        if (writableDb != null) {
            String path = writableDb.getPath();        
            // Closed so that the read-only probe and the overwrite act on the file without this
            // helper's connection open.
            writableDb.close();
            dbExist = doesDBExist(path);
            if(dbExist == false){
                try {
                    // The copy replaces the whole file, so on the next open the version stored in
                    // the copied file decides whether onUpgrade runs.
                    copyDatabaseFromAssets(path);
                } catch (IOException e) {
                    Log.e(TAG, "Error copying database");
                }
            }  
        }    
    }
    
    /**
     * Returns true only when the file opens read-only and a query on the Search table's id column
     * succeeds. A file that exists but lacks the table counts as absent, so it gets overwritten.
     */
    private boolean doesDBExist(String dbPath) {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e1) {
            // db does not yet exist
        }
        if (checkDB != null) {
            try{
                // Only success matters, so the cursor is closed at once; any failure closes the
                // database and marks it as missing.
                checkDB.query(SearchDbTable.TABLE_NAME,
                        new String[] {SearchDbTable.COL_ID}, null, null, null, null, null).close();
            } catch (Exception e) {
                checkDB.close();
                checkDB = null;
            }
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SearchDbTable returns false here, so its stepwise onUpgrade is what runs.
        if(mSearchTable.shouldDropOnUpgrade()) {
            mSearchTable.drop(db);
        }
        else {
            mSearchTable.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Writes the asset over the file at path in 1024-byte chunks until read returns -1. An
     * IOException reaches ensureDatabaseExists, which logs it.
     */
    private void copyDatabaseFromAssets(String path) throws IOException {
        // Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(ASSET_NAME);
        // Path to the just created empty db
        String outFileName = path;
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public interface DatabaseTable {
        void onCreate(SQLiteDatabase db);
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
        void drop(SQLiteDatabase db);
        boolean shouldDropOnUpgrade();
    }
}

/*
 * Manages the app's main SQLite database, handing schema creation and upgrades to table objects
 * that implement DatabaseTable. onCreate builds only the tables in mTables. onUpgrade first tells
 * an optional listener that the upgrade has started. It then lets each listed table and a newly
 * built Recipe migrate, drops a set of cached tables when the upgrade crosses into version 9, and
 * finally reports completion.
 */
package com.fenbevex.android.foodnetwork.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.RecipeNotes;

import java.util.ArrayList;
import java.util.List;

public class ItkDbHelper extends SQLiteOpenHelper {

    public static final int DB_VERSION_7 = 7;
    public static final int DB_VERSION_8 = 8;
    public static final int DB_VERSION_9 = 9;
    /**
     * SQLiteOpenHelper receives this value, so a file with a lower stored version goes through
     * onUpgrade the next time it is opened.
     */
    public static final int DB_VERSION = DB_VERSION_9;
    private static final String DB_NAME = "itk.db";
    private Context mContext;
    private List<DatabaseTable> mTables;
    private OnUpgradeListener mOnUpgradeListener;

    public ItkDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
        mTables = new ArrayList<DatabaseTable>();
        // RecipeNotes is the only listed table, so it is the only one onCreate builds and the loop
        // in onUpgrade migrates.
        mTables.add(new RecipeNotes());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DatabaseTable table : mTables) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mOnUpgradeListener != null) {
            mOnUpgradeListener.onUpgradeStarted();
        }
        
        for (DatabaseTable table : mTables) {
            table.onUpgrade(mContext, db, oldVersion, newVersion);
        }
        // Recipe is not in mTables, so it only migrates here and is never created by onCreate; its
        // migration runs before the drops below.
        new Recipe().onUpgrade(mContext, db, oldVersion, newVersion);
        
        // Example: old 8 and new 9 runs the drops; old 9 and new 10 skips them; old 7 and new 9
        // runs them.
        if (oldVersion <= DB_VERSION_8 && newVersion >= DB_VERSION_9) {
            // DB Version 9 deprecates previously cached "Recipe" content
            db.execSQL("DROP TABLE IF EXISTS Recipe");
            db.execSQL("DROP TABLE IF EXISTS Episode");
            db.execSQL("DROP TABLE IF EXISTS Images");
            db.execSQL("DROP TABLE IF EXISTS RecipeDetailGroup");
            db.execSQL("DROP TABLE IF EXISTS Reviews");
            db.execSQL("DROP TABLE IF EXISTS Talent");
        }
        
        // This is reached only if nothing above threw, so a failed upgrade reports a start without
        // a completion.
        if (mOnUpgradeListener != null) {
            mOnUpgradeListener.onUpgradeComplete();
        }
    }

    /**
     * Final so subclasses cannot change how the writable database is obtained.
     */
    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Tables registered in mTables implement this so the helper can create and migrate them
     * without knowing their schema.
     */
    public interface DatabaseTable {
        void onCreate(SQLiteDatabase db);
        void onUpgrade(Context ctx, SQLiteDatabase db, int oldVersion, int newVersion);
    }
    
    public interface OnUpgradeListener {
        void onUpgradeStarted();
        void onUpgradeComplete();
    }
    
}

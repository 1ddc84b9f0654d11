/*
 * Opens the shopping-list SQLite database and builds each registered table from its own create SQL
 * on first run. Foreign key enforcement is turned on whenever the database opens writable. Tables
 * plug in through DatabaseTable, and the helper runs each table's statements in order before
 * letting the table run its own extra setup.
 */
package com.fenbevex.android.foodnetwork.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.model.sl.SlAisle;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;

import java.util.ArrayList;
import java.util.List;

public class SlDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "shoppinglist.db";
    private static final int DB_VERSION = 1;

    private final List<DatabaseTable> mTables;

    public SlDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mTables = new ArrayList<DatabaseTable>();

        // Tables are created in this list order: ingredients, aisles, recipes.
        mTables.add(new SlIngredient());
        mTables.add(new SlAisle());
        mTables.add(new SlRecipe());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DatabaseTable table : mTables) {
            // Collect the SQL necessary to create a table
            String createSQL = table.getCreateSQL();
            Log.v(DB_NAME, "Creating SQL: " + createSQL);

            // Execute SQL
            String[] createStrings = table.getCreateSQL().split(";");
            for (int nString = 0; nString < createStrings.length; ++nString) {
                Log.v(DB_NAME, "Executing: " + createStrings[nString]);
                db.execSQL(createStrings[nString]);
            }

            // Handle additional creation calls required by the item
            table.onCreate(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public interface DatabaseTable {
        /**
         * @return SQL String for creating the table
         */
        String getCreateSQL();
        void onCreate(SQLiteDatabase db);
        ContentValues getContentValues();
    }
}

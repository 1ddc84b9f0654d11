/*
 * Room database implementation for two tables, cache and classProgress, at schema version 2.
 * createOpenHelper wraps a RoomOpenHelper delegate whose hooks create, drop, validate and open the
 * schema, and passes it to the configured SQLite helper factory. Each schema statement goes
 * through New Relic's SQLiteInstrumentation when the handle is a plain SQLiteDatabase, and
 * straight to execSQL otherwise. clearAllTables empties both tables in one transaction, and
 * cacheDao builds one shared CacheDaoImpl on first use.
 */
package com.veltavo.fnplus.shared.network.cache;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marked for New Relic instrumentation, matching the instrumented SQL path used by the schema
 * hooks below.
 */
@Instrumented
public final class CacheDataBase_Impl extends CacheDataBase {
    /**
     * Volatile so that the unlocked first read in cacheDao sees a fully built DAO published by
     * another thread.
     */
    public volatile CacheDao _cacheDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version; the two hash strings go to RoomOpenHelper, which checks
        // them against the identity row stored in room_master_table to decide whether the file
        // matches this schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // New Relic instruments statements run on a plain SQLiteDatabase
                boolean z = (Object) _db instanceof SQLiteDatabase;
                if (!z) {
                    // url is the primary key, so CacheDaoImpl's INSERT OR REPLACE with an existing
                    // url replaces that row instead of adding a second one.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`url` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `contentJson` TEXT NOT NULL, PRIMARY KEY(`url`))");
                } else {
                    SQLiteDatabase obj = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(obj, "CREATE TABLE IF NOT EXISTS `cache` (`url` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `contentJson` TEXT NOT NULL, PRIMARY KEY(`url`))");
                }
                if (!z) {
                    // classProgress is keyed by classId, and both integer columns are NOT NULL.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `classProgress` (`classId` TEXT NOT NULL, `progressPercents` INTEGER NOT NULL, `totalDurationSeconds` INTEGER NOT NULL, PRIMARY KEY(`classId`))");
                } else {
                    SQLiteDatabase obj2 = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(obj2, "CREATE TABLE IF NOT EXISTS `classProgress` (`classId` TEXT NOT NULL, `progressPercents` INTEGER NOT NULL, `totalDurationSeconds` INTEGER NOT NULL, PRIMARY KEY(`classId`))");
                }
                if (!z) {
                    // Room's bookkeeping table must exist before the identity row below is
                    // written.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteDatabase obj3 = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(obj3, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!z) {
                    // Records the same identity hash that is passed to RoomOpenHelper, so later
                    // opens can tell whether the stored schema still matches.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2da26e37fbf608147c66337320358063')");
                } else {
                    SQLiteDatabase obj4 = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(obj4, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2da26e37fbf608147c66337320358063')");
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the two entity tables; room_master_table stays and is overwritten
                // when createAllTables runs again.
                boolean z = (Object) _db instanceof SQLiteDatabase;
                if (!z) {
                    _db.execSQL("DROP TABLE IF EXISTS `cache`");
                } else {
                    SQLiteDatabase obj = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(obj, "DROP TABLE IF EXISTS `cache`");
                }
                if (!z) {
                    _db.execSQL("DROP TABLE IF EXISTS `classProgress`");
                } else {
                    SQLiteDatabase obj2 = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(obj2, "DROP TABLE IF EXISTS `classProgress`");
                }
                // Callbacks hear of the destructive drop only after both tables are gone; the null
                // check covers a database built with no callbacks.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first so that the invalidation tracker and the user callbacks
                // that follow all work against this open handle.
                CacheDataBase_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers ahead of a migration, as Room's migration path expects.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file; the first mismatch ends validation with a message naming the
                // entity class and both shapes.
                HashMap<String, TableInfo.Column> _columnsCache = new HashMap<>(3);
                // Arguments are name, declared type, notNull, primary-key position (1 makes url
                // the sole key column, 0 leaves a column out of the key), no default value, and a
                // creation-source flag.
                _columnsCache.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                _columnsCache.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0, null, 1));
                _columnsCache.put("contentJson", new TableInfo.Column("contentJson", "TEXT", true, 0, null, 1));
                // No foreign keys or indices are expected, so a table that has gained either fails
                // the equality check.
                HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCache = new HashSet<>(0);
                TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
                TableInfo _existingCache = TableInfo.read(_db, "cache");
                // A failed result makes RoomOpenHelper refuse to open the database and report this
                // message.
                if (!_infoCache.equals(_existingCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache(com.veltavo.fnplus.shared.network.cache.CacheEntity).\n Expected:\n" + _infoCache + "\n Found:\n" + _existingCache);
                }
                HashMap<String, TableInfo.Column> _columnsClassProgress = new HashMap<>(3);
                // Same layout as cache: classId is the single primary-key column and every column
                // is NOT NULL.
                _columnsClassProgress.put("classId", new TableInfo.Column("classId", "TEXT", true, 1, null, 1));
                _columnsClassProgress.put("progressPercents", new TableInfo.Column("progressPercents", "INTEGER", true, 0, null, 1));
                _columnsClassProgress.put("totalDurationSeconds", new TableInfo.Column("totalDurationSeconds", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysClassProgress = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesClassProgress = new HashSet<>(0);
                TableInfo _infoClassProgress = new TableInfo("classProgress", _columnsClassProgress, _foreignKeysClassProgress, _indicesClassProgress);
                TableInfo _existingClassProgress = TableInfo.read(_db, "classProgress");
                if (!_infoClassProgress.equals(_existingClassProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "classProgress(com.veltavo.fnplus.shared.network.cache.ClassProgressEntity).\n Expected:\n" + _infoClassProgress + "\n Found:\n" + _existingClassProgress);
                }
                // Both tables matched, so validation passes with no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "2da26e37fbf608147c66337320358063", "2b3b59a537aaa810ddf42dbf7360b531");
        // The helper is created under the configured file name with the RoomOpenHelper as its
        // callback, so the schema hooks above run inside the factory's helper.
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        return config.sqliteOpenHelperFactory.create(_builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow-table mappings and no views, so the tracker watches only the two
        // entity tables by name.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "cache", "classProgress");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // The deletes and VACUUM block on disk I/O, so calling this on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together; if either one throws, endTransaction rolls both back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cache`");
            _db.execSQL("DELETE FROM `classProgress`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether it committed or not, to checkpoint the
            // write-ahead log; the cursor is closed at once because only the side effect is
            // needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this handle.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes it needs; both lists are empty here.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ClassProgressDao.class, ClassProgressDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.veltavo.fnplus.shared.network.cache.CacheDataBase
    public CacheDao cacheDao() {
        CacheDao cacheDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (this._cacheDao != null) {
            return this._cacheDao;
        }
        synchronized (this) {
            if (this._cacheDao == null) {
                this._cacheDao = new CacheDaoImpl(this);
            }
            cacheDao = this._cacheDao;
        }
        return cacheDao;
    }
}

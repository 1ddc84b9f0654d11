/*
 * Builds the SQLite open helper for a Room database at schema version 3 whose only table is
 * `receipt`, and hands out its DAOs. createOpenHelper wraps a delegate that creates, drops and
 * validates that table and forwards create, open and destructive-migration events to the
 * registered callbacks. The invalidation tracker watches the same table, and the DAOs are built
 * lazily, once each.
 */
package com.veltavo.fnplus.shared.cache.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding the `receipt` table (purchase receipts kept until the server confirms
 * them) at schema version 3; {@link ContentDatabase#migration2to3} added its bundle_name column.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * Written into room_master_table when the tables are created and passed to RoomOpenHelper,
     * which compares it with the stored value on open to tell whether the schema on disk matches
     * this one.
     */
    private static final String IDENTITY_HASH = "6f1c2a4e0b9d8c7f3e5a1b2c4d6e8f01";

    /**
     * Volatile so that the unlocked first check in each getter sees a DAO only once another thread
     * has fully published it.
     */
    private volatile ContentDao _contentDao;
    private volatile ReceiptDao _receiptDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 3 is the schema version that the helper upgrades an older file to, using the
        // configured migrations.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // userId is the only primary key, so the table holds at most one receipt per user;
                // purchaseToken is the only other NOT NULL column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `receipt` (`userId` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `receipt` TEXT, `orderId` TEXT, `productId` TEXT, `platform` TEXT, `bundle_name` TEXT, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `receipt`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // so both already find the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsReceipt = new HashMap<>(7);
                // The Column arguments are the name, the type, not-null, the primary-key position
                // (1 marks userId as the key, 0 means none), the default value and where the
                // definition came from.
                _columnsReceipt.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsReceipt.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
                _columnsReceipt.put("receipt", new TableInfo.Column("receipt", "TEXT", false, 0, null, 1));
                _columnsReceipt.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
                _columnsReceipt.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
                _columnsReceipt.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
                _columnsReceipt.put("bundle_name", new TableInfo.Column("bundle_name", "TEXT", false, 0, null, 1));
                final TableInfo _infoReceipt = new TableInfo("receipt", _columnsReceipt,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingReceipt = TableInfo.read(_db, "receipt");
                if (!_infoReceipt.equals(_existingReceipt)) {
                    // A mismatch, such as a missing bundle_name column, returns an invalid result
                    // that carries both the expected and the found description, so the open fails
                    // with them instead of using the wrong shape.
                    return new RoomOpenHelper.ValidationResult(false, "receipt.\n"
                            + " Expected:\n" + _infoReceipt + "\n"
                            + " Found:\n" + _existingReceipt);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "0b5e3d1f7a9c2e4b6d8f0a1c3e5b7d92");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and receipt is the single table whose writes
        // notify observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "receipt");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block on disk, so a call on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `receipt`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction has ended, even if the delete
            // failed; VACUUM is skipped while an outer transaction is still open, because SQLite
            // refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ContentDao getContentDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check under the lock stops two threads from each creating one.
        if (_contentDao != null) {
            return _contentDao;
        }
        synchronized (this) {
            if (_contentDao == null) {
                _contentDao = new ContentDao() { };
            }
            return _contentDao;
        }
    }

    @Override
    public ReceiptDao getReceiptDao() {
        if (_receiptDao != null) {
            return _receiptDao;
        }
        synchronized (this) {
            if (_receiptDao == null) {
                _receiptDao = new ReceiptDao_Impl(this);
            }
            return _receiptDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ContentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReceiptDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}

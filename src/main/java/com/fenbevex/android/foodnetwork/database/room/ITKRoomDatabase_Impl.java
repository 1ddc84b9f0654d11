/*
 * Provides the Room database for six entity tables. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and validates the schema, and hands it to the configured
 * open-helper factory. The table statements in the delegate run either directly or through New
 * Relic's SQLiteInstrumentation when the database object is a framework SQLiteDatabase. onOpen
 * stores the database and starts the invalidation tracker, whose table list must match the created
 * tables. DAOs are created lazily with double-checked locking on volatile fields, and
 * clearAllTables empties every entity table off the main thread.
 */
package com.fenbevex.android.foodnetwork.database.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.fenbevex.android.foodnetwork.activities.search.db.SearchDao;
import com.fenbevex.android.foodnetwork.activities.search.db.SearchDao_Impl;
import com.fenbevex.android.foodnetwork.database.room.dao.CachedItemDao;
import com.fenbevex.android.foodnetwork.database.room.dao.CachedItemDaoImpl;
import com.fenbevex.android.foodnetwork.database.room.dao.RecentSearchDao;
import com.fenbevex.android.foodnetwork.database.room.dao.RecentSearchDaoImpl;
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeNoteDao;
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeNoteDaoImpl;
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeReviewDao;
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeReviewDaoImpl;
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeStepDao;
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeStepDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over six tables; each DAO is created on first request and then reused.
 */
@Instrumented
public final class ITKRoomDatabase_Impl extends ITKRoomDatabase {
  /**
   * Each DAO cache is volatile, so a DAO assigned inside the synchronized block is fully visible
   * to threads that read it on the unlocked fast path.
   */
  public volatile RecipeNoteDao _recipeNoteDao;

  public volatile RecipeStepDao _recipeStepDao;

  public volatile RecentSearchDao _recentSearchDao;

  /**
   * Backs cachedItemDao(), which fills and returns it.
   */
  public volatile CachedItemDao _watchProgressDao;

  public volatile RecipeReviewDao _recipeReviewDao;

  public volatile SearchDao _searchDao;

  /**
   * Builds the open helper this database is opened through. The delegate below supplies create,
   * drop, open, migrate and validation steps, and config.sqliteOpenHelperFactory picks the
   * concrete SQLite helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 is the schema version. The first hash after the delegate must equal the identity_hash
    // row written at creation, since Room compares them when the file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Creates the six entity tables and room_master_table, then writes the identity hash. IF NOT
      // EXISTS leaves any table that is already present untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Framework databases are routed through New Relic's instrumentation.
        boolean isFrameworkDatabase = (Object) _db instanceof SQLiteDatabase;
        // Each statement appears twice, once per branch. Editing only one copy would make the
        // schema depend on which kind of database object was passed in.
        if (!isFrameworkDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `recipeNote` (`recipeId` TEXT NOT NULL, `noteContent` TEXT NOT NULL, PRIMARY KEY(`recipeId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `recipeNote` (`recipeId` TEXT NOT NULL, `noteContent` TEXT NOT NULL, PRIMARY KEY(`recipeId`))");
        }
        if (!isFrameworkDatabase) {
          // recipeId alone is the key, so the table holds at most one step row per recipe.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `recipeStep` (`recipeId` TEXT NOT NULL, `stepNumber` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`recipeId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `recipeStep` (`recipeId` TEXT NOT NULL, `stepNumber` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`recipeId`))");
        }
        if (!isFrameworkDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `recentSearch` (`id` INTEGER NOT NULL, `searchText` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `recentSearch` (`id` INTEGER NOT NULL, `searchText` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isFrameworkDatabase) {
          // collectionId alone is the key, so each collection keeps a single episodeId.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `watchProgress` (`collectionId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, PRIMARY KEY(`collectionId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `watchProgress` (`collectionId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, PRIMARY KEY(`collectionId`))");
        }
        if (!isFrameworkDatabase) {
          // The composite key allows one review per recipe and user pair. onValidateSchema expects
          // recipeId at key position 1 and userId at position 2.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `recipeReview` (`recipeId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reviewContent` TEXT NOT NULL, `reviewRating` REAL NOT NULL, `timestamp` TEXT NOT NULL, `itemApiLink` TEXT NOT NULL, `waitingOnModeration` INTEGER NOT NULL, PRIMARY KEY(`recipeId`, `userId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `recipeReview` (`recipeId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reviewContent` TEXT NOT NULL, `reviewRating` REAL NOT NULL, `timestamp` TEXT NOT NULL, `itemApiLink` TEXT NOT NULL, `waitingOnModeration` INTEGER NOT NULL, PRIMARY KEY(`recipeId`, `userId`))");
        }
        if (!isFrameworkDatabase) {
          // The recent search results (SearchRepository); _id is the row's timestamp key.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `search_results` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `isSelected` INTEGER, `talentImage` TEXT, `talentName` TEXT, `previewImage` TEXT, `videoPresentation` TEXT, `videoIconVisibility` INTEGER, `onNowVisibility` INTEGER, `externalUrlVisibility` INTEGER, `rating` TEXT, `title` TEXT, `posterImage` TEXT, `link` TEXT, `videoCount` INTEGER, `id` TEXT, `type` TEXT, `expiresAt` TEXT, `links` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `search_results` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `isSelected` INTEGER, `talentImage` TEXT, `talentName` TEXT, `previewImage` TEXT, `videoPresentation` TEXT, `videoIconVisibility` INTEGER, `onNowVisibility` INTEGER, `externalUrlVisibility` INTEGER, `rating` TEXT, `title` TEXT, `posterImage` TEXT, `link` TEXT, `videoCount` INTEGER, `id` TEXT, `type` TEXT, `expiresAt` TEXT, `links` TEXT)");
        }
        if (!isFrameworkDatabase) {
          // Room's bookkeeping table. dropAllTables does not drop it, and the invalidation tracker
          // does not list it.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!isFrameworkDatabase) {
          // INSERT OR REPLACE keeps a single row at id 42, so running creation again overwrites
          // the hash instead of adding rows. The value must stay equal to both hash strings passed
          // to RoomOpenHelper below.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8e63f82fb5c424f79b72d67e2ba70f3')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8e63f82fb5c424f79b72d67e2ba70f3')");
        }
      }

      // Drops the six entity tables but not room_master_table, then runs the callbacks' onDestructiveMigration after
      // the drops.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        boolean isFrameworkDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!isFrameworkDatabase) {
          // IF EXISTS lets the drop succeed on a file where some tables were never created.
          _db.execSQL("DROP TABLE IF EXISTS `recipeNote`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `recipeNote`");
        }
        if (!isFrameworkDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `recipeStep`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `recipeStep`");
        }
        if (!isFrameworkDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `recentSearch`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `recentSearch`");
        }
        if (!isFrameworkDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `watchProgress`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `watchProgress`");
        }
        if (!isFrameworkDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `recipeReview`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `recipeReview`");
        }
        if (!isFrameworkDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `search_results`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `search_results`");
        }
        // The callback list can be null, so each loop checks it first; callbacks then run in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room runs this after createAllTables on a new file. It only forwards the event to the
      // registered callbacks.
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
        // Stores the open database and sets up the invalidation tracker before any callback sees
        // the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty: none of the six tables is an FTS table, so no sync triggers need recreating
      // after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers in the file before migrations change tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in turn against the layout read back from the file. The first mismatch
      // returns a failure whose message gives the entity class, the expected layout and the found
      // layout, and the tables after it are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecipeNote = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        // After the type and not-null flag, the number is the column's position in the primary
        // key, with 0 meaning not part of it; here recipeId is key position 1.
        _columnsRecipeNote.put("recipeId", new androidx.room.util.TableInfo.Column("recipeId", "TEXT", true, 1, null, 1));
        _columnsRecipeNote.put("noteContent", new androidx.room.util.TableInfo.Column("noteContent", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecipeNote = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecipeNote = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRecipeNote = new androidx.room.util.TableInfo("recipeNote", _columnsRecipeNote, _foreignKeysRecipeNote, _indicesRecipeNote);
        // TableInfo.read inspects the live table, so a column added, removed or retyped without a
        // matching change here makes equals fail.
        final androidx.room.util.TableInfo _existingRecipeNote = androidx.room.util.TableInfo.read(_db, "recipeNote");
        if (! _infoRecipeNote.equals(_existingRecipeNote)) {
          return new RoomOpenHelper.ValidationResult(false, "recipeNote(com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote).\n"
                  + " Expected:\n" + _infoRecipeNote + "\n"
                  + " Found:\n" + _existingRecipeNote);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecipeStep = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsRecipeStep.put("recipeId", new androidx.room.util.TableInfo.Column("recipeId", "TEXT", true, 1, null, 1));
        _columnsRecipeStep.put("stepNumber", new androidx.room.util.TableInfo.Column("stepNumber", "INTEGER", true, 0, null, 1));
        _columnsRecipeStep.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecipeStep = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecipeStep = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRecipeStep = new androidx.room.util.TableInfo("recipeStep", _columnsRecipeStep, _foreignKeysRecipeStep, _indicesRecipeStep);
        final androidx.room.util.TableInfo _existingRecipeStep = androidx.room.util.TableInfo.read(_db, "recipeStep");
        if (! _infoRecipeStep.equals(_existingRecipeStep)) {
          return new RoomOpenHelper.ValidationResult(false, "recipeStep(com.fenbevex.android.foodnetwork.database.room.entity.RecipeStep).\n"
                  + " Expected:\n" + _infoRecipeStep + "\n"
                  + " Found:\n" + _existingRecipeStep);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecentSearch = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsRecentSearch.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecentSearch.put("searchText", new androidx.room.util.TableInfo.Column("searchText", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecentSearch = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRecentSearch = new androidx.room.util.TableInfo("recentSearch", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
        final androidx.room.util.TableInfo _existingRecentSearch = androidx.room.util.TableInfo.read(_db, "recentSearch");
        if (! _infoRecentSearch.equals(_existingRecentSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "recentSearch(com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWatchProgress = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsWatchProgress.put("collectionId", new androidx.room.util.TableInfo.Column("collectionId", "TEXT", true, 1, null, 1));
        _columnsWatchProgress.put("episodeId", new androidx.room.util.TableInfo.Column("episodeId", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWatchProgress = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesWatchProgress = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoWatchProgress = new androidx.room.util.TableInfo("watchProgress", _columnsWatchProgress, _foreignKeysWatchProgress, _indicesWatchProgress);
        final androidx.room.util.TableInfo _existingWatchProgress = androidx.room.util.TableInfo.read(_db, "watchProgress");
        if (! _infoWatchProgress.equals(_existingWatchProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "watchProgress(com.fenbevex.android.foodnetwork.database.room.entity.WatchProgress).\n"
                  + " Expected:\n" + _infoWatchProgress + "\n"
                  + " Found:\n" + _existingWatchProgress);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecipeReview = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsRecipeReview.put("recipeId", new androidx.room.util.TableInfo.Column("recipeId", "TEXT", true, 1, null, 1));
        // Position 2 puts userId after recipeId, in the same order as PRIMARY KEY(`recipeId`,
        // `userId`) in createAllTables.
        _columnsRecipeReview.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        _columnsRecipeReview.put("reviewContent", new androidx.room.util.TableInfo.Column("reviewContent", "TEXT", true, 0, null, 1));
        _columnsRecipeReview.put("reviewRating", new androidx.room.util.TableInfo.Column("reviewRating", "REAL", true, 0, null, 1));
        _columnsRecipeReview.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
        _columnsRecipeReview.put("itemApiLink", new androidx.room.util.TableInfo.Column("itemApiLink", "TEXT", true, 0, null, 1));
        _columnsRecipeReview.put("waitingOnModeration", new androidx.room.util.TableInfo.Column("waitingOnModeration", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecipeReview = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecipeReview = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRecipeReview = new androidx.room.util.TableInfo("recipeReview", _columnsRecipeReview, _foreignKeysRecipeReview, _indicesRecipeReview);
        final androidx.room.util.TableInfo _existingRecipeReview = androidx.room.util.TableInfo.read(_db, "recipeReview");
        if (! _infoRecipeReview.equals(_existingRecipeReview)) {
          return new RoomOpenHelper.ValidationResult(false, "recipeReview(com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview).\n"
                  + " Expected:\n" + _infoRecipeReview + "\n"
                  + " Found:\n" + _existingRecipeReview);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSearchResults = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
        // _id is not flagged not-null, which matches the AUTOINCREMENT key created without NOT
        // NULL. Every search_results column here is nullable, unlike the columns of the other five
        // tables.
        _columnsSearchResults.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsSearchResults.put("isSelected", new androidx.room.util.TableInfo.Column("isSelected", "INTEGER", false, 0, null, 1));
        _columnsSearchResults.put("talentImage", new androidx.room.util.TableInfo.Column("talentImage", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("talentName", new androidx.room.util.TableInfo.Column("talentName", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("previewImage", new androidx.room.util.TableInfo.Column("previewImage", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("videoPresentation", new androidx.room.util.TableInfo.Column("videoPresentation", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("videoIconVisibility", new androidx.room.util.TableInfo.Column("videoIconVisibility", "INTEGER", false, 0, null, 1));
        _columnsSearchResults.put("onNowVisibility", new androidx.room.util.TableInfo.Column("onNowVisibility", "INTEGER", false, 0, null, 1));
        _columnsSearchResults.put("externalUrlVisibility", new androidx.room.util.TableInfo.Column("externalUrlVisibility", "INTEGER", false, 0, null, 1));
        _columnsSearchResults.put("rating", new androidx.room.util.TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("posterImage", new androidx.room.util.TableInfo.Column("posterImage", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("videoCount", new androidx.room.util.TableInfo.Column("videoCount", "INTEGER", false, 0, null, 1));
        _columnsSearchResults.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("expiresAt", new androidx.room.util.TableInfo.Column("expiresAt", "TEXT", false, 0, null, 1));
        _columnsSearchResults.put("links", new androidx.room.util.TableInfo.Column("links", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSearchResults = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSearchResults = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoSearchResults = new androidx.room.util.TableInfo("search_results", _columnsSearchResults, _foreignKeysSearchResults, _indicesSearchResults);
        final androidx.room.util.TableInfo _existingSearchResults = androidx.room.util.TableInfo.read(_db, "search_results");
        if (! _infoSearchResults.equals(_existingSearchResults)) {
          return new RoomOpenHelper.ValidationResult(false, "search_results(com.fenbevex.android.foodnetwork.activities.search.db.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchResults + "\n"
                  + " Found:\n" + _existingSearchResults);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8e63f82fb5c424f79b72d67e2ba70f3", "c8e63f82fb5c424f79b72d67e2ba70f3");
    // The helper gets the config's context and file name, with the RoomOpenHelper as its callback,
    // so opening the file triggers the create, migrate and validate steps above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tracks the six entity tables with no shadow or view tables. The names must match the created
   * tables exactly for change notifications to fire.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recipeNote","recipeStep","recentSearch","watchProgress","recipeReview","search_results");
  }

  /**
   * Empties the six entity tables in one transaction, then checkpoints and vacuums the file.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread, unless main-thread queries were allowed, because the deletes,
    // checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using RoomDatabase's transaction methods rather than _db's lets the invalidation tracker
      // learn of the deletes when the transaction ends.
      super.beginTransaction();
      // Only rows are removed; the tables and room_master_table stay, unlike in dropAllTables.
      _db.execSQL("DELETE FROM `recipeNote`");
      _db.execSQL("DELETE FROM `recipeStep`");
      _db.execSQL("DELETE FROM `recentSearch`");
      _db.execSQL("DELETE FROM `watchProgress`");
      _db.execSQL("DELETE FROM `recipeReview`");
      _db.execSQL("DELETE FROM `search_results`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the checkpoint happens even if a delete threw. The FULL
      // checkpoint copies write-ahead-log pages into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second check inside
   * the lock stops two threads from each creating a DAO.
   */
  @Override
  public RecipeNoteDao recipeNoteDao() {
    if (_recipeNoteDao != null) {
      return _recipeNoteDao;
    } else {
      synchronized(this) {
        if(_recipeNoteDao == null) {
          _recipeNoteDao = new RecipeNoteDaoImpl(this);
        }
        return _recipeNoteDao;
      }
    }
  }

  /**
   * Same lazy pattern as recipeNoteDao, with its own field.
   */
  @Override
  public RecipeStepDao recipeStepDao() {
    if (_recipeStepDao != null) {
      return _recipeStepDao;
    } else {
      synchronized(this) {
        if(_recipeStepDao == null) {
          _recipeStepDao = new RecipeStepDaoImpl(this);
        }
        return _recipeStepDao;
      }
    }
  }

  /**
   * Same lazy pattern as recipeNoteDao.
   */
  @Override
  public RecentSearchDao recentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDaoImpl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  /**
   * Same lazy pattern, but cached in _watchProgressDao.
   */
  @Override
  public CachedItemDao cachedItemDao() {
    if (_watchProgressDao != null) {
      return _watchProgressDao;
    } else {
      synchronized(this) {
        if(_watchProgressDao == null) {
          _watchProgressDao = new CachedItemDaoImpl(this);
        }
        return _watchProgressDao;
      }
    }
  }

  @Override
  public RecipeReviewDao recipeReviewDao() {
    if (_recipeReviewDao != null) {
      return _recipeReviewDao;
    } else {
      synchronized(this) {
        if(_recipeReviewDao == null) {
          _recipeReviewDao = new RecipeReviewDaoImpl(this);
        }
        return _recipeReviewDao;
      }
    }
  }

  /**
   * Same lazy pattern. The instance is SearchDao_Impl, which serves the search_results table.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * Maps each DAO interface to the type converters its implementation needs, so Room can check
   * them against the converters supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecipeNoteDao.class, RecipeNoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecipeStepDao.class, RecipeStepDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CachedItemDao.class, CachedItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecipeReviewDao.class, RecipeReviewDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

}

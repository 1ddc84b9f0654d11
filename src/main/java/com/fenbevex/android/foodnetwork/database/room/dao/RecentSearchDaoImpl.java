/*
 * Reads and writes rows of the recentSearch table for the Room database passed to the constructor.
 * The insert adapter and the shared delete statement are built once in the constructor and reused
 * by every call. The two write methods return Completables that do nothing until subscribed, then
 * run one statement inside a transaction that rolls back if the statement throws.
 * observeRecentSearches binds its limit once and returns LiveData, and Room's invalidation tracker
 * reruns that query whenever recentSearch changes while the LiveData is observed.
 */
package com.fenbevex.android.foodnetwork.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentSearchDaoImpl implements RecentSearchDao {
  /**
   * Every adapter, statement and query in this class runs against this database, and the write
   * methods open their transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Reused by insertRecentSearch. It binds id as a long and searchText as a string, or as NULL
   * when the text is absent.
   */
  public final EntityInsertionAdapter<RecentSearch> insertionAdapter;

  /**
   * One compiled DELETE kept for reuse. Each deleteRecentSearch call must acquire it before
   * binding and release it once its transaction has ended.
   */
  public final SharedSQLiteStatement deleteAdapter;

  public RecentSearchDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecentSearch>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint replaces the existing row,
        // and the Completable completes normally.
        return "INSERT OR REPLACE INTO `recentSearch` (`id`,`searchText`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecentSearch entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSearchText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSearchText());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM recentSearch WHERE searchText = ?";
      }
    };
  }

  @Override
  public Completable insertRecentSearch(final RecentSearch recentSearch) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back. The exception then reaches the subscriber as an error.
        RecentSearchDaoImpl.this.database.beginTransaction();
        try {
          RecentSearchDaoImpl.this.insertionAdapter.insert(recentSearch);
          RecentSearchDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecentSearchDaoImpl.this.database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRecentSearch(final String searchText) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = RecentSearchDaoImpl.this.deleteAdapter.acquire();
        // A null text binds NULL. Because searchText = NULL is never true in SQL, such a call
        // deletes no rows and still completes.
        if (searchText == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, searchText);
        }
        RecentSearchDaoImpl.this.database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          RecentSearchDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecentSearchDaoImpl.this.database.endTransaction();
          // This sits in the same finally block, after endTransaction, so the shared statement is
          // handed back even when the delete throws.
          RecentSearchDaoImpl.this.deleteAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RecentSearch>> observeRecentSearches(int limit) {
    // Rows come back with the highest ids first, and at most limit of them. For example, with 8
    // rows and a limit of 3, only the rows with the three largest ids are returned. A negative
    // limit makes SQLite return every row.
    final String _sql = "SELECT * FROM recentSearch ORDER BY id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // The query is bound once, above, and this callable reruns it each time recentSearch is
    // invalidated. Passing false means the read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"recentSearch"}, false, new Callable<List<RecentSearch>>() {
      @Override
      public List<RecentSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          // The list is presized from the cursor's row count. An empty table gives an empty list,
          // not null.
          final List<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentSearch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSearchText;
            if (_cursor.isNull(_cursorIndexOfSearchText)) {
              _tmpSearchText = null;
            } else {
              _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
            }
            _item = new RecentSearch(_tmpId,_tmpSearchText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to the pool once the observer is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty, because every column is bound and read with plain long and string calls, so no
   * converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

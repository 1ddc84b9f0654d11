/*
 * Stores and reads CachedItem rows, each a collectionId and an episodeId, in the watchProgress
 * table through Room, exposing the write as a Completable and the read as a Single. The insert
 * goes through an EntityInsertionAdapter inside a transaction and runs only when the Completable
 * is subscribed. The query binds its argument when getCachedItem is called but reads the cursor
 * only on each subscription. The bound statement is shared by those subscriptions and goes back to
 * Room's pool only when the callable is finalized.
 */
package com.fenbevex.android.foodnetwork.database.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenbevex.android.foodnetwork.database.room.entity.CachedItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CachedItemDaoImpl implements CachedItemDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CachedItem> insertionAdapter;

  public CachedItemDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The adapter holds the INSERT OR REPLACE statement, so a row that conflicts on a key or
    // unique constraint is replaced rather than failing the insert.
    this.insertionAdapter = new EntityInsertionAdapter<CachedItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `watchProgress` (`collectionId`,`episodeId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedItem value) {
        // Parameter indices are 1-based and follow the column order in createQuery; each null
        // field is bound as SQL NULL through its own call.
        if (value.getCollectionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollectionId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredClasses() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertCachedItem(CachedItem item) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, endTransaction rolls the write
        // back, and the exception reaches the Completable's onError.
        database.beginTransaction();
        try {
          insertionAdapter.insert(item);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<CachedItem> getCachedItem(String collectionId) {
    final String _sql = "SELECT * FROM watchProgress WHERE collectionId = ?";
    // The statement comes from Room's pool sized for one argument and is bound now, not at
    // subscription, so later changes to the caller's value are not seen.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `collectionId = NULL` matches no row in SQL, so that Single always
    // fails with EmptyResultSetException.
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    return RxRoom.createSingle(new Callable<CachedItem>() {
      @Override
      public CachedItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final CachedItem _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpCollectionId;
            if (_cursor.isNull(_cursorIndexOfCollectionId)) {
              _tmpCollectionId = null;
            } else {
              _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            _result = new CachedItem(_tmpCollectionId,_tmpEpisodeId);
          } else {
            _result = null;
          }
          // An empty result becomes an error, with the SQL text in the message, so subscribers
          // never receive a null item.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing here rather than after the query lets the same bound statement serve every
      // subscription to this Single.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

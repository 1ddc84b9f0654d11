/*
 * Saves and reads recipeStep rows, each pairing a recipeId with a step number and a numeric
 * timestamp. insertStep returns a Completable that, once subscribed, writes the row inside a
 * transaction and replaces any conflicting row. getStep binds its id into a pooled query when it
 * is called and returns a Single that reruns the query on each subscription. That Single fails
 * with EmptyResultSetException when no row matches, instead of emitting null.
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

import com.fenbevex.android.foodnetwork.database.room.entity.RecipeStep;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeStepDaoImpl implements RecipeStepDao {
  public final RoomDatabase database;

  /**
   * Reused by insertStep. recipeId binds as a string, or NULL when absent, while step number and
   * timestamp bind as longs.
   */
  public final EntityInsertionAdapter<RecipeStep> insertionAdapter;

  public RecipeStepDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecipeStep>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recipeStep` (`recipeId`,`stepNumber`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecipeStep entity) {
        if (entity.getRecipeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRecipeId());
        }
        statement.bindLong(2, entity.getStepNumber());
        statement.bindLong(3, entity.getTimestamp());
      }
    };
  }

  @Override
  public Completable insertStep(final RecipeStep recipeStep) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, endTransaction runs without the success mark and rolls back, and
        // the Completable reports the error.
        RecipeStepDaoImpl.this.database.beginTransaction();
        try {
          RecipeStepDaoImpl.this.insertionAdapter.insert(recipeStep);
          RecipeStepDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecipeStepDaoImpl.this.database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<RecipeStep> getStep(String recipeId) {
    final String _sql = "SELECT * FROM recipeStep WHERE recipeId = ?";
    // The query is acquired and bound once. It stays bound for every subscription and returns to
    // the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    // RxRoom.createSingle runs the callable anew for each subscriber, so every subscription reads
    // the table as it is at that moment.
    return RxRoom.createSingle(new Callable<RecipeStep>() {
      @Override
      public RecipeStep call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final RecipeStep _result;
          // Only the first matching row is mapped. Any further rows for the same recipeId are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpRecipeId;
            if (_cursor.isNull(_cursorIndexOfRecipeId)) {
              _tmpRecipeId = null;
            } else {
              _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
            }
            final int _tmpStepNumber;
            _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new RecipeStep(_tmpRecipeId,_tmpStepNumber,_tmpTimestamp);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an unmatched recipeId, including a null one, surfaces as
          // this error. Its message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to the pool once the source is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty, because the columns are bound and read as plain strings, ints and longs, so no
   * converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

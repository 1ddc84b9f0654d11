/*
 * Persists recipe reviews: rows in recipeReview holding two text keys, review text, a float
 * rating, a timestamp string, an item link and a moderation flag. Insert, delete and update return
 * Completables that run nothing until subscribed. When subscribed, each executes one prepared
 * statement inside a transaction that rolls back if the statement throws. Delete and update reuse
 * shared statements built in the constructor, acquiring one per call and releasing it in finally
 * once the transaction has ended. The two finders bind their arguments at call time into a pooled
 * query and return Maybe sources that rerun it on each subscription.
 */
package com.fenbevex.android.foodnetwork.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeReviewDaoImpl implements RecipeReviewDao {
  public final RoomDatabase database;

  /**
   * Reused by insertReview. It binds all seven columns in table order, and any absent string is
   * bound as NULL.
   */
  public final EntityInsertionAdapter<RecipeReview> insertionAdapter;

  /**
   * A shared DELETE filtered on two text columns. It is acquired for each deleteReview call and
   * released in that call's finally block.
   */
  public final SharedSQLiteStatement deleteAdapter;

  /**
   * A shared UPDATE that rewrites only the rating and text of matching rows. Timestamp, item link
   * and moderation flag keep their stored values.
   */
  public final SharedSQLiteStatement updateAdapter;

  public RecipeReviewDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecipeReview>(database) {
      @Override
      public String createQuery() {
        // Replacing on conflict turns a clashing insert into an overwrite of all seven columns,
        // including the moderation flag.
        return "INSERT OR REPLACE INTO `recipeReview` (`recipeId`,`userId`,`reviewContent`,`reviewRating`,`timestamp`,`itemApiLink`,`waitingOnModeration`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecipeReview entity) {
        if (entity.getRecipeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRecipeId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getReviewContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReviewContent());
        }
        // The float rating is widened to double for binding and read back with getFloat, so a
        // value such as 4.5f comes back unchanged.
        statement.bindDouble(4, entity.getReviewRating());
        if (entity.getTimestamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimestamp());
        }
        if (entity.getItemApiLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getItemApiLink());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        statement.bindLong(7, entity.getWaitingOnModeration() ? 1 : 0);
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM recipeReview WHERE recipeId = ? AND userId = ?";
      }
    };
    this.updateAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholders run rating, content, recipeId, userId, in that order. The update binds
        // indices 1 to 4 to match, so reordering the SQL means rebinding.
        return "UPDATE recipeReview SET reviewRating = ?, reviewContent = ? WHERE recipeId = ? AND userId = ?";
      }
    };
  }

  @Override
  public Completable insertReview(final RecipeReview recipeReview) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, the success mark is skipped and endTransaction rolls back. The
        // Completable then errors with nothing written.
        RecipeReviewDaoImpl.this.database.beginTransaction();
        try {
          RecipeReviewDaoImpl.this.insertionAdapter.insert(recipeReview);
          RecipeReviewDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecipeReviewDaoImpl.this.database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteReview(final String userId, final String recipeId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = RecipeReviewDaoImpl.this.deleteAdapter.acquire();
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        if (recipeId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, recipeId);
        }
        RecipeReviewDaoImpl.this.database.beginTransaction();
        try {
          // The count of deleted rows is ignored, so a delete that matches nothing still completes
          // normally.
          _stmt.executeUpdateDelete();
          RecipeReviewDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecipeReviewDaoImpl.this.database.endTransaction();
          // The release follows endTransaction in finally, so the statement can be handed out
          // again even when the delete threw.
          RecipeReviewDaoImpl.this.deleteAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateReview(final String userId, final String recipeId, final float rating,
      final String content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = RecipeReviewDaoImpl.this.updateAdapter.acquire();
        // The rating fills the first placeholder, which is the value SET reviewRating takes.
        _stmt.bindDouble(1, rating);
        if (content == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, content);
        }
        if (userId == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, userId);
        }
        if (recipeId == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, recipeId);
        }
        RecipeReviewDaoImpl.this.database.beginTransaction();
        try {
          // The matched-row count is discarded. An update that matches nothing completes without
          // error and does not create a row.
          _stmt.executeUpdateDelete();
          RecipeReviewDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecipeReviewDaoImpl.this.database.endTransaction();
          // Returned to the shared slot after the transaction ends, on both success and failure.
          RecipeReviewDaoImpl.this.updateAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<RecipeReview> findReview(String userId, String recipeId) {
    // ALL is SQLite's default and keeps duplicate rows. Only the first row of the result is used
    // below.
    final String _sql = "SELECT ALL * FROM recipeReview WHERE recipeId = ? AND userId = ?";
    // The query is taken from Room's pool with room for two arguments and bound immediately. It
    // stays bound for every later subscription until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    // Maybe.fromCallable completes empty when the callable returns null. A lookup that finds no
    // row therefore ends as an empty Maybe, not an error. Each subscription runs the query again.
    return Maybe.fromCallable(new Callable<RecipeReview>() {
      @Override
      public RecipeReview call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReviewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewContent");
          final int _cursorIndexOfReviewRating = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewRating");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfItemApiLink = CursorUtil.getColumnIndexOrThrow(_cursor, "itemApiLink");
          final int _cursorIndexOfWaitingOnModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingOnModeration");
          final RecipeReview _result;
          if(_cursor.moveToFirst()) {
            final String _tmpRecipeId;
            if (_cursor.isNull(_cursorIndexOfRecipeId)) {
              _tmpRecipeId = null;
            } else {
              _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpReviewContent;
            if (_cursor.isNull(_cursorIndexOfReviewContent)) {
              _tmpReviewContent = null;
            } else {
              _tmpReviewContent = _cursor.getString(_cursorIndexOfReviewContent);
            }
            final float _tmpReviewRating;
            _tmpReviewRating = _cursor.getFloat(_cursorIndexOfReviewRating);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final String _tmpItemApiLink;
            if (_cursor.isNull(_cursorIndexOfItemApiLink)) {
              _tmpItemApiLink = null;
            } else {
              _tmpItemApiLink = _cursor.getString(_cursorIndexOfItemApiLink);
            }
            final boolean _tmpWaitingOnModeration;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWaitingOnModeration);
            // Any nonzero stored value reads as true, so both 1 and 2 mean the review is waiting.
            _tmpWaitingOnModeration = _tmp != 0;
            _result = new RecipeReview(_tmpRecipeId,_tmpUserId,_tmpReviewContent,_tmpReviewRating,_tmpTimestamp,_tmpItemApiLink,_tmpWaitingOnModeration);
          } else {
            _result = null;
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

  @Override
  public Maybe<RecipeReview> findReviewByUser(String userId, String itemApiLink) {
    // Matches reviews whose item link starts with the given prefix.
    final String _sql = "SELECT ALL * FROM recipeReview WHERE itemApiLink LIKE ? || '%' AND userId = ?";
    // The pattern is the bound text followed by %. For example, abc becomes abc% and matches
    // abcdef. Any % or _ inside the bound text also acts as a wildcard, and SQLite's LIKE ignores
    // ASCII letter case by default.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (itemApiLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemApiLink);
    }
    return Maybe.fromCallable(new Callable<RecipeReview>() {
      @Override
      public RecipeReview call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReviewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewContent");
          final int _cursorIndexOfReviewRating = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewRating");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfItemApiLink = CursorUtil.getColumnIndexOrThrow(_cursor, "itemApiLink");
          final int _cursorIndexOfWaitingOnModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingOnModeration");
          final RecipeReview _result;
          // If several rows match, only the first row the cursor returns is used. The query sets
          // no order, so which row comes first is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpRecipeId;
            if (_cursor.isNull(_cursorIndexOfRecipeId)) {
              _tmpRecipeId = null;
            } else {
              _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpReviewContent;
            if (_cursor.isNull(_cursorIndexOfReviewContent)) {
              _tmpReviewContent = null;
            } else {
              _tmpReviewContent = _cursor.getString(_cursorIndexOfReviewContent);
            }
            final float _tmpReviewRating;
            _tmpReviewRating = _cursor.getFloat(_cursorIndexOfReviewRating);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final String _tmpItemApiLink;
            if (_cursor.isNull(_cursorIndexOfItemApiLink)) {
              _tmpItemApiLink = null;
            } else {
              _tmpItemApiLink = _cursor.getString(_cursorIndexOfItemApiLink);
            }
            final boolean _tmpWaitingOnModeration;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWaitingOnModeration);
            _tmpWaitingOnModeration = _tmp != 0;
            _result = new RecipeReview(_tmpRecipeId,_tmpUserId,_tmpReviewContent,_tmpReviewRating,_tmpTimestamp,_tmpItemApiLink,_tmpWaitingOnModeration);
          } else {
            _result = null;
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
   * Empty, because every column goes through plain string, double and long calls, so no converter
   * classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

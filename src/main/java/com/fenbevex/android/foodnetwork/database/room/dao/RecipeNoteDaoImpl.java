/*
 * Stores, removes and reads recipe notes, which pair a recipeId text with note text, in the
 * recipeNote table. insertNote and deleteNote return Completables that run only on subscription.
 * Each one executes a single statement inside a transaction that is rolled back if the statement
 * throws. observeNote hands out LiveData that requeries whenever recipeNote changes, while
 * getAllNotes reads every row synchronously and blocks its caller until done. The insert adapter
 * and the shared delete statement are created once per instance and shared by all calls.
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

import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeNoteDaoImpl implements RecipeNoteDao {
  public final RoomDatabase database;

  /**
   * Reused by insertNote. Both recipeId and noteContent may be null, and each is then bound as
   * NULL.
   */
  public final EntityInsertionAdapter<RecipeNote> insertionAdapter;

  /**
   * A cached DELETE matched on recipeId. Each deleteNote call acquires it, binds the id, and
   * releases it after its transaction.
   */
  public final SharedSQLiteStatement deleteAdapter;

  public RecipeNoteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecipeNote>(database) {
      @Override
      public String createQuery() {
        // Because of REPLACE, a note that clashes with a stored row on a unique column overwrites
        // that row, and insertNote still completes.
        return "INSERT OR REPLACE INTO `recipeNote` (`recipeId`,`noteContent`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecipeNote entity) {
        if (entity.getRecipeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRecipeId());
        }
        if (entity.getNoteContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNoteContent());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM recipeNote WHERE recipeId = ?";
      }
    };
  }

  @Override
  public Completable insertNote(final RecipeNote note) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, the success mark is never set, so endTransaction rolls back and
        // the Completable signals the error.
        RecipeNoteDaoImpl.this.database.beginTransaction();
        try {
          RecipeNoteDaoImpl.this.insertionAdapter.insert(note);
          RecipeNoteDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecipeNoteDaoImpl.this.database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteNote(final String recipeId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = RecipeNoteDaoImpl.this.deleteAdapter.acquire();
        // A null recipeId binds NULL, which no recipeId = ? comparison matches, so nothing is
        // deleted.
        if (recipeId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, recipeId);
        }
        RecipeNoteDaoImpl.this.database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          RecipeNoteDaoImpl.this.database.setTransactionSuccessful();
          return null;
        } finally {
          RecipeNoteDaoImpl.this.database.endTransaction();
          // The release comes after endTransaction inside finally, so the shared statement returns
          // whether the delete succeeded or threw.
          RecipeNoteDaoImpl.this.deleteAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<RecipeNote> observeNote(String recipeId) {
    final String _sql = "SELECT * FROM recipeNote WHERE recipeId = ?";
    // The query is acquired and bound once here. That same bound query serves every rerun of the
    // LiveData until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"recipeNote"}, false, new Callable<RecipeNote>() {
      @Override
      public RecipeNote call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "noteContent");
          final RecipeNote _result;
          // Only the first matching row is read. With no match, the LiveData value becomes null
          // rather than an empty note.
          if(_cursor.moveToFirst()) {
            final String _tmpRecipeId;
            if (_cursor.isNull(_cursorIndexOfRecipeId)) {
              _tmpRecipeId = null;
            } else {
              _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
            }
            final String _tmpNoteContent;
            if (_cursor.isNull(_cursorIndexOfNoteContent)) {
              _tmpNoteContent = null;
            } else {
              _tmpNoteContent = _cursor.getString(_cursorIndexOfNoteContent);
            }
            _result = new RecipeNote(_tmpRecipeId,_tmpNoteContent);
          } else {
            _result = null;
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

  @Override
  public List<RecipeNote> getAllNotes() {
    final String _sql = "SELECT * FROM recipeNote";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking read is not being made from within a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfNoteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "noteContent");
      // The list is presized from the row count. An empty table returns an empty list.
      final List<RecipeNote> _result = new ArrayList<RecipeNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecipeNote _item;
        final String _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        }
        final String _tmpNoteContent;
        if (_cursor.isNull(_cursorIndexOfNoteContent)) {
          _tmpNoteContent = null;
        } else {
          _tmpNoteContent = _cursor.getString(_cursorIndexOfNoteContent);
        }
        _item = new RecipeNote(_tmpRecipeId,_tmpNoteContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the observed query, this one is released straight after its single use, because
      // nothing runs it again.
      _statement.release();
    }
  }

  /**
   * Empty, because only string columns are bound and read, so no converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

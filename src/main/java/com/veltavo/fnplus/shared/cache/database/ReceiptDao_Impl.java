/*
 * Reads and writes ReceiptEntity rows in the receipt table through the database it is given.
 * insert and delete each run in their own transaction and use statements prepared once in the
 * constructor and then reused; all reads every row into a new list. Nullable columns are bound and
 * read with explicit null checks.
 */
package com.veltavo.fnplus.shared.cache.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps ReceiptEntity to rows of the receipt table (columns as ContentDatabase_Impl creates them).
 */
public final class ReceiptDao_Impl implements ReceiptDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReceiptEntity> __insertionAdapterOfReceiptEntity;

  /**
   * acquire hands out the one compiled delete statement, and release must hand it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReceiptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that a receipt for a userId already stored overwrites that row
    // instead of failing on the primary key.
    this.__insertionAdapterOfReceiptEntity = new EntityInsertionAdapter<ReceiptEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `receipt` (`userId`,`purchaseToken`,`receipt`,`orderId`,`productId`,`platform`,`bundle_name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptEntity value) {
        // Positions 1 to 7 follow the column list of the insert query; userId and purchaseToken
        // are bound with no null check because both columns are NOT NULL.
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getPurchaseToken());
        bindNullable(stmt, 3, value.getReceipt());
        bindNullable(stmt, 4, value.getOrderId());
        bindNullable(stmt, 5, value.getProductId());
        bindNullable(stmt, 6, value.getPlatform());
        bindNullable(stmt, 7, value.getBundleName());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM receipt WHERE userId = ?";
      }
    };
  }

  /**
   * A null becomes an explicit SQL NULL instead of being passed to bindString.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final ReceiptEntity receipt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceiptEntity.insert(receipt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // When no row has this userId, the delete removes nothing and raises no error.
    _stmt.bindString(1, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the statement back even when the delete throws, so the next
      // delete can acquire it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ReceiptEntity> all() {
    final String _sql = "SELECT * FROM receipt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, so the mapping holds for whatever column order
      // SELECT * returns; a missing column throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_name");
      // Sized to the row count, so an empty table yields an empty list, never null.
      final List<ReceiptEntity> _result = new ArrayList<ReceiptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ReceiptEntity(
            _cursor.getString(_cursorIndexOfUserId),
            _cursor.getString(_cursorIndexOfPurchaseToken),
            _cursor.isNull(_cursorIndexOfReceipt) ? null : _cursor.getString(_cursorIndexOfReceipt),
            _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId),
            _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId),
            _cursor.isNull(_cursorIndexOfPlatform) ? null : _cursor.getString(_cursorIndexOfPlatform),
            _cursor.isNull(_cursorIndexOfBundleName) ? null : _cursor.getString(_cursorIndexOfBundleName)));
      }
      return _result;
    } finally {
      // Runs whether the mapping succeeds or throws: the cursor is closed and the query object is
      // released.
      _cursor.close();
      _statement.release();
    }
  }
}

// Stand-in for the New Relic Android agent (not served): the SQLite calls that its rewriter
// inserted run the plain database call, untraced.
package com.newrelic.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public final class SQLiteInstrumentation {
  private SQLiteInstrumentation() {}

  public static void execSQL(SQLiteDatabase database, String sql) {
    database.execSQL(sql);
  }

  public static int delete(SQLiteDatabase database, String table, String whereClause, String[] whereArgs) {
    return database.delete(table, whereClause, whereArgs);
  }
}

/*
 * A Room database exposing the content and receipt DAOs; its companion holds the schema
 * migrations, and allMigrations returns them for the database builder.
 */
package com.veltavo.fnplus.shared.cache.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class ContentDatabase : RoomDatabase() {
    abstract val contentDao: ContentDao
    abstract val receiptDao : ReceiptDao

    companion object {
        /**
         * Adds a nullable bundle_name column to receipt, so existing rows get null.
         */
        val migration2to3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE receipt ADD COLUMN bundle_name TEXT")
            }
        }

        /** Every migration of this database, in version order. */
        fun allMigrations(): Array<Migration> = arrayOf(migration2to3)
    }
}

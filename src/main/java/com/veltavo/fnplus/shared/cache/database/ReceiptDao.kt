package com.veltavo.fnplus.shared.cache.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Reached through ContentDatabase.receiptDao: the purchases still waiting for the server's check.
 */
@Dao
interface ReceiptDao {

    @Query("SELECT * FROM receipt")
    fun all(): List<ReceiptEntity>

    /**
     * REPLACE keeps one row per user: a new purchase of the same user overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(receipt: ReceiptEntity)

    @Query("DELETE FROM receipt WHERE userId = :userId")
    fun delete(userId: String)
}

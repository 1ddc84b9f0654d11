/*
 * Room data access for cached search rows: read every row, add rows, or empty the table.
 */
package com.fenbevex.android.foodnetwork.activities.search.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchDao {
    @Query("SELECT * FROM SearchEntity")
    fun getAll(): List<SearchEntity>

    /**
     * A row whose primary key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg search: SearchEntity)

    @Query("DELETE FROM SearchEntity")
    fun deleteAll()
}

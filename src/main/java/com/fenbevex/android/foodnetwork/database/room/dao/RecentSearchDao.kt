/*
 * Keeps search history: rows are inserted, observed newest first, and deleted by text.
 */
package com.fenbevex.android.foodnetwork.database.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch
import io.reactivex.Completable

@Dao
interface RecentSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentSearch(recentSearch: RecentSearch): Completable

    /**
     * Ordering by id descending gives newest first when ids come from the current-time
     * constructor; the LiveData re-emits after any table change.
     */
    @Query("SELECT * FROM recent_searches ORDER BY id DESC LIMIT :limit")
    fun observeRecentSearches(limit: Int): LiveData<List<RecentSearch>>

    /**
     * Removes every row with exactly this text, so duplicates saved under different ids all go.
     */
    @Query("DELETE FROM recent_searches WHERE searchText = :searchText")
    fun deleteRecentSearch(searchText: String): Completable
}

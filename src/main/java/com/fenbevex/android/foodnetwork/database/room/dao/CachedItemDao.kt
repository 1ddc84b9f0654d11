/*
 * Caches items looked up by their API link; an insert replaces any row with the same primary key.
 */
package com.fenbevex.android.foodnetwork.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenbevex.android.foodnetwork.database.room.entity.CachedItem
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface CachedItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCachedItem(item: CachedItem): Completable

    /**
     * Single emits EmptyResultSetException when no row matches, rather than a null item.
     */
    @Query("SELECT * FROM cached_item WHERE itemApiLink = :itemApiLink")
    fun getCachedItem(itemApiLink: String): Single<CachedItem>
}

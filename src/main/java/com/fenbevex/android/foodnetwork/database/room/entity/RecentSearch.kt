/*
 * Recent search row; its primary key id doubles as the sort key for newest-first reads.
 */
package com.fenbevex.android.foodnetwork.database.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "recent_searches")
data class RecentSearch(
    @PrimaryKey
    var id: Long,
    var searchText: String,
) {
    // Uses the current time as the id
    @Ignore
    constructor(searchText: String) : this(System.currentTimeMillis(), searchText)
}

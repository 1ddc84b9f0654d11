package com.fenbevex.android.foodnetwork.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The last watched episode of an episode collection: one row per collection.
 */
@Entity(tableName = "watchProgress")
data class CachedItem(
    @PrimaryKey
    val collectionId: String,
    val episodeId: String,
)

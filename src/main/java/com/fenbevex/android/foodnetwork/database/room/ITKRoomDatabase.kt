/*
 * Groups six tables into one Room database at schema version 3: recent searches, recipe reviews,
 * notes, steps, cached items and search entities.
 */
package com.fenbevex.android.foodnetwork.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fenbevex.android.foodnetwork.activities.search.db.SearchDao
import com.fenbevex.android.foodnetwork.activities.search.db.SearchEntity
import com.fenbevex.android.foodnetwork.database.room.dao.CachedItemDao
import com.fenbevex.android.foodnetwork.database.room.dao.RecentSearchDao
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeNoteDao
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeReviewDao
import com.fenbevex.android.foodnetwork.database.room.dao.RecipeStepDao
import com.fenbevex.android.foodnetwork.database.room.entity.CachedItem
import com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeStep

/**
 * If any listed entity's columns change, version must be raised and a migration supplied, or Room
 * throws on opening an existing database unless the builder allows destructive fallback.
 * exportSchema true writes the schema as JSON when a schema location is configured.
 */
@Database(
    entities = [
        RecentSearch::class,
        RecipeReview::class,
        RecipeNote::class,
        RecipeStep::class,
        CachedItem::class,
        SearchEntity::class,
    ],
    version = 3,
    exportSchema = true,
)
/**
 * Room generates the implementation. Each method returns the DAO for one of the six tables.
 */
abstract class ITKRoomDatabase : RoomDatabase() {
    abstract fun recentSearchDao(): RecentSearchDao

    abstract fun recipeReviewDao(): RecipeReviewDao

    abstract fun recipeNoteDao(): RecipeNoteDao

    abstract fun recipeStepDao(): RecipeStepDao

    abstract fun cachedItemDao(): CachedItemDao

    /**
     * SearchDao and SearchEntity come from the search activity package, not from the dao and
     * entity packages the other five use.
     */
    abstract fun searchDao(): SearchDao
}

/*
 * Abstract RoomDatabase subclass exposing one abstract accessor, cacheDao(), for subclasses.
 */
package com.veltavo.fnplus.shared.network.cache

import androidx.room.RoomDatabase

abstract class CacheDataBase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao
}

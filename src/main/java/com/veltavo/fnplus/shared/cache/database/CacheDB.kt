/*
 * An empty Room database base class that declares no DAOs or members.
 */
package com.veltavo.fnplus.shared.cache.database

import androidx.room.RoomDatabase

abstract class CacheDB : RoomDatabase() {
}

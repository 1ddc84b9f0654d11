package com.fenbevex.android.foodnetwork.util

import android.util.Log

import com.fenbevex.android.foodnetwork.database.DatabaseManager
import com.fenbevex.android.foodnetwork.models.dto.ContentItem

import java.util.Date

import rx.Observable
import rx.functions.Func1

open class CacheUtils(private val mDatabaseManager: DatabaseManager,
                      private val mDateUtils: DateUtils,
                      private val mContentItemUtils: ContentItemUtils) {

    private val tag: String = CacheUtils::class.java.simpleName!!

    fun getTag(): String {
        return tag
    }

    /**
     * Items without expiresAt get now plus the cache duration as an ISO 8601 string. Existing
     * expiry values are left as they are. cache is passed straight to getItem.
     */
    fun <T : ContentItem> cacheItemWithExpiry(cache: Boolean): Func1<T, Observable<T>> {
        return Func1<T, Observable<T>> { item ->
            if (item.expiresAt == null) {
                // For example, a 3,600,000 ms duration on an item loaded at 12:00 gives an expiry
                // of 13:00.
                val expiresAt = Date()
                expiresAt.time = expiresAt.time + mDateUtils.getCacheDurationMillis()
                item.expiresAt = mDateUtils.ISO8601DateFormat.format(expiresAt)
            }

            mDatabaseManager.getItem(item, cache)
        }
    }

    // If a cached result is found and it is not expired, return the cached data.
    // Otherwise, fall back to the passed call to get fresh data.
    fun <T : ContentItem> cacheOrFetch(call: Observable<T>): Func1<T, Observable<T>> {
        // A null item is a cache miss. isExpired treats a missing expiresAt as expired, so such
        // items are fetched again.
        return Func1<T, Observable<T>> { item ->
            if (item != null && !mContentItemUtils.isExpired(item)) {
                Log.d(getTag(), "Item found in cache and has not expired.")
                Observable.just<T>(item)
            } else {
                Log.d(getTag(), "Item is expired or not found in cache. Fetching...")
                call
            }
        }
    }
}

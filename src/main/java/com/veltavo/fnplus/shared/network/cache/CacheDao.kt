/*
 * Declares no methods; CacheDataBase returns an instance from cacheDao().
 */
package com.veltavo.fnplus.shared.network.cache

interface CacheDao

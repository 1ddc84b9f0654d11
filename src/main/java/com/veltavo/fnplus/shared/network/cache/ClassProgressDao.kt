package com.veltavo.fnplus.shared.network.cache

/**
 * The DAO of the `classProgress` table of [CacheDataBase]; no queries are declared on it.
 */
interface ClassProgressDao

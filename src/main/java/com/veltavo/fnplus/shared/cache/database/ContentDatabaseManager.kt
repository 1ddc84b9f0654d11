/*
 * Lazily exposes ContentDatabase's two DAOs, reading each from the database once, on first access.
 */
package com.veltavo.fnplus.shared.cache.database

import com.veltavo.fnplus.shared.utils.Marker
import com.google.gson.Gson

class ContentDatabaseManager(
        private val database: ContentDatabase,
        gson: Gson
) : Marker {

    val contentDao by lazy { database.contentDao }
    val receiptDao by lazy { database.receiptDao }

}

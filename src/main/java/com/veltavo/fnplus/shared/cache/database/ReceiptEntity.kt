package com.veltavo.fnplus.shared.cache.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A store purchase kept until the server has verified it: one row per user (the key), so a newer
 * purchase of the same user replaces the older one. bundle_name came with version 3.
 */
@Entity(tableName = "receipt")
data class ReceiptEntity(
    @PrimaryKey val userId: String,
    val purchaseToken: String,
    val receipt: String?,
    val orderId: String?,
    val productId: String?,
    val platform: String?,
    @ColumnInfo(name = "bundle_name") val bundleName: String? = null
)

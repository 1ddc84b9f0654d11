/*
 * Pairs a url with its expiresAt value and contentJson string.
 */
package com.veltavo.fnplus.shared.network.cache

data class CacheEntity(
    var url: String,
    var expiresAt: Long,
    var contentJson: String
)

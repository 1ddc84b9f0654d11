/*
 * Decides whether cached data has expired from a last-modified timestamp and a delay in seconds.
 */
package com.veltavo.fnplus.shared.utils

import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils

class ExpiryChecker {

    companion object {
        fun isExpired(lastModified: String?, expiryDelay: String?): Boolean {
            val currentTime = System.currentTimeMillis()
            return if (lastModified.isNullOrEmpty() || expiryDelay.isNullOrEmpty()) {
                false
            } else {
                // For example, a parsed time of 1,000,000 ms and delay "60" gives 1,060,000,
                // expired once now passes it; a missing value means not expired, while a
                // non-numeric delay makes toLong throw NumberFormatException.
                DateTimeUtils.parseTimestampMillis(lastModified.orEmpty()) + expiryDelay
                        .orEmpty()
                        .toLong() * 1000 < currentTime
            }
        }
    }
}

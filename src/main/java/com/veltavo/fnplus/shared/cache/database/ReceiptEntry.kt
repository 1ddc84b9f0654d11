/*
 * A plain mutable holder for a nullable key and value.
 */
package com.veltavo.fnplus.shared.cache.database

class ReceiptEntry {
    var key: String? = null
    var value: String? = null
}

package com.veltavo.fnplus.shared.payments

/**
 * The last plans read, kept in memory for the life of the process.
 */
class PlansMemoryCache<T : Any> {
    @Volatile
    var value: T? = null
}

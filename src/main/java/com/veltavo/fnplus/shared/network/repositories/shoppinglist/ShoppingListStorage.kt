package com.veltavo.fnplus.shared.network.repositories.shoppinglist

/**
 * Interface defining a simple storage contract.
 *
 * Implementations of this interface handle data storage and retrieval
 * using key-value pairs where the value is a set of strings.
 */
interface ShoppingListStorage {

    fun put(key: String, value: Set<String>)

    /**
     * The nullable result lets implementations report that no set is stored.
     */
    fun get(key: String): Set<String>?

    fun remove(key: String)
}

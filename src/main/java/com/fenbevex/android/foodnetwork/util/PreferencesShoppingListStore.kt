/*
 * Backs the shopping list storage interface with shared preferences, passing each put, get and
 * remove straight through under the same key.
 */
package com.fenbevex.android.foodnetwork.util

import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListStorage

class PreferencesShoppingListStore(private val preferences: SharedPreferencesUtils) : ShoppingListStorage {
    override fun put(key: String, set: Set<String>) {
        preferences.putStringSet(key, set)
    }

    override fun get(key: String): Set<String>? {
        return preferences.getStringSet(key)
    }

    override fun remove(key: String) {
        preferences.remove(key)
    }
}

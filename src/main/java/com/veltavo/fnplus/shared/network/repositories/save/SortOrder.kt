/*
 * Sort choices, mapped by getSortKey to the "added" or "title" keys.
 */
package com.veltavo.fnplus.shared.network.repositories.save

enum class SortOrder {
    NEWEST,
    ALPHABETICAL
}

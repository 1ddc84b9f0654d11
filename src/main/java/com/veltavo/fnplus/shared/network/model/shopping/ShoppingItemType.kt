/*
 * Lists the kinds of row a shopping list can show: a category, or one of three recipe sources.
 */
package com.veltavo.fnplus.shared.network.model.shopping

enum class ShoppingItemType {
    CATEGORY,
    RECIPE,
    PERSONAL_RECIPE,
    IMPORTED_RECIPE;
}

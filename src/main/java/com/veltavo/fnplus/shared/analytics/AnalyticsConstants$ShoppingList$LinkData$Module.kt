package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$ShoppingList$LinkData$Module`(val value: String)
{
    /**
     * The same "shopping list" string follows "fnk:" in TargetUrl.ShoppingList.
     */
    ShoppingList("shopping list")
}

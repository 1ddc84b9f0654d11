package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$ShoppingList$LinkData$TargetUrl`(val value: String)
{
    OnPageInteraction("on page interaction"),
    /**
     * A colon-separated page-name value, unlike the OnPageInteraction phrase.
     */
    ShoppingList("fnk:shopping list")
}

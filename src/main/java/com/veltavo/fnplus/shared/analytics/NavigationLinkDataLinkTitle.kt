package com.veltavo.fnplus.shared.analytics

/**
 * Short labels are sent as written: ShoppingList reports "list" and MealPlan reports "plan".
 */
enum class NavigationLinkDataLinkTitle(val value: String) {
    Saves("saves icon"),
    Search("search"),
    ShoppingList("list"),
    MealPlan("plan"),
    Explore("explore");

    companion object {
        fun allConstants(): Array<NavigationLinkDataLinkTitle> {
            return arrayOf(
                Saves,
                Search,
                ShoppingList,
                MealPlan,
                Explore
            )
        }
    }
}

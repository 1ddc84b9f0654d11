package com.fenbevex.android.foodnetwork.adapters.save

/**
 * Selects the action icon a saved item card shows; carried by SavesListItem.SaveItemEntry.
 */
enum class IconType {
    SAVE,
    PREMIUM,
    DELETE,
    ADD_TO_MEAL_PLAN,
    IS_IN_MEAL_PLAN
}

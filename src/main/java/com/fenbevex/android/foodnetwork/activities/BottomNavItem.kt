/*
 * Bottom navigation entries, each carrying a fixed integer id from 1 to 5.
 */
package com.fenbevex.android.foodnetwork.activities

enum class BottomNavItem(val id: Int) {
    EXPLORE(1),
    SEARCH(2),
    MEAL_PLAN(3),
    SHOPPING_LIST(4),
    SAVES(5)
}

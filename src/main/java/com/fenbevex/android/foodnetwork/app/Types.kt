/*
 * Holds the two titles that getTypeTitle matches to choose localized sort names.
 */
package com.fenbevex.android.foodnetwork.app

object Types {
    @JvmField
    var recentRecipesTitle = "Recent Recipes"
    @JvmField
    var popularRecipesTitle = "Popular Recipes"
}

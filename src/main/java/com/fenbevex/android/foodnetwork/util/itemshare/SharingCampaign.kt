/*
 * Lists the screens and lists from which an item can be shared, each paired with a private
 * human-readable title string; UNKNOWN carries an empty title, and nothing here exposes the title
 * outside the enum.
 */
package com.fenbevex.android.foodnetwork.util.itemshare

enum class SharingCampaign(private val title: String) {
    LIVE_CLASS_DETAIL("live class detail share"),
    PREVIOUSLY_LIVE_CLASS_DETAIL("previously class detail share"),
    LIVE_CLASS_INGREDIENT_LIST("live class ingredient list share"),
    ON_DEMAND_CLASS_DETAIL("on-demand class detail share"),
    ON_DEMAND_INGREDIENT_LIST("on-demand class ingredient share"),
    SHOW_DETAIL("show detail share"),
    EPISODE_PLAYLIST_DETAIL("episode playlist detail share"),
    COURSE_DETAIL("course detail share"),
    RECIPE_DETAIL("recipe detail share"),
    RECIPE_INGREDIENT("recipe ingredient share"),
    RECIPE_COLLECTION_DETAIL("recipe collection detail share"),
    SETTINGS("settings"),
    MY_MEAL_PLAN("my meal plan share"),
    SHOPPING_LIST("shopping list share"),
    UNKNOWN("")
}

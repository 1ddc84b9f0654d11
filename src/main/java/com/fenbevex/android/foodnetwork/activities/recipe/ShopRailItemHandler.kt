/*
 * Passes a clicked shop rail item's title and url on to the activity's handler.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

class ShopRailItemHandler(
    private val receiver: RecipeDetailActivity,
) : (String, String) -> Unit {

    override fun invoke(title: String, url: String) =
        receiver.handleShopRailItemClick(title, url)
}

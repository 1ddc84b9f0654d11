/*
 * Defines the kinds of rows in the meal plan list as a sealed hierarchy. Two constructor flags
 * mark whether a row shows an asset and whether it can be selected for the shopping list.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import com.veltavo.fnplus.shared.network.model.common.Asset

sealed class ListItem(
        val isAsset: Boolean = false,
        val isSelectableForShoppingList: Boolean = false
) {
    class SectionHeaderItem(val title: String) : ListItem()
    class ScheduleTypeHeaderItem(val title: String) : ListItem()
    class OtherAssetItem(val asset: Asset) : ListItem(isAsset = true)
    class PlainAssetItem(val asset: Asset) : ListItem(isAsset = true)
    /**
     * Only the three recipe rows below set both flags, so they alone count as selectable.
     */
    sealed class AssetItem2(val asset: Asset) : ListItem(isAsset = true, isSelectableForShoppingList = true) {
        class RecipeAssetItem(asset: Asset) : AssetItem2(asset)
        class DescribedUserRecipeItem(asset: Asset) : AssetItem2(asset)
        class UndescribedUserRecipeItem(asset: Asset) : AssetItem2(asset)
    }
    object DividerItem : ListItem()
    object TopSpacerItem : ListItem()
}

/*
 * Pairs an Item with an optional curated meal plan under an asset id. Only the ids decide
 * identity, so two Assets with the same assetId are equal even when their item or plan differs.
 */
package com.veltavo.fnplus.shared.network.model.common

class Asset(
    val assetId: String,
    val curatedMealPlan: CuratedMealPlan?,
    val item: Item
) {
    override fun equals(other: Any?): Boolean {
        // Only assetId is compared, which matches hashCode, so changing the item content does not
        // create a separate set entry.
        if (other !is Asset) return false

        return assetId == other.assetId
    }

    override fun hashCode(): Int {
        return assetId.hashCode()
    }

    override fun toString(): String {
        return "Asset(id=$assetId, curatedMealPlan=$curatedMealPlan, item=$item)"
    }

    class CuratedMealPlan(
        val mealPlanId: String,
        val title: String
    ) {
        /**
         * Plans also compare by mealPlanId alone, and the title is ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is CuratedMealPlan) return false

            return mealPlanId == other.mealPlanId
        }

        override fun hashCode(): Int {
            return mealPlanId.hashCode()
        }

        override fun toString(): String {
            return "CuratedMealPlan(id=$mealPlanId, title=$title)"
        }
    }
}

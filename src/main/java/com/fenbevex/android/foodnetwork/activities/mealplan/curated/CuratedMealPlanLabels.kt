/*
 * Turns a curated meal plan type into display strings. OCCASION gets its own wording, and every
 * other type falls back to the meal-plan wording, both for the type label and for the recipe-count
 * label built from a plural resource.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.curated

import android.content.Context
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType
import com.fenbevex.android.foodnetwork.R

object CuratedMealPlanLabels {
    fun getTypeLabel(context: Context, type: CuratedMealPlanType): String {
        return when (type) {
            CuratedMealPlanType.OCCASION -> context.getString(R.string.curated_meal_plan_type_occasion)
            else -> context.getString(R.string.curated_meal_plan_type_mealplan)
        }
    }

    fun getRecipesCountLabel(context: Context, type: CuratedMealPlanType, count: Int?): String {
        // A null count is shown as zero recipes, so the plural form chosen for 0 is used and the
        // number 0 is formatted into it.
        val safeCount = count ?: 0
        val recipesString = context.resources.getQuantityString(
            R.plurals.banner_meal_plan_recipes,
            safeCount,
            safeCount
        )
        return when (type) {
            CuratedMealPlanType.OCCASION -> context.getString(
                R.string.meal_plan_card_label_menu_recipes,
                recipesString
            )
            else -> context.getString(
                R.string.meal_plan_card_label_meal_plan_recipes,
                recipesString
            )
        }
    }
}

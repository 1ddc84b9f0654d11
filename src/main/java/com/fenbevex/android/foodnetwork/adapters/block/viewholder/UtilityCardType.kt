/*
 * Enumerates the utility card variants, including a separate Empty case.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

enum class UtilityCardType {
    EmptyMealPlan, UnscheduledMealPlan, ScheduledMealPlan, RecipeSaved, EpisodeContinueWatching, RecipesOnTv, Empty;
}

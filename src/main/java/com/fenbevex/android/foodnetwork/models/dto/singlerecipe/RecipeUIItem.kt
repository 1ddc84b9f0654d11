/*
 * Gathers what a single-recipe screen shows: the recipe, related recipes and meal plans, optional
 * reviews, a review submission link and optional shop items.
 */
package com.fenbevex.android.foodnetwork.models.dto.singlerecipe

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.repositories.RecipeRelatedMealPlanEntity

data class RecipeUIItem(
        val recipe: CollectionItem,
        val relatedRecipes: List<CollectionItem>,
        val relatedMealPlans: List<RecipeRelatedMealPlanEntity>,
        val recipeReviewUIItem: RecipeReviewUIItem?,
        val reviewSubmissionLinkUrl: String,
        val shopItems: NavigationResponse.NavigationItem? = null
)

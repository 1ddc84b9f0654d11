/*
 * Builds the fixed analytics action record for a create-review tap on a recipe page, using one
 * label for the page, content page and location fields; subclasses supply the rest of the click
 * handling.
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class CreateReviewAnalyticsListener(private val recipeName: String) : BaseAnalyticsOnClickListener() {

  /**
   * For a recipeName of "Pie" this is "Pie:Recipe".
   */
  private val recipeLabel = "%s:Recipe".format(recipeName)

  override fun getActionData() = ActionData.Builder("Recipe Review - Create a Review")
      .pageName(recipeLabel)
      .contentPageName(recipeLabel)
      .moduleName("Recipe Tools")
      .linkTitle("Create Review")
      .linkPosition("N/A")
      .locUrl(recipeLabel)
      .targetUrl("on page interaction")
      .build()

  override fun consumeMenuClick() = true
}

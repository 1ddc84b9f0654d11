/*
 * Builds the analytics action record for the More Reviews tap on a recipe detail page, labelling
 * the page, content page and location from the recipe name with a fixed link position of "2".
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class MoreReviewsAnalyticsListener(private val recipeName: String): BaseAnalyticsOnClickListener() {

  /**
   * For "Pie" this gives "Pie:Recipe", while the target URL below uses the bare name, "More
   * reviews:Pie".
   */
  private val recipeLabel = "%s:Recipe".format(recipeName)

  override fun getActionData() = ActionData.Builder("More Reviews tap on recipe detail page")
      .pageName(recipeLabel)
      .contentPageName(recipeLabel)
      .moduleName("Recipe Tools")
      .linkTitle("More Reviews")
      .linkPosition("2")
      .locUrl(recipeLabel)
      .targetUrl("More reviews:%s".format(recipeName))
      .build()

  override fun consumeMenuClick() = true
}

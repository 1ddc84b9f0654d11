/*
 * Loads a recipe by its link on an IO thread and handles the result on the main thread. The
 * recipe's ingredient groups are flattened into one list of header rows and ingredient rows,
 * published through LiveData. The loading flag is true while the request runs and becomes false on
 * success or error. The recipe id from a successful load is kept for analytics.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.ingredientpeek

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.details.IngredientPeekAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem.IngredientItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem.IngredientItem.IngredientPeekHeaderItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem.IngredientItem.IngredientPeekItem
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

class IngredientPeekViewModel(
  private val recipeRepository: RecipeRepository,
  private val trackingManager: IngredientPeekAnalytics
) : BaseViewModel() {

  private val mutableIngredients = MutableLiveData<List<IngredientItem>>()
  /**
   * Stays null until a load succeeds; trackDismiss then sends an empty string.
   */
  private var recipeId: String? = null

  val ingredients = mutableIngredients as LiveData<List<IngredientItem>>

  private val mutableLoading = MutableLiveData<Boolean>()
  val loading = mutableLoading as LiveData<Boolean>

  /**
   * Example: groups ("Dough": flour, water) and (no label: salt) give [header Dough, flour, water,
   * salt]. A null or empty label adds no header. If the result is empty, nothing is posted, so
   * observers never see an empty list.
   */
  private fun buildIngredientItems(item: CollectionItem) {
    val ingredientGroups = item.ingredientGroups
    val ingredientItems = ArrayList<IngredientItem>()

    for (group in ingredientGroups.orEmpty()) {
      val label = group.label
      if (label?.isNotEmpty().orFalse()) {
        ingredientItems.add(IngredientPeekHeaderItem(label ?: ""))
      }
      group.ingredients.orEmpty().forEach { ingredient ->
        ingredientItems.add(IngredientPeekItem(text = ingredient))
      }
    }

    if (ingredientItems.isNotEmpty()) {
      mutableIngredients.postValue(ingredientItems)
    }
  }

  fun loadRecipe(link: String?) {
    // With a null link, no request is made and the loading flag is never set.
    if (link != null) {
      mutableLoading.value = true
      // The subscription is kept in the base class's composite disposable.
      compositeDisposable.add(
        recipeRepository
          .loadRecipeByLink(link)
          .subscribeOnIoSingle()
          .observeOnMainSingle()
          .subscribe(
            { item ->
              mutableLoading.value = false
              // Stored before the list is posted, so the ingredients observer that calls
              // trackDismiss finds this id.
              recipeId = item.recipe.id
              buildIngredientItems(item.recipe)
            },
            { error ->
              mutableLoading.value = false
              // Failures are only logged; no ingredient list is emitted.
              Timber.e(error, "failed to fetch recipe ui data")
            }
          )
      )
    }
  }

  fun trackDismiss() {
    // Falls back to an empty id when no recipe has loaded.
    trackingManager.trackPageLoad(recipeId ?: "")
  }
}

/*
 * Exposes one-shot actions and a state value for the recipe bottom sheet. Each new instance
 * reports the recipe drawer page load through the tracking manager passed in.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.recipe.bottomsheet

import androidx.lifecycle.MutableLiveData

import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class RecipeBottomSheetViewModel(
    recipeRepository: RecipeRepository,
    saveItemStateRepository: SavedStateRepository,
    private val trackingManager: ShoppingListTrackingManager
) : BaseViewModel() {
    val actions = SingleLiveEvent<Any>()
    val state = MutableLiveData<Any>()

    /**
     * Runs during construction, so each new instance reports one load. Calling trackOpen again
     * reports another.
     */
    init {
        trackOpen()
    }

    fun trackOpen() = trackingManager.trackRecipeDrawerPageLoad()
}

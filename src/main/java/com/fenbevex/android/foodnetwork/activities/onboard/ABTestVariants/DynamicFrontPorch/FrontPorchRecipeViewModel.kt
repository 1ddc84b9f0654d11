/*
 * Loads one recipe by link for the front porch feature view and exposes it, with a loading flag,
 * as LiveData. loadRecipeUi raises the flag, subscribes to the repository and routes the result to
 * onRecipeLoaded or onRecipeLoadError, and both of these clear the flag. trackRecipeClicked reads
 * the last loaded recipe, so it reports only after a load has succeeded.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItem
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * View Model for the Front Porch Feature View
 */
class FrontPorchRecipeViewModel(
    private val recipeRepository: RecipeRepository,
    private val analyticsManager: OnboardingAnalytics
) : BaseViewModel() {
    private val loadingState = MutableLiveData<Boolean>()
    private val recipeUiItem = MutableLiveData<RecipeUIItem>()

    /**
     * True while the recipe is loading
     */
    val loading: LiveData<Boolean>
        get() = loadingState

    private fun onRecipeLoaded(recipeUiItem: RecipeUIItem) {
        loadingState.postValue(false)
        // The flag is posted but the recipe is set at once, so observers receive the recipe before
        // loading turns false.
        this.recipeUiItem.setValue(recipeUiItem)
    }

    private fun onRecipeLoadError(error: Throwable) {
        loadingState.postValue(false)
        postFirstLoadError(error)
        Timber.e(error, "failed to fetch recipe ui data")
    }

    /**
     * Load the Recipe UI item
     */
    fun loadRecipeUi(recipeLink: String): LiveData<RecipeUIItem> {
        loadingState.postValue(true)
        val disposable: Disposable = recipeRepository.loadRecipeByLink(recipeLink)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(::onRecipeLoaded, ::onRecipeLoadError)
        // Each call adds another subscription to compositeDisposable from BaseViewModel and
        // returns the same LiveData.
        compositeDisposable.add(disposable)
        return recipeUiItem
    }

    fun trackBackPressed() {
        analyticsManager.trackMealPlanBrowsePage()
    }

    /**
     * Track the recipe clicked
     */
    fun trackRecipeClicked() {
        recipeUiItem.value?.let {
            // A recipe with a null title is reported with an empty string.
            analyticsManager.trackRecipeDetailPage(it.recipe.title ?: "")
        }
    }
}

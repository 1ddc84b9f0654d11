/*
 * Supplies the recipe slider with the class item held in the shared class repository and with
 * analytics built from that item. It also follows one recipe's saved state at a time. Any call
 * that needs the class item does nothing or returns null until the repository has one. The
 * saved-state stream is tracked both in the composite and in its own field, so a later
 * observeSavedState call can replace it.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker2
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.disposables.Disposable
import timber.log.Timber

class RecipesViewModel(
    private val classRepository: CollectionItemRepository,
    private val liveRecipeAnalytics: RecipeAnalyticsTracker2,
    private val analyticsRepository: AnalyticsRepository,
    private val saveItemStateRepository: SavedStateRepository
) : BaseViewModel() {

    private val savedStateEvent = SingleLiveEvent<Boolean>()
    private val isRecipeSaved = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Disposes the current saved-state subscription along with the view model.
        savedStateDisposable?.dispose()
    }

    /**
     * Reads the repository's live data directly, so every caller sees the item the activity's
     * repository holds.
     */
    fun getCollectionItemLiveData() = classRepository.classItem

    fun trackLobbyLoad() {
        // Without a loaded class item, neither the link nor the page load is tracked.
        getCollectionItemLiveData().value?.let {
            val linkData = AnalyticsLinkData(
                moduleName = ClassDetails.Module.LiveClassLobby.value,
                linkTitle = ClassDetails.LinkTitle.LiveClassLobbyRecipes.value,
                locUrl = ClassDetails.PageName.LobbyLoad.value.replace(
                    "PLACEHOLDER",
                    it.title.orEmpty()
                ),
                linkPosition = "1"
            )
            analyticsRepository.trackLink(linkData)
            // The link event is sent before the page load.
            liveRecipeAnalytics.trackPageLoad(it)
        }
    }

    fun trackSaveAction(
        collectionItem: CollectionItem,
        shouldSave: Boolean
    ) {
        liveRecipeAnalytics.trackSaveToggle(collectionItem, shouldSave)
    }

    fun getRecipeAnalyticsLink(): AnalyticsLinkData? {
        // Null until a class item is loaded; the item's title, or an empty string, replaces
        // "PLACEHOLDER" in the page name.
        return getCollectionItemLiveData().value?.let {
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ClassDetails.Module.LiveClassRecipe.value,
                linkTitle = AnalyticsConstants.ClassDetails.LinkTitle.CloseRecipeDrawer.value,
                locUrl = AnalyticsConstants.ClassDetails.PageData.Questions.PageName.value.replace(
                    "PLACEHOLDER",
                    it.title.orEmpty()
                ),
                linkPosition = "0"
            )
        }
    }

    fun trackRecipePosition(position: Int) {
        // The class item can be null here; it is passed on as it is.
        liveRecipeAnalytics.trackRecipeTileSwipe(getCollectionItemLiveData().value, position)
    }

    fun getRecipeSavedState(): LiveData<Boolean> = isRecipeSaved

    private var savedStateDisposable: Disposable? = null

    fun observeSavedState(recipeId: String) {
        // Removing from a CompositeDisposable also disposes the stream, so only the latest
        // recipe's subscription stays active.
        savedStateDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(saveItemStateRepository.observeSavedFlags(
            itemIdToTypePairs = mapOf(recipeId to "recipe"),
            itemIds = setOf(recipeId)
        ).subscribe({ savedMap ->
            isRecipeSaved.value = savedMap[recipeId] ?: false

        }, { error ->
            Timber.e(error, "Unable to get recipe saved state")
        })
        .also { savedStateDisposable = it }
        )
    }

    fun getSavedStateEvent(): LiveData<Boolean> = savedStateEvent

}

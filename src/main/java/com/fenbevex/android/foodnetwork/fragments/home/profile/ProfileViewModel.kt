/*
 * Keeps a short preview of the user's saved items for the profile screen. Repository results
 * arrive through a forever-observer, are wrapped as list entries, cached in full and published two
 * at a time. Their card ids are then marked saved and watched, and any id later reported unsaved
 * is dropped from the cache before the preview is republished. Loading is cleared on both success
 * and failure.
 */
package com.fenbevex.android.foodnetwork.fragments.home.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.home.EmptyHomeAnalytics
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.disposables.Disposable

class ProfileViewModel(
    configPresentationProvider: ConfigRepository,
    private val stateRepository: SavedStateRepository,
    analyticsManager: EmptyHomeAnalytics,
    private val savedItemsRepository: SavedItemsRepository,
    shoppingListRepository: ShoppingListRepository,
    developerSettingsManager: DeveloperSettingsManager,
    analyticsPersistentDataManager: AnalyticsPersistentDataManager
) : BaseViewModel() {

    companion object {
        /**
         * Maximum entries in the posted preview; with five saved items only the first two are
         * shown.
         */
        private const val PROFILE_SAVES_DISPLAY_COUNT = 2
    }

    val loadingLiveData = MutableLiveData<Boolean>()
    val itemsLiveData = MutableLiveData<List<SavesListItem>>()

    /**
     * Full wrapped list from the latest success. onSaveStatesLoaded trims it in place, so later
     * previews can pull in items beyond the first two.
     */
    private var saveItems: MutableList<SavesListItem>? = null

    private val savedItemsObserver = Observer<ApiResult<List<SavedItem>>> { handleSavedItemsResult(it) }
    private var recipesSubscription: Disposable? = null

    /**
     * Every saved item gets the SAVE icon, whatever kind of item it is.
     */
    private fun iconTypeFor(item: SavedItem): IconType = IconType.SAVE

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here or the
        // repository would keep calling into this cleared view model.
        savedItemsRepository.savedItemsLiveData.removeObserver(savedItemsObserver)
        savedItemsRepository.refresh()

        recipesSubscription?.dispose()
        recipesSubscription = null
        super.onCleared()
    }

    // Every listed item is built as a SaveItemEntry, keyed by its saved item
    private fun itemKey(item: SavesListItem): String = (item as SavesListItem.SaveItemEntry).item.cardId

    /**
     * Returns a new list of at most two entries; an empty input posts an empty list.
     */
    private fun previewItems(items: List<SavesListItem>): List<SavesListItem> =
        items.take(PROFILE_SAVES_DISPLAY_COUNT).toMutableList()

    private fun handleSavedItemsResult(result: ApiResult<List<SavedItem>>) {
        when (result) {
            is ApiResult.Success -> {
                // A success with null data leaves the cache, preview and watch untouched but still
                // clears loading.
                result.data?.let { items ->
                    val previewList = items.toSaveItems()
                    saveItems = previewList.toMutableList()
                    itemsLiveData.postValue(previewItems(previewList))

                    // Every listed card id maps to true; duplicate ids collapse into one key.
                    val updatedSavedStates = previewList.associate { itemKey(it) to true }
                    recipesSubscription?.let(compositeDisposable::remove)
                    recipesSubscription = null

                    stateRepository.updateSavedStates(updatedSavedStates)
                    subscribeToRecipesSaveStates(updatedSavedStates.keys.toList())
                }
                loadingLiveData.postValue(false)
            }
            is ApiResult.Failure -> {
                // A failure keeps the previously posted items and only stops loading.
                loadingLiveData.postValue(false)
            }
            else -> {
            }
        }
    }

    private fun subscribeToRecipesSaveStates(savedSourceIds: List<String>) {
        recipesSubscription?.let(compositeDisposable::remove)
        // Replaces any earlier watch so only the latest id set is observed; errors end the stream
        // without changing the preview.
        recipesSubscription = stateRepository.observeSavedFlagsForAssets(savedSourceIds)
            .subscribeOnIoObservable()
            .subscribe(::onSaveStatesLoaded, ::ignoreError)
            .also(compositeDisposable::add)
    }

    private fun ignoreError(e: Throwable) {
        // do nothing
    }

    private fun onSaveStatesLoaded(updatedSaveStateIds: Map<String, Boolean>) {
        saveItems?.let { saves ->
            saves.removeAll { updatedSaveStateIds[itemKey(it)] == false }
            itemsLiveData.postValue(previewItems(saves))
        }
    }

    private fun List<SavedItem>?.toSaveItems(): List<SavesListItem> {
        return this?.map { savedItem ->
            SavesListItem.SaveItemEntry(savedItem, iconTypeFor(savedItem), showDeleteDismiss = false)
        } ?: emptyList()
    }

    init {
        // Placed after savedItemsObserver so the observer is already initialised when registered.
        // LiveData delivers any current value to it straight away.
        savedItemsRepository.savedItemsLiveData.observeForever(savedItemsObserver)
    }
}

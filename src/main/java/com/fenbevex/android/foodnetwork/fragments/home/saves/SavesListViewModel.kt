/*
 * Loads the user's saved items once on-boarding allows, and turns each successful result into a
 * loading flag: true for a non-empty list, false for an empty one. loadIfEligible starts it by
 * registering a forever observer on the repository's LiveData and then searching with no query,
 * newest first. onCleared unregisters that observer, refreshes the repository and closes the saves
 * Koin scope. Toolbar clicks and toolbarItem go through the shared SavesToolbarController.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.utils.extensions.orTrue
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import timber.log.Timber

class SavesListViewModel(
    private val repository: SavedItemsRepository,
    private val toolbarController: SavesToolbarController,
    private val onBoardingVariantRepository: OnBoardingVariantRepository,
    analyticsManager: SavesTrackingManager,
    analyticsRepository: AnalyticsRepository
) : SavesTabViewModel(analyticsManager, analyticsRepository) {

    /**
     * Current tab position; in this class only toTabIndex writes it.
     */
    var pageIndex = 0

    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = _loading
    val toolbarItem: LiveData<SavesToolbarController.MenuItem> = toolbarController.toolbarState

    fun loadIfEligible() {
        if (onBoardingVariantRepository.hasNotSeenOnBoardingMessage()) {
            fetchSaves()
        }
    }

    /**
     * Any exception from looking up or closing the scope is logged and swallowed, so onCleared
     * still reaches super.onCleared.
     */
    fun releaseSaveScope() {
        try {
            getKoin().getScope("saves_scope_id").close()
        } catch (e: Exception) {
            Timber.d("Exception while closing save scope")
        }
    }

    fun onDoneClicked() {
        toolbarController.setMenuItem(SavesToolbarController.MenuItem.DONE)
    }

    fun onEditClicked() {
        toolbarController.setMenuItem(SavesToolbarController.MenuItem.EDIT)
    }

    private val savedItemsObserver = Observer<ApiResult<List<SavedItem>>> { resource ->
        handleResult(resource)
    }

    private fun handleResult(result: ApiResult<List<SavedItem>>) {
        if (result is ApiResult.Success<List<SavedItem>>) {
            // Only Success results get here: a list of 3 items posts true, an empty list posts
            // false, and other result types post nothing.
            val isEmpty = result.data.isEmpty().orTrue()
            _loading.postValue(!isEmpty)
        }
    }

    /**
     * Returns the previous index. With pageIndex 2, toTabIndex(0) returns 2 and leaves 0.
     */
    fun toTabIndex(value: Int): Int {
        val old = pageIndex
        pageIndex = value
        return old
    }

    private fun fetchSaves() {
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer.
        repository.savedItemsLiveData.observeForever(savedItemsObserver)
        repository.search("", SortOrder.NEWEST)
    }

    override fun onCleared() {
        // Removed first so results arriving during or after refresh are no longer handled here.
        repository.savedItemsLiveData.removeObserver(savedItemsObserver)
        repository.refresh()
        releaseSaveScope()
        super.onCleared()
    }
}

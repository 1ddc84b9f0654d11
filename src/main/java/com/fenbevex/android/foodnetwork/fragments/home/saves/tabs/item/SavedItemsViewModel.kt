/*
 * Drives one tab of the saved-items screen: it turns the repository's fetched saved items into
 * list rows, tracks which cards are selected for deletion, and derives loading, empty, error and
 * toolbar-menu states from each result. The query and sort order sit in observable holders whose
 * observers call repository.search, so changing either starts a new fetch. Fetch results go
 * through handleSavedItems into items and the menu state, while removal results go through
 * handleSavedItemsState, which clears the selection and leaves edit mode. A saved-flag
 * subscription over the shown ids drops items locally once their flag turns false. Each
 * observeForever registration made in init is removed in onCleared.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics as SavesTrackingManagerUniversal
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository as UnifiedConfigPresentationProvider
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.utils.SeededLiveData
import com.veltavo.fnplus.shared.utils.ValueHolder
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.LinkedHashMap

/**
 * itemTypes only matters in buildListItems, where containing "recipe" allows the header row.
 */
open class SavedItemsViewModel(
    private val itemTypes: Set<String>,
    private val repository: SavedItemsRepository,
    private val itemStateRepository: SavedStateRepository,
    private val toolbarController: SavesToolbarController,
    private val deleteCardConfirmations: Observable<String>,
    analyticsManager: SavesTrackingManager,
    analyticsRepository: AnalyticsRepository,
    private val onBoardingVariantRepository: OnBoardingVariantRepository,
    sharedPreferencesUtils: SharedPreferencesUtils,
    private val unifiedConfigPresentationProvider: UnifiedConfigPresentationProvider,
    private val universalSavesTrackingManager: SavesTrackingManagerUniversal
) : SavesTabViewModel(analyticsManager, analyticsRepository) {

    /**
     * Card ids picked for deletion; buildListItems marks rows from it, deleteSelectedItems sends
     * it to removeItems, and it is emptied only after a successful removal.
     */
    private val selectedItemIds = mutableSetOf<String>()

    private val mutableEditMode = ValueHolder(false)
    private val mutableHasError = ValueHolder(false)
    private val mutableHasItems = ValueHolder(false)
    private val mutableIsEmpty = ValueHolder(false)
    val mutableSortOrder = ValueHolder(SortOrder.NEWEST)
    val mutableIsLoading = MutableLiveData<Boolean>()
    private val loadingFlag = MutableLiveData<Boolean>()
    private val mutableErrorEvents = SingleLiveEvent<Unit>()
    private val mutableNavigateEvents = SingleLiveEvent<Unit>()
    private val mutableScrollEvents = SingleLiveEvent<Unit>()
    private val mutableOptionState = ValueHolder(SavesToolbarController.MenuItem.NONE)
    private val mutableSearchQuery = ValueHolder("")
    private val mutableItems = MediatorLiveData<List<SavesListItem>>()
    private val mutableMessageEvents = SingleLiveEvent<String>()
    private val mutableShowImportDialog = SingleLiveEvent<Unit>()

    /**
     * The observers are kept as fields so onCleared can remove the same instances it registered.
     */
    private val sortOrderObserver: Observer<SortOrder> = Observer {
        onSortOrderChanged(it)
    }

    private val searchObserver: Observer<String> = Observer {
        onSearchQueryChanged(it)
    }

    private val fetchObserver: Observer<ApiResult<List<SavedItem>>> = Observer {
        handleSavedItems(it)
    }

    private val fetchStateObserver: Observer<ApiResult<List<SavedItem>>> = Observer {
        handleSavedItemsState(it)
    }

    private val progressObserver: Observer<ApiResult<List<SavedItem>>> = Observer {
        updateLoadingPlaceholder(it)
    }

    private val editModeObserver: Observer<Boolean> = Observer {
        refreshItemsFromRepository()
    }

    /**
     * The single live saved-flag subscription; subscribeItemStates replaces it whenever a new list
     * is shown.
     */
    private var itemStatesSubscription: Disposable? = null

    /**
     * The order under which mutableItems was last replaced, so a sort change forces replacement
     * even when the fetched rows are equal.
     */
    private var lastSortOrder: SortOrder = SortOrder.NEWEST

    val optionState: SeededLiveData<SavesToolbarController.MenuItem> = mutableOptionState

    val loadingState: LiveData<Boolean> = loadingFlag
    val isLoading: LiveData<Boolean> = mutableIsLoading
    val items: LiveData<List<SavesListItem>> = mutableItems
    val sortOrderState: SeededLiveData<SortOrder> = mutableSortOrder
    val navigateEvents: LiveData<Unit> = mutableNavigateEvents
    val scrollEvents: LiveData<Unit> = mutableScrollEvents
    val isEmptyVisible: LiveData<Boolean> = mutableIsEmpty
    val hasItems: LiveData<Boolean> = mutableHasItems
    val hasError: LiveData<Boolean> = mutableHasError
    val searchQueryState: SeededLiveData<String> = mutableSearchQuery
    val errorEvents: LiveData<Unit> = mutableErrorEvents
    val menuItemState: LiveData<SavesToolbarController.MenuItem> = toolbarController.menuItem
    val messageEvents: LiveData<String> = mutableMessageEvents
    val showImportDialog: LiveData<Unit> = mutableShowImportDialog

    /**
     * Read once when the view model is built; later preference changes are not seen.
     */
    val photoUrl: String? = sharedPreferencesUtils.getString("photoURL")

    init {
        mutableSortOrder.observeForever(sortOrderObserver)
        mutableSearchQuery.observeForever(searchObserver)

        // Unlike the forever observers, fetch results reach handleSavedItems only while items has
        // an active observer, because a MediatorLiveData observes its sources only then.
        mutableItems.addSource(repository.savedItemsLiveData, fetchObserver)
        // Toggling edit mode rebuilds the rows so their icons switch between DELETE and SAVE and
        // the header gets the new mode.
        mutableEditMode.observeForever(editModeObserver)

        repository.removedItemsLiveData.observeForever(fetchStateObserver)
        repository.fetchResult.observeForever(progressObserver)

        // Each card id confirmed from the delete dialog joins the selection; stream errors are
        // only logged.
        deleteCardConfirmations
            .subscribe({ cardId ->
                selectItem(cardId)
            }, {
                Timber.e(it)
            })
            .also {
                compositeDisposable.add(it)
            }
    }

    private fun handleSavedItems(resource: ApiResult<List<SavedItem>>) {
        when (resource) {
            is ApiResult.Loading -> {
                mutableHasItems.setValue(false)
                mutableIsEmpty.setValue(false)
                mutableHasError.setValue(false)
                mutableIsLoading.value = true
            }
            is ApiResult.Success -> {
                // Edit mode at arrival time decides the row icons.
                val isEditMode = mutableEditMode.safeValue
                val resourceData = resource.data
                val results = buildListItems(resourceData, isEditMode)

                mutableIsLoading.value = false
                mutableHasError.setValue(false)
                mutableHasItems.setValue(results.isNotEmpty())
                mutableIsEmpty.setValue(results.isEmpty())

                updateToolbarMenu(results.isEmpty())

                // The list is replaced, and its saved states re-marked and re-subscribed, only
                // when the fetched list differs from what is shown or the sort order changed. For
                // example, the same 5 items fetched again under the same order leave the shown
                // list as it is.
                val itemsLoaded = items.value == results
                // When a pagination spinner row was appended, the shown list no longer equals
                // results, so the list is replaced and the spinner disappears.
                if (!itemsLoaded || lastSortOrder != mutableSortOrder.safeValue) {
                    mutableItems.value = results
                    setItemStates(resource.data, true)
                    val ids = resourceData.map { it.item.id }
                    // Subscribing with the new ids disposes the subscription for the previous
                    // list.
                    subscribeItemStates(ids)
                    lastSortOrder = mutableSortOrder.safeValue
                }
            }
            is ApiResult.Failure -> {
                mutableHasItems.setValue(false)
                mutableIsEmpty.setValue(false)
                mutableIsLoading.value = false
                mutableHasError.setValue(true)
            }
            is ApiResult.Idle -> Unit
        }
    }

    /**
     * Handles the outcome of removing selected items, driving the menu between PROGRESS, EDIT,
     * NONE and DONE.
     */
    private fun handleSavedItemsState(resource: ApiResult<List<SavedItem>>) {
        when (resource) {
            is ApiResult.Loading -> {
                setOptionState(SavesToolbarController.MenuItem.PROGRESS)
            }
            is ApiResult.Success -> {
                setItemStates(resource.data, false)
                selectedItemIds.clear()

                // Turning edit mode off also triggers editModeObserver, which rebuilds the rows
                // from the repository.
                mutableEditMode.setValue(false)

                // With no rows left there is nothing to edit, so the menu goes to NONE rather than
                // EDIT.
                val emptyItems = items.value.orEmpty().isEmpty()
                val nextState = if (emptyItems) {
                    SavesToolbarController.MenuItem.NONE
                } else {
                    SavesToolbarController.MenuItem.EDIT
                }
                setOptionState(nextState)
            }
            is ApiResult.Failure -> {
                // On failure edit mode and the selection stay as they were and the menu stays on
                // DONE, so the user can retry the delete.
                mutableErrorEvents.postNull()
                setOptionState(SavesToolbarController.MenuItem.DONE)
            }
            is ApiResult.Idle -> Unit
        }
    }

    /**
     * For example, a non-empty list in edit mode gives DONE, the same list outside edit mode gives
     * EDIT, and an empty list gives NONE in either mode.
     */
    fun updateToolbarMenu(resultsEmpty: Boolean) {
        if (resultsEmpty) {
            setOptionState(SavesToolbarController.MenuItem.NONE)
        } else {
            val option = if (mutableEditMode.safeValue) {
                SavesToolbarController.MenuItem.DONE
            } else {
                SavesToolbarController.MenuItem.EDIT
            }
            setOptionState(option)
        }
    }

    /**
     * Loading appends a PaginationProgress row at the end, turning 10 rows into 11; Failure
     * removes the first such row. Success leaves the row for handleSavedItems to replace.
     */
    private fun updateLoadingPlaceholder(resource: ApiResult<List<SavedItem>>) {
        if (resource is ApiResult.Loading) {
            mutableItems.value = items.value.orEmpty().toMutableList()
                .apply { add(size, SavesListItem.PaginationProgress) }
        } else if (resource is ApiResult.Failure) {
            mutableItems.value = items.value.orEmpty().toMutableList()
                .apply { remove(SavesListItem.PaginationProgress) }
        }
    }

    /**
     * Fetches again with the current query and order; retrySavedItems makes the same call.
     */
    fun refreshSavedItems() {
        repository.search(searchQueryState.safeValue, sortOrderState.safeValue)
    }

    /**
     * Searches again with the current query and order, keeping the shown list, but only once a
     * list has loaded.
     */
    fun reloadIfNeeded() {
        repository.searchIfLoaded(mutableSearchQuery.safeValue, mutableSortOrder.safeValue)
    }

    /**
     * Paging is left to the repository; its progress arrives through fetchResult and
     * updateLoadingPlaceholder.
     */
    fun loadMoreSavedItems() {
        repository.loadMore()
    }

    //region Item Selection Actions
    fun deselectItem(item: SavedItem) {
        // Selection is keyed by cardId, not item id, so the rebuild marks rows by card.
        selectedItemIds.remove(item.cardId)
        refreshItemsFromRepository()
    }

    fun selectItem(id: String) {
        selectedItemIds.add(id)
        refreshItemsFromRepository()
    }

    fun onItemSelected(item: SavedItem) {
        val itemType = item.item.type

        // For example, a type of "imported-recipe" or one containing "external-recipe" is not
        // selected; its cardId is posted as a message event instead.
        val isUgcItem = itemType.contains("imported-recipe") || itemType.contains("external-recipe")
        if (!isUgcItem) {
            selectItem(item.cardId)
        } else {
            mutableMessageEvents.postValue(item.cardId)
        }
    }
    //endregion

    fun setOptionState(item: SavesToolbarController.MenuItem) {
        mutableOptionState.setValue(item)
    }

    fun setSearchQuery(query: String) {
        // Skipping an unchanged query avoids a redundant search through searchObserver.
        if (mutableSearchQuery.value != query) {
            mutableSearchQuery.setValue(query)
        }
    }

    fun setSortOrder(
        order: SortOrder,
        contentSubSection: String,
        pageName: String
    ) {
        // Only a real change searches and tracks; ALPHABETICAL and NEWEST each send their own
        // tracking event, other orders none.
        if (mutableSortOrder.value != order) {
            mutableSortOrder.setValue(order)
            when (order) {
                SortOrder.ALPHABETICAL -> trackSavesSubsection(contentSubSection, pageName)
                SortOrder.NEWEST -> trackSavesSubsectionMenuClicked(contentSubSection, pageName)
                else -> Unit
            }
        }
    }

    fun deleteSelectedItems() {
        val ids = selectedItemIds

        // With nothing selected, no request is made and the tab simply leaves edit mode with the
        // EDIT menu.
        if (ids.isEmpty()) {
            mutableEditMode.setValue(false)
            setOptionState(SavesToolbarController.MenuItem.EDIT)
        } else {
            // The result arrives through removedItemsLiveData and is handled by
            // handleSavedItemsState.
            repository.removeItems(ids)
        }
    }

    fun enterEditMode() {
        mutableEditMode.setValue(true)
        setOptionState(SavesToolbarController.MenuItem.DONE)
    }

    fun onOptionSelected(item: SavesToolbarController.MenuItem) {
        // The controller owns the toolbar; its menuItem is what menuItemState exposes.
        toolbarController.setToolbarState(item)
    }

    fun trackEditTapped() {
        universalSavesTrackingManager.trackPersonalRecipeIngressLink()
    }

    fun trackDoneTapped() {
        universalSavesTrackingManager.trackHowToAddRecipesIngress()
    }

    fun trackSortTapped() {
        universalSavesTrackingManager.trackPasteFromWebLink()
    }

    /**
     * Builds an id-to-flag map in list order, so duplicate ids collapse to one entry; three items
     * with false give three false entries.
     */
    fun setItemStates(items: List<SavedItem>, i: Boolean) {
        val ids = LinkedHashMap<String, Boolean>()
        items.forEach {
            ids[it.item.id] = i
        }
        itemStateRepository.updateSavedStates(ids)
    }

    fun reapplyOptionState() {
        // Pushes the held option state back to the toolbar controller, for example after the
        // toolbar was recreated.
        onOptionSelected(mutableOptionState.safeValue)
    }

    override fun onCleared() {
        // Disposing first stops saved-flag callbacks from deleting items while the rest is torn
        // down.
        itemStatesSubscription?.dispose()
        itemStatesSubscription = null

        repository.removedItemsLiveData.removeObserver(fetchStateObserver)
        repository.fetchResult.removeObserver(progressObserver)
        mutableEditMode.removeObserver(editModeObserver)
        mutableSortOrder.removeObserver(sortOrderObserver)
        mutableSearchQuery.removeObserver(searchObserver)
        // The repository is refreshed before the base class clears its disposables.
        repository.refresh()
        super.onCleared()
    }

    //region Helper Methods
    private fun refreshItemsFromRepository() {
        // Only a Success result is rebuilt; otherwise the shown list stays unchanged. Rows come
        // from the repository data, so any spinner row is dropped.
        val isEditing = mutableEditMode.safeValue
        val resource = repository.savedItemsLiveData.value
        if (resource is ApiResult.Success) {
            val results = buildListItems(resource.data, isEditing)
            mutableItems.value = results
        }
    }

    fun isOnboardingVariantEnabled() = onBoardingVariantRepository.shouldShowUniversalIngress()

    /**
     * Subclasses can return false to hide the header row.
     */
    open fun isRecipeHeaderEnabled()  = true

    private fun isItemSelected(item: SavedItem): Boolean {
        return selectedItemIds.contains(item.cardId)
    }

    /**
     * For example, two items while editing, with itemTypes holding "recipe", give three rows: a
     * UniversalSaves header with isEditMode true, then two DELETE entries. An empty list gets no
     * header.
     */
    private fun buildListItems(items: List<SavedItem>, isEditing: Boolean): List<SavesListItem>  {
        var listItems: List<SavesListItem> = items.map {
            SavesListItem.SaveItemEntry(it, if (isEditing) IconType.DELETE else IconType.SAVE, isItemSelected(it))
        }
        if (listItems.isNotEmpty() && itemTypes.contains("recipe") && isRecipeHeaderEnabled()) {
            listItems = listItems.toMutableList().apply {
                add(0, SavesListItem.UniversalSaves(isEditMode = isEditing))
            }
        }
        return listItems
    }

    fun getConfigPresentationText(): String {
        // Blocks the calling thread for the presentation and yields an empty string when it or its
        // link is null.
        return unifiedConfigPresentationProvider.getPresentationBlocking()?.howToAddRecipesLink.orEmpty()
    }

    fun retrySavedItems() {
        repository.search(searchQueryState.safeValue, sortOrderState.safeValue)
    }

    private fun subscribeItemStates(ids: List<String>) {
        // delete only removes the old subscription from the composite without disposing it, so it
        // is disposed explicitly right after.
        itemStatesSubscription?.let {
            compositeDisposable.delete(it)
            it.dispose()
        }

        // With no observeOn, the callback and its local deletion run on an io thread.
        itemStateRepository.observeSavedFlagsForAssets(ids)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Items whose saved state turned false are dropped from the local list
                val itemsToRemove = it.filter { item -> !item.value }.keys.toList()
                // For example, flags {a: true, b: false} remove only b.
                repository.deleteItemsFromSavesLocally(itemsToRemove)
            }, {
                Timber.e(it)
            })
            .also {
                compositeDisposable.add(it)
                itemStatesSubscription = it
            }
    }
    //endregion

    //region Private Event Methods
    private fun onSortOrderChanged(order: SortOrder) {
        // Each order change searches with the current query, and each query change below with the
        // current order.
        repository.search(mutableSearchQuery.safeValue, order)
    }

    private fun onSearchQueryChanged(query: String) {
        repository.search(query, mutableSortOrder.safeValue)
    }
    //endregion
}

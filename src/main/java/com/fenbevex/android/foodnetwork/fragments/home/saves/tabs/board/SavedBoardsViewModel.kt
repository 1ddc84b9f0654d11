/*
 * Keeps the state of a saved-boards tab, feeding the repository's board, delete and new-board
 * streams and its own search, sort and edit-mode values into LiveData for the screen. Forever
 * observers registered in init call the private handlers, and onCleared removes them. Board
 * results pass through handleBoardsState, which maps each CollectionItem to a SavedBoardItem
 * flagged with the current edit mode and selection. Selected ids live in selectedItemIds until a
 * delete succeeds. The menu item follows list emptiness, edit mode and delete progress.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.board

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.save.RecipeBoxRepository
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.utils.SeededLiveData
import com.veltavo.fnplus.shared.utils.ValueHolder
import com.fenbevex.android.foodnetwork.adapters.board.BoardItem
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class SavedBoardsViewModel(
    private val boardsRepository: RecipeBoxRepository,
    private val toolbarController: SavesToolbarController,
    analyticsManager: SavesTrackingManager,
    analyticsRepository: AnalyticsRepository
) : SavesTabViewModel(analyticsManager, analyticsRepository) {

    // Forces the next successful boards result to replace the current list
    private var hasPendingRefresh = false

    /**
     * Set only from an unfiltered result, to that result's item count.
     */
    var savedStateScrollPosition = 0
        private set

    private val _boardItems = MediatorLiveData<List<BoardItem>>()
    /**
     * Ids of boards marked for deletion, so selection survives list rebuilds and duplicate selects
     * add nothing.
     */
    private val selectedItemIds = mutableSetOf<String>()

    private val deleteEvent = SingleLiveEvent<Unit>()
    private val isEditMode = MutableLiveData(false)
    private val hasBoards = MutableLiveData(false)
    private val isLoading = MutableLiveData<Boolean>()
    private val menuItemState = MutableLiveData<SavesToolbarController.MenuItem>(SavesToolbarController.MenuItem.NONE)

    private val isEmptyState = MutableLiveData(false)
    private val searchQueryState = MutableLiveData("")
    private val isEditModeEmpty = MutableLiveData(false)
    private val sortOrderState = ValueHolder(SortOrder.NEWEST)
    /**
     * Sort order of the last list written to _boardItems, compared in handleBoardsState to spot a
     * sort change.
     */
    private var lastSortOrder: SortOrder = SortOrder.NEWEST

    private val boardsObserver = Observer<ApiResult<List<CollectionItem>>> { onBoardsResult(it) }
    private val sortOrderObserver = Observer<SortOrder> { onSortOrderChanged(it) }
    private val searchQueryObserver = Observer<String> { onSearchQueryChanged(it) }
    private val editModeObserver = Observer<Boolean> { onEditModeChanged(it) }
    private val deleteObserver = Observer<ApiResult<Unit>> { onDeleteResult(it) }
    private val collectionObserver = Observer<ApiResult<List<CollectionItem>>> { onCollectionResult(it) }

    private val menuItemLiveData: LiveData<SavesToolbarController.MenuItem> = menuItemState
    private val loadingLiveData: LiveData<Boolean> = isLoading
    private val sortOrderLiveData = sortOrderState
    private val boardItemsLiveData: LiveData<List<BoardItem>> = _boardItems
    private val searchQueryLiveData: LiveData<String> = searchQueryState
    private val deleteEventLiveData: LiveData<Unit> = deleteEvent
    private val editModeLiveData: LiveData<Boolean> = isEditModeEmpty
    private val hasBoardsLiveData: LiveData<Boolean> = hasBoards
    private val isEmptyLiveData: LiveData<Boolean> = isEmptyState
    /**
     * Passed straight through from toolbarController rather than kept here.
     */
    private val toolbarMenuLiveData: LiveData<SavesToolbarController.MenuItem> = toolbarController.menuItem

    /**
     * The boards stream is a mediator source, so its results arrive only while _boardItems has an
     * active observer. The rest use observeForever and must be removed in onCleared.
     * searchQueryState and isEditMode start with values, so registering their observers dispatches
     * at once: an initial search with "" and an item refresh with edit mode off.
     */
    init {
        _boardItems.addSource(boardsRepository.boards, boardsObserver)
        sortOrderLiveData.observeForever(sortOrderObserver)
        searchQueryLiveData.observeForever(searchQueryObserver)
        isEditMode.observeForever(editModeObserver)
        boardsRepository.deleteState.observeForever(deleteObserver)
        boardsRepository.newBoards.observeForever(collectionObserver)
    }

    private fun onCollectionResult(it: ApiResult<List<CollectionItem>>) {
        handleCollectionState(it)
    }

    private fun onDeleteResult(it: ApiResult<Unit>) {
        handleDeleteState(it)
    }

    private fun onEditModeChanged(isEditMode: Boolean) {
        updateItemsEditMode(isEditMode)
    }

    private fun onSearchQueryChanged(it: String) {
        // The !! assumes the sort order holder always has a value, which its NEWEST seed gives.
        boardsRepository.search(it, "", sortOrderLiveData.value!!)
    }

    private fun onSortOrderChanged(it: SortOrder) {
        boardsRepository.search(searchQueryLiveData.value!!, "", it)
    }

    private fun onBoardsResult(it: ApiResult<List<CollectionItem>>) {
        // Set before handling, so each Success passed on from here replaces the list in
        // handleBoardsState.
        hasPendingRefresh = true
        handleBoardsState(it)
    }

    private fun handleBoardsState(state: ApiResult<List<CollectionItem>>) {
        when (state) {
            is ApiResult.Loading -> {
                isEmptyState.value = false
                isEditModeEmpty.value = false
                hasBoards.value = false
                isLoading.value = true
            }

            is ApiResult.Success -> {
                // The !! relies on isEditMode being seeded with false.
                val isEditMode = isEditMode.value!!
                val boardListItems = state.data.toBoardListItems()

                if (searchQueryLiveData.value?.isEmpty().orFalse()) {
                    savedStateScrollPosition = boardListItems.size.valueOrZero()
                }

                isLoading.value = false
                // Going by the code, isEmptyState is true when there ARE items, and
                // isEditModeEmpty, exposed through getEditMode, is true when the list is empty.
                isEmptyState.value = boardListItems.isNotEmpty()
                isEditModeEmpty.value = boardListItems.isEmpty()

                // True when the old and new lists have the same size; for example 5 boards before
                // and 5 after gives true.
                val isThereNewData = _boardItems.value?.size == boardListItems.size
                val isSortOrderChanged = lastSortOrder != sortOrderLiveData.value

                // With 5 and 5 boards and the sort moved from NEWEST to ALPHABETICAL,
                // isSortOrderChanged alone makes this branch write the list, refresh the menu and
                // record the new sort order.
                if (!isThereNewData || hasPendingRefresh || isSortOrderChanged) {
                    hasPendingRefresh = false
                    _boardItems.value = boardListItems
                    updateMenuItem(boardListItems.isEmpty(), isEditMode)
                    lastSortOrder = sortOrderLiveData.safeValue
                }
            }

            is ApiResult.Failure -> {
                isLoading.value = false
                isEmptyState.value = false
                isEditModeEmpty.value = false
                // hasBoards is set true only here, on failure.
                hasBoards.value = true
            }
            is ApiResult.Idle -> Unit
        }
    }

    private fun handleDeleteState(state: ApiResult<Unit>) {
        when (state) {
            is ApiResult.Loading -> {
                menuItemState.value = SavesToolbarController.MenuItem.PROGRESS
            }

            is ApiResult.Success -> {
                // Makes the next boards result replace the list even if its size is unchanged.
                hasPendingRefresh = true
                selectedItemIds.clear()
                // Triggers editModeObserver, which rebuilds the items with edit mode off.
                isEditMode.value = false
                // The !! requires a list to have been loaded before a delete succeeds.
                updateMenuItem(_boardItems.value!!.isEmpty(), false)
            }

            is ApiResult.Failure -> {
                // Keeps the DONE action so the user stays in edit mode with the selection intact.
                menuItemState.value = SavesToolbarController.MenuItem.DONE
                deleteEvent.postNull()
            }
            is ApiResult.Idle -> Unit
        }
    }

    private fun updateMenuItem(isEmpty: Boolean, isEditMode: Boolean) {
        when {
            // Emptiness wins over edit mode: an empty list gives NONE even while editing, and a
            // non-empty list in edit mode gives DONE.
            isEmpty -> menuItemState.value = SavesToolbarController.MenuItem.NONE
            isEditMode -> menuItemState.value = SavesToolbarController.MenuItem.DONE
            !isEditMode -> menuItemState.value = SavesToolbarController.MenuItem.EDIT
        }
    }

    private fun handleCollectionState(state: ApiResult<List<CollectionItem>>) {
        when (state) {
            is ApiResult.Loading -> {
                // Append the pagination placeholder while the next page loads
                val items = boardItemsLiveData.value.orEmpty().toMutableList()
                // Each Loading appends another placeholder at the end.
                items.add(items.size, BoardItem.PaginationItem)
                _boardItems.value = items
            }

            is ApiResult.Success -> {
                // NO OP
            }

            is ApiResult.Failure -> {
                val items = boardItemsLiveData.value.orEmpty().toMutableList()
                // List.remove drops only the first matching placeholder.
                items.remove(BoardItem.PaginationItem)
                _boardItems.value = items
            }
            is ApiResult.Idle -> Unit
        }
    }

    fun getLoadingState(): LiveData<Boolean> = loadingLiveData
    fun getBoardItems(): LiveData<List<BoardItem>> = boardItemsLiveData
    fun getSearchQuery(): LiveData<String> = searchQueryLiveData
    fun getMenuItemState(): LiveData<SavesToolbarController.MenuItem> = menuItemLiveData
    fun getSortOrder(): SeededLiveData<SortOrder> = sortOrderLiveData
    fun getDeleteEvent(): LiveData<Unit> = deleteEventLiveData
    fun getEditMode(): LiveData<Boolean> = editModeLiveData
    fun getHasBoards(): LiveData<Boolean> = hasBoardsLiveData
    fun getIsEmpty(): LiveData<Boolean> = isEmptyLiveData
    fun getToolbarMenu(): LiveData<SavesToolbarController.MenuItem> = toolbarMenuLiveData

    fun setSortOrder(sortOrder: SortOrder) {
        // Skips an unchanged order so no repeat search or tracking event happens.
        if (sortOrderState.value == sortOrder) return
        // The new value reaches sortOrderObserver, which reruns the search with the current query.
        sortOrderState.setValue(sortOrder)

        // Each order calls a different tracking method; other orders track nothing.
        when (sortOrder) {
            SortOrder.NEWEST -> trackSavesSubsectionMenuClicked(
                subSection = AnalyticsConstants.ContentSubSection.Boards.value,
                pageName = AnalyticsConstants.PageName.SavesBoards.value
            )
            SortOrder.ALPHABETICAL -> trackSavesSubsection(
                subSection = AnalyticsConstants.ContentSubSection.Boards.value,
                pageName = AnalyticsConstants.PageName.SavesBoards.value
            )
            else -> {
            }
        }

    }

    fun selectItem(item: CollectionItem) {
        // Rebuilding the items re-reads selectedItemIds so the selected flag shows.
        selectedItemIds.add(item.id)
        updateItemsEditMode(isEditMode.value!!)
    }

    fun deselectItem(item: CollectionItem) {
        // Removing an id that was never selected changes nothing but still rebuilds the items.
        selectedItemIds.remove(item.id)
        updateItemsEditMode(isEditMode.value!!)
    }

    fun onToolbarItemClicked(item: SavesToolbarController.MenuItem) {
        toolbarController.setToolbarState(item)
    }

    fun onCreateBoardClicked() {
        // Asks the repository for the next page; no board is created here, which createBoard does.
        boardsRepository.loadNextPage()
    }

    fun createBoard(boardTitle: String) {
        boardsRepository.createBoard(boardTitle)
    }

    fun deleteSelectedBoards() {
        // An empty selection leaves edit mode without calling the repository.
        if (selectedItemIds.isEmpty()) {
            isEditMode.value = false
            menuItemState.value = SavesToolbarController.MenuItem.EDIT
        } else {
            // The set object itself is passed, and handleDeleteState clears it after a successful
            // delete.
            boardsRepository.deleteBoards(selectedItemIds)
        }
    }

    fun enterEditMode() {
        // Triggers editModeObserver, which marks every saved board item as editable.
        isEditMode.value = true
        menuItemState.value = SavesToolbarController.MenuItem.DONE
    }

    fun setSearchQuery(query: String) {
        // Equal queries are skipped so the observer does not search again.
        if (searchQueryState.value == query) return
        searchQueryState.value = query
    }

    fun refreshSearchResults() {
        // Uses refreshSearch, whereas refreshBoards uses search, with the same arguments.
        boardsRepository.refreshSearch(searchQueryLiveData.value!!, "", sortOrderLiveData.value!!)
    }

    fun refreshBoards() {
        boardsRepository.search(searchQueryLiveData.value!!, "", sortOrderLiveData.value!!)
    }

    fun closeBoardsScope() {
        // Closes the Koin scope with this id only if one exists.
        getKoin().getScopeOrNull("boards_scope_id")?.close()
    }
    override fun onCleared() {
        // Calls refresh on the repository before the observers are detached. The boards source is
        // not removed here because it belongs to the mediator owned by this ViewModel.
        boardsRepository.refresh()
        sortOrderLiveData.removeObserver(sortOrderObserver)
        searchQueryLiveData.removeObserver(searchQueryObserver)
        isEditMode.removeObserver(editModeObserver)
        boardsRepository.deleteState.removeObserver(deleteObserver)
        boardsRepository.newBoards.removeObserver(collectionObserver)
        closeBoardsScope()
        super.onCleared()
    }

    private fun isItemSelected(collection: CollectionItem): Boolean {
        return selectedItemIds.contains(collection.id)
    }

    private fun updateItemsEditMode(isEditMode: Boolean) {
        _boardItems.value = _boardItems.value.orEmpty().map {
            // Only SavedBoardItem entries are updated; any other, such as the appended
            // PaginationItem, is kept as is.
            if (it !is BoardItem.SavedBoardItem) return@map it
            // Builds a new item rather than changing the old one, so the list value changes and
            // observers are notified.
            BoardItem.SavedBoardItem(it.savedBoard, isEditMode, isItemSelected(it.savedBoard))
        }
    }

    private fun List<CollectionItem>.toBoardListItems(): List<BoardItem> {
        // Read once so every item gets the same edit flag, and selection comes from
        // selectedItemIds, keeping marks across reloads.
        val isEditMode = isEditMode.value!!
        return map { BoardItem.SavedBoardItem(it, isEditMode, isItemSelected(it)) }
    }
    fun onMenuItemClicked() {
        // Forwards the current menu state; the !! relies on menuItemState being seeded with NONE.
        onToolbarItemClicked(menuItemState.value!!)
    }
}

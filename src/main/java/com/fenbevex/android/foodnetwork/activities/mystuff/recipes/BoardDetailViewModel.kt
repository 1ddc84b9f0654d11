/*
 * Keeps the screen state for one board's saved items by observing the repository's LiveData
 * streams forever from init and turning each ApiResult into list, loading, error, option and title
 * values for the view. The board-detail stream rebuilds the whole item list. The removed-items
 * stream finishes a deletion by clearing the selection and leaving edit mode. The paging stream
 * appends or drops a trailing progress row, and the rename stream drives loading and failure
 * events. Edit mode and the selected ids together decide each entry's icon and dismiss flag, so a
 * change to either re-maps the list, and onCleared detaches all five observers before disposing
 * the repository and its Koin scope.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.features.save.BoardSavesAnalytics
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.repositories.save.BoardDetail
import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

/**
 * A view model for Board Detail. This view model will manage the
 * data for the current Board Detail screen being viewed, and interacting
 * with the Repository layer.
 *
 * This view model also listens to changes on the [BoardDetailRepository]'s live data
 * which allows it to handle pagination, deleting items, etc.
 */
class BoardDetailViewModel(
    private val boardDetailRepository: BoardDetailRepository,
    private val analyticsLinkData: AnalyticsLinkData,
    private val trackingManager: BoardSavesAnalytics,
    sharedPreferencesUtils: SharedPreferencesUtils
) : BaseViewModel() {

    /**
     * Posted with null on rename or removal failure so the view reacts once per failure rather
     * than on every re-observation.
     */
    private val completionEvent = SingleLiveEvent<Unit>()
    /**
     * Starts at NONE so no option is offered until the first board result decides between EDIT,
     * DONE and NONE.
     */
    private val optionState = MutableLiveData<OptionState>(OptionState.NONE)
    /**
     * The initial false matters: several handlers read editMode.value!! and rely on it never being
     * null.
     */
    private val editMode = MutableLiveData<Boolean>(false)
    /**
     * Has no initial value; the removal-success branch reads items.value!!, so a board-detail
     * success must have filled it first.
     */
    private val items = MutableLiveData<List<SavesListItem>>()
    private val emptyState = MutableLiveData(false)
    private val errorState = MutableLiveData(false)
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Card ids chosen for deletion; being a set, selecting the same card twice keeps one id. It is
     * cleared only when a removal succeeds.
     */
    private val selectedIds = mutableSetOf<String>()

    private val boardTitle = MutableLiveData<String>()

    val itemsData: LiveData<List<SavesListItem>> = items
    val loadingData: LiveData<Boolean> = loadingState
    val optionStateData: LiveData<OptionState> = optionState
    val completionData: LiveData<Unit> = completionEvent
    val editModeData: LiveData<Boolean> = emptyState
    val errorData: LiveData<Boolean> = errorState
    val boardTitleData: LiveData<String> = boardTitle
    /**
     * Read once at construction; a missing preference falls back to an empty string instead of
     * null.
     */
    val photoUrl: String = sharedPreferencesUtils.getString("photoURL").orEmpty()

    /**
     * Any edit-mode change re-maps the existing entries so their icons follow the new mode without
     * refetching.
     */
    private val editModeObserver = Observer<Boolean> { isEditMode -> refreshItemModes(isEditMode) }

    private val boardDetailObserver = Observer<ApiResult<BoardDetail>> { resource -> handleBoardDetailResult(resource) }
    private val savedItemsObserver = Observer<ApiResult<List<SavedItem>>> { resource -> handleSavedItemsResult(resource) }
    private val pagingObserver = Observer<ApiResult<List<SavedItem>>> { resource -> handlePagingUpdate(resource) }
    private val deleteObserver = Observer<ApiResult<Unit>> { resource -> handleDeleteResult(resource) }

    init {
        // observeForever is not tied to a lifecycle owner, which is why each of these observers is
        // removed again in onCleared.
        editMode.observeForever(editModeObserver)
        boardDetailRepository.removedItems.observeForever(savedItemsObserver)
        boardDetailRepository.boardDetail.observeForever(boardDetailObserver)
        boardDetailRepository.savedItems.observeForever(pagingObserver)
        boardDetailRepository.renameResult.observeForever(deleteObserver)
        // Requested only after every observer is attached, so the loading and result values of
        // this first fetch are all handled.
        boardDetailRepository.refreshBoard()
    }

    /**
     * If edit mode changes, then the icon type (delete icon vs save icon) for the
     * boarded items may change, and so this function updates all existing items to
     * reflect these changes.
     */
    private fun refreshItemModes(isEditMode: Boolean) {
        // Only SaveItemEntry entries are updated. Any other entry, such as PaginationProgress, is
        // kept as is.
        items.value = itemsData.value.orEmpty().map {
            if (it is SavesListItem.SaveItemEntry) {
                // copy keeps the saved item and recomputes only the icon and the selection flag.
                it.copy(
                    iconType = iconTypeFor(it.item, isEditMode),
                    showDeleteDismiss = isSelected(it.item)
                )
            } else {
                it
            }
        }
    }

    fun renameBoard(title: String) {
        // Skips unchanged or empty titles; with the current title "Dinners", renaming to "Dinners"
        // or to "" makes no repository call.
        if (title != boardTitleData.value.orEmpty() && title.isNotEmpty()) {
            boardDetailRepository.renameBoard(title)
        }
    }

    fun trackEditTap() {
        trackingManager.trackBackTap()
    }

    fun trackCancel() {
        trackingManager.trackOpenBoardEditor()
    }

    fun trackDelete() {
        trackingManager.trackDeleteBoardItem()
    }

    fun trackSave() {
        trackingManager.trackUndoDelete()
    }

    fun trackShare() {
        trackingManager.trackBoardPageLoad(analyticsLinkData)
    }

    fun trackItemClick(position: Int) {
        trackingManager.trackRecipeCardTap(position)
    }

    fun enterEditMode() {
        // Setting true fires editModeObserver, which switches every entry to the DELETE icon.
        editMode.value = true
        optionState.value = OptionState.DONE
    }

    fun fetchBoard() {
        // The result comes back through the boardDetail stream and is handled by
        // handleBoardDetailResult.
        boardDetailRepository.refreshBoard()
    }

    /**
     * Fed by the repository's renameResult stream; loading is true only while the result is
     * Loading, and a Failure also fires the completion event.
     */
    private fun handleDeleteResult(result: ApiResult<Unit>) {
        loadingState.postValue(result is ApiResult.Loading)
        if (result is ApiResult.Failure) {
            completionEvent.postNull()
        }
    }

    private fun handleBoardDetailResult(result: ApiResult<BoardDetail>) {
        // Both flags are recomputed from this one result, so a Success clears any earlier loading
        // or error state.
        loadingState.value = result is ApiResult.Loading
        errorState.value = result is ApiResult.Failure

        if (result is ApiResult.Success<BoardDetail>) {
            // Assumes every Success carries non-null data.
            val boardDetail = result.data!!

            val isEditMode = editMode.value!!
            val list = mapToItems(boardDetail.savedItems, isEditMode)
            // An empty board yields NONE even in edit mode, because emptiness is checked first in
            // updateOptionState.
            updateOptionState(list.isEmpty(), isEditMode)
            items.value = list
            emptyState.value = list.isEmpty()

            // This title is what renameBoard compares new titles against.
            boardTitle.postValue(boardDetail.boardTitle)
        }
    }

    private fun mapToItems(savedItems: List<SavedItem>, isEditMode: Boolean): List<SavesListItem> {
        // Every saved item becomes a SaveItemEntry; because the list is replaced, any
        // PaginationProgress row present before is dropped.
        return savedItems.map { item ->
            SavesListItem.SaveItemEntry(
                item = item,
                iconType = iconTypeFor(item, isEditMode),
                showDeleteDismiss = isSelected(item)
            )
        }
    }

    /**
     * The icon depends only on the mode: DELETE while editing, SAVE otherwise.
     */
    private fun iconTypeFor(item: SavedItem, isEditMode: Boolean): IconType {
        return if (isEditMode) {
            IconType.DELETE
        } else {
            IconType.SAVE
        }
    }

    /**
     * Checked in order: empty wins, then edit mode gives DONE, otherwise EDIT. For example, a
     * non-empty list outside edit mode gives EDIT.
     */
    private fun updateOptionState(emptyList: Boolean, isEditMode: Boolean) {
        if (emptyList) {
            optionState.value = OptionState.NONE
        } else if (isEditMode) {
            optionState.value = OptionState.DONE
        } else if (!isEditMode) {
            optionState.value = OptionState.EDIT
        }
    }

    /**
     * Fed by the repository's removedItems stream, which tracks the deletion started by
     * deleteSelected.
     */
    private fun handleSavedItemsResult(result: ApiResult<List<SavedItem>>) {
        when (result) {
            is ApiResult.Loading<*> -> {
                optionState.value = OptionState.PROGRESS
            }
            is ApiResult.Success<*> -> {
                // Clearing the ids before leaving edit mode means the re-map triggered next shows
                // no dismiss flags.
                selectedIds.clear()
                // Fires editModeObserver, so entries switch back to the SAVE icon before the
                // option state is recomputed.
                editMode.value = false
                updateOptionState(items.value!!.isEmpty(), editMode.value!!)
            }
            is ApiResult.Failure -> {
                completionEvent.postNull()
                // Returns to DONE while staying in edit mode, so the selection survives and the
                // user can retry.
                optionState.value = OptionState.DONE
            }
            is ApiResult.Idle -> Unit
        }
    }

    /**
     * Fed by the repository's savedItems stream; Success and Idle leave the list unchanged here.
     */
    private fun handlePagingUpdate(result: ApiResult<List<SavedItem>>) {
        when (result) {
            is ApiResult.Loading<*> -> {
                val list = items.value.orEmpty().toMutableList()
                // Adding at list.size appends the progress row after the last entry.
                list.add(list.size, SavesListItem.PaginationProgress)
                items.value = list
            }
            is ApiResult.Failure -> {
                val list = items.value.orEmpty().toMutableList()
                // Removes the first PaginationProgress row from a fresh copy, then republishes it.
                list.remove(SavesListItem.PaginationProgress)
                items.value = list
            }
            else -> Unit
        }
    }

    /**
     * Refreshes the recipe cells
     */
    fun refresh() {
        // Requests the next page; the trailing progress row appears through handlePagingUpdate.
        boardDetailRepository.loadMore()
    }

    /**
     * Deletes selected recipe cells
     */
    fun deleteSelected() {
        // With nothing selected, edit mode ends locally with no repository call, and the option
        // returns to EDIT.
        if (selectedIds.isEmpty()) {
            editMode.value = false
            optionState.value = OptionState.EDIT
        } else {
            // Passes the live set; it is cleared only when the removed-items stream reports
            // Success.
            boardDetailRepository.deleteCards(selectedIds)
        }
    }

    /**
     * Selects an item for deletion
     */
    fun selectItem(saveItem: SavedItem) {
        selectedIds.add(saveItem.cardId)
        // The re-map is needed so this card's entry gets showDeleteDismiss set to true.
        refreshItemModes(editMode.value!!)
    }

    fun unselectItem(saveItem: SavedItem) {
        selectedIds.remove(saveItem.cardId)
        refreshItemModes(editMode.value!!)
    }

    /**
     * Get if recipe cell is selected for deletion
     */
    private fun isSelected(saveItem: SavedItem): Boolean {
        return selectedIds.contains(saveItem.cardId)
    }

    /**
     * Clean up all observers and do house keeping
     */
    override fun onCleared() {
        // Without these removals the observeForever registrations would keep this view model
        // attached to the repository's LiveData.
        editMode.removeObserver(editModeObserver)
        boardDetailRepository.boardDetail.removeObserver(boardDetailObserver)
        boardDetailRepository.removedItems.removeObserver(savedItemsObserver)
        boardDetailRepository.savedItems.removeObserver(pagingObserver)
        boardDetailRepository.renameResult.removeObserver(deleteObserver)

        boardDetailRepository.disposeAll()
        // Deletes the Koin scope by this fixed id together with the repository disposal above.
        getKoin().deleteScope("board_details_scope_id")

        super.onCleared()
    }

    /**
     * Each of these link-data getters returns whatever the tracking manager produces for the given
     * list position.
     */
    fun getBoardLinkData(position: Int): AnalyticsLinkData {
        return trackingManager.trackEpisodeCardTap(position)
    }

    fun getCollectionLinkData(position: Int): AnalyticsLinkData {
        return trackingManager.trackRecipeCollectionCardTap(position)
    }

    fun getShareLinkData(position: Int): AnalyticsLinkData {
        return trackingManager.trackVideoCardTap(position)
    }

    fun getRecipeLinkData(position: Int): AnalyticsLinkData {
        return trackingManager.trackCourseCardTap(position)
    }

    fun getPinLinkData(position: Int): AnalyticsLinkData {
        return trackingManager.trackClassesCardTap(position)
    }
}

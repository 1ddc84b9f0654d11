/*
 * Backs a bottom sheet that first saves an item to the user's recipe box and then lets the user
 * pick boards for it, or removes it. onSaveClicked starts the flow: a guest gets a login request,
 * and otherwise an empty cardId leads to a recipe-box status check that either marks the item as
 * present or creates a collection, after which boards load. Board lists, pagination progress and
 * board-creation results arrive through repository LiveData that is observed from init and
 * released in onCleared. Those results rebuild folderItems, toggleFolder edits that list, and
 * submitSelections turns the pending changes in folderSelections into add or remove requests.
 */
package com.fenbevex.android.foodnetwork.fragments.saves

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.features.save.SavesBoardsTrackingManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository
import com.veltavo.fnplus.shared.network.repositories.save.RecipeBoxRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.network.response.recipebox.CheckRecipeBoxResponse
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMain
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem.BoardItem
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem.PaginationProgressItem
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import retrofit2.Response
import timber.log.Timber

/**
 * cardId is reassigned by the recipe-box check and by a successful save, so later board loads and
 * removals use the newest value. Whether savedItemsRepository is null decides which removal path
 * saveToBoard takes.
 */
class SaveContentViewModel(
    private var cardId: String,
    private val targetItem: SaveContentBottomSheet.Target,
    private val apiService: FnPlusApi,
    private val config: ConfigRepository,
    private val stateRepository: SavedStateRepository,
    private val userSession: DeviceSessionProvider,
    private val boardsRepository: RecipeBoxRepository,
    private val savedItemsRepository: BoardDetailRepository?,
    private val trackingManager: SavesBoardsTrackingManager,
) : BaseViewModel() {

    /**
     * Holds only the boards whose wanted checked state differs from their saved state: true means
     * add to that board, false means remove from it. An empty map means nothing has changed.
     */
    private val folderSelections: MutableMap<String, Boolean> = mutableMapOf()

    private val closeEvent = SingleLiveEvent<Boolean>()
    private val loginRequest = SingleLiveEvent<Unit>()
    private val loading = MutableLiveData<Boolean>()
    private val saving = MutableLiveData<Boolean>()
    /**
     * Starts false and becomes true once a save succeeds or while folderSelections has entries.
     */
    private val canSave = MutableLiveData(false)
    private val savedSuccess = MutableLiveData(false)
    private val recipeBoxSaved = MutableLiveData(false)
    private val targetItemEvent = SingleLiveEvent<SaveContentBottomSheet.Target>()
    private val lastSavedId = MutableLiveData<String>()
    private val removedItemId = MutableLiveData<String>()
    /**
     * These observers are kept as fields so that onCleared can remove the same instances. A new
     * method reference would not match the one that was registered.
     */
    private val boardsObserver = Observer(this::onBoardsChanged)
    private val boardSavesObserver = Observer(this::onFolderPlaceholderChanged)
    private val boardCreateObserver = Observer(this::onBoardCreateChanged)
    private val savedItemsObserver = Observer(this::onSavedItemsChanged)

    private val folderItems = MutableLiveData<List<FolderListItem>>()

    val isLoading: LiveData<Boolean>
        get() = loading

    val isSaving: LiveData<Boolean>
        get() = saving

    val shouldClose: LiveData<Boolean>
        get() = closeEvent

    val isSaveEnabled: LiveData<Boolean>
        get() = canSave

    val folders: LiveData<List<FolderListItem>>
        get() = folderItems

    val removedTarget: LiveData<SaveContentBottomSheet.Target>
        get() = targetItemEvent

    val isInRecipeBox: LiveData<Boolean>
        get() = recipeBoxSaved

    val removedId: LiveData<String>
        get() = removedItemId

    val isSaveSuccessful: LiveData<Boolean>
        get() = savedSuccess

    val savedId: LiveData<String>
        get() = lastSavedId

    val loginRequired: LiveData<Unit>
        get() = loginRequest

    /**
     * observeForever is not tied to any lifecycle, so each of these registrations needs the
     * matching removeObserver in onCleared. When savedItemsRepository is null, its removedItems
     * source is never observed.
     */
    init {
        boardsRepository.boards.observeForever(boardsObserver)
        boardsRepository.newBoards.observeForever(boardSavesObserver)
        boardsRepository.updateState.observeForever(boardCreateObserver)
        savedItemsRepository?.removedItems?.observeForever(savedItemsObserver)
    }

    private fun onSavedItemsChanged(resource: ApiResult<List<SavedItem>>) {
        handleSavedItemsResource(resource)
    }

    private fun onFolderPlaceholderChanged(resource: ApiResult<List<CollectionItem>>) {
        updateFolderPlaceholder(resource)
    }

    private fun onBoardCreateChanged(resource: ApiResult<Unit>) {
        handleCreateBoardResource(resource)
    }

    private fun onBoardsChanged(resource: ApiResult<List<CollectionItem>>) {
        buildFolderList(resource)
    }

    private fun onRecipeBoxCheckError(e: Throwable) {
        Timber.e(e)
        loading.value = false
        saving.value = false
    }

    /**
     * A null id becomes an empty cardId, so a later onSaveClicked checks the recipe box again.
     * loadBoards runs in both branches, including right after addToCollection starts, so this
     * board search uses the cardId from the response and not the one that onSaveSuccess may set
     * later.
     */
    private fun onRecipeBoxChecked(response: CheckRecipeBoxResponse) {
        cardId = response.id.orEmpty()
        if (response.exists) {
            loading.value = false
            recipeBoxSaved.value = true
        } else {
            addToCollection(targetItem.itemId, targetItem.collectionName)
        }
        loadBoards()
    }

    fun trackSaveScreenOpen() = trackingManager.trackNewBoardTap()
    fun trackBoardsScreenOpen() = trackingManager.trackBoardsPageLoad()
    fun trackSaveAction() = trackingManager.trackNewBoardCancel()
    fun trackBoardAction() = trackingManager.trackNewBoardOk()
    fun trackCreateAction() = trackingManager.trackCloseCancel()
    fun trackCancelAction() = trackingManager.trackDoneTap()

    /**
     * A blank name and a name equal to an existing board both only set errorMessage. In every
     * other case the repository creates the board, and its result comes back through updateState
     * to handleCreateBoardResource, which closes the sheet on success.
     */
    fun createBoard(board: String, context: Context) {
        if (board.isBlank()) {
            errorMessage.value = context.getString(R.string.empty_board_name_text)
        } else {
            when (boardExists(board)) {
                true -> errorMessage.value = context.getString(R.string.existing_board_name_text)
                else -> boardsRepository.createBoard(board)
            }
        }
    }

    fun refreshSavedItems() {
        savedItemsRepository?.clearRemoved()
    }

    fun loadBoards() {
        // Lists every board with an empty query and in alphabetical order. The results arrive
        // through the boards observer and are handled by buildFolderList.
        boardsRepository.search(searchQuery = "", cardId = cardId, sortOrder = SortOrder.ALPHABETICAL)
    }

    fun trackFolderSelection(boardChecked: Boolean, position: Int) {
        if (boardChecked) {
            trackingManager.trackSelectBoard(position)
        } else {
            trackingManager.trackDeselectBoard(position)
        }
    }

    /**
     * Example: a saved board with no entry in the map shows as checked, and the same board shows
     * as unchecked once the map has an entry for its id.
     */
    fun isFolderSelected(item: CollectionItem) = when (folderSelections.containsKey(item.id)) {
        false -> item.isSaved

        // If the board is selected by the user then invert the currently saved state.
        // (It hasn't been saved -> or it has been and the user is deselecting it)
        true -> item.isSaved.not()
    }

    fun boardExists(board: String): Boolean {
        val currentBoards = boardsRepository.boards.value

        // The name must match exactly. While boards are loading or have failed to load, the method
        // returns false, so createBoard lets the repository decide.
        return when (currentBoards) {
            is ApiResult.Success -> currentBoards.data.any { it.name == board }
            else -> false
        }
    }

    fun refreshBoards() {
        boardsRepository.loadNextPage()
    }

    /**
     * The observers are removed before refresh, so anything refresh emits no longer reaches this
     * cleared view model.
     */
    override fun onCleared() {
        boardsRepository.boards.removeObserver(boardsObserver)
        boardsRepository.newBoards.removeObserver(boardSavesObserver)
        boardsRepository.updateState.removeObserver(boardCreateObserver)
        savedItemsRepository?.removedItems?.removeObserver(savedItemsObserver)

        boardsRepository.refresh()
        super.onCleared()
    }

    private fun handleCreateBoardResource(resource: ApiResult<Unit>) {
        // Loading is true only while the state is Loading, and every other state clears it. Only
        // Success closes the sheet.
        loading.postValue(resource is ApiResult.Loading)
        if (resource is ApiResult.Success) {
            closeEvent.value = true
        } else if (resource is ApiResult.Failure) {
            Timber.e(resource.error)
        }
    }

    private fun updateFolderPlaceholder(resource: ApiResult<List<CollectionItem>>) {
        if (resource is ApiResult.Loading) {
            // folderItems must already hold a list from buildFolderList before a pagination state
            // arrives, because this line reads it with a non-null assertion.
            val updatedFolders = folderItems.value!!.toMutableList().apply { add(PaginationProgressItem) }
            folderItems.postValue(updatedFolders)
        } else if (resource is ApiResult.Failure) {
            // remove drops only the first PaginationProgressItem, which matches the single one
            // that the Loading branch adds.
            val updatedFolders = folderItems.value!!.toMutableList().apply { remove(PaginationProgressItem) }
            folderItems.postValue(updatedFolders)
        }
    }

    /**
     * Only Success rebuilds the list; Loading and Failure are ignored here. Each board's checked
     * state comes from isFolderSelected, so pending toggles survive a reload. Example: boards A
     * (saved) and B give [CreateFolderItem, BoardItem(true, A), BoardItem(false, B)].
     */
    private fun buildFolderList(resource: ApiResult<List<CollectionItem>>) {
        if (resource is ApiResult.Success) {
            val updatedFolders = resource.data!!.map {
                BoardItem(isFolderSelected(it), it)
            }.toMutableList<FolderListItem>().apply {
                // The create row always sits at index 0, so board rows start at index 1.
                add(0, FolderListItem.CreateFolderItem)
            }

            folderItems.postValue(updatedFolders)
            loading.postValue(false)
            saving.postValue(false)
        }
    }

    /**
     * Handles the outcome of deleteCards started from saveToBoard: Loading shows progress, Success
     * closes the sheet, and Failure logs the error and hides progress.
     */
    private fun handleSavedItemsResource(resource: ApiResult<List<SavedItem>>) {
        if (resource is ApiResult.Loading) {
            loading.value = true
        } else if (resource is ApiResult.Success) {
            closeEvent.value = true
        } else if (resource is ApiResult.Failure) {
            Timber.e(resource.error)
            loading.value = false
        }
    }

    /**
     * Both branches remove the item. Without savedItemsRepository the delete goes straight to the
     * API through saveItem, and its result ends in onRemoveSuccess. With it, the repository
     * deletes the card by cardId, and the outcome comes back through removedItems.
     */
    fun saveToBoard(currentGroup: CollectionItem?) {
        trackingManager.trackRemoveFromSaves(targetItem.type)
        if (savedItemsRepository.isNull()) {
            saveItem(targetItem.itemId, cardId, currentGroup)
        } else {
            savedItemsRepository?.deleteCards(setOf(cardId))
        }
    }

    /**
     * With no changes the sheet just closes. Otherwise the map is split by value, for example {A:
     * true, B: false} gives selected {A} and deselected {B}, which leads to a single
     * addAndRemoveBoards call.
     */
    fun submitSelections() {
        if (folderSelections.isEmpty()) {
            closeEvent.value = true
            return
        }

        val selectedFolders = folderSelections.filter { it.value }.keys.toSet()
        val deselectedFolders = folderSelections.filter { !it.value }.keys.toSet()

        if (selectedFolders.isNotEmpty()) {
            trackingManager.trackAddToBoard(targetItem.type)

            val addToBoard = RecipeBoxRepository.AddItemToBoardsParams(
                itemId = targetItem.itemId,
                itemType = targetItem.type,
                boardIds = selectedFolders,
            )

            if (deselectedFolders.isNotEmpty()) {
                val removeFromBoard = RecipeBoxRepository.RemoveCardFromBoardsParams(
                    cardId = cardId,
                    boardIds = deselectedFolders,
                )

                // In the case of moving save from board to another
                boardsRepository.addAndRemoveBoards(
                    addParams = addToBoard,
                    removeParams = removeFromBoard,
                )

                trackingManager.trackRemoveFromBoard(targetItem.type)
            } else {
                // In the case of adding to boards
                boardsRepository.addItemToBoards(addToBoard)
            }
        } else if (deselectedFolders.isNotEmpty()) {
            // In the case of removing from board
            val removeFromBoard = RecipeBoxRepository.RemoveCardFromBoardsParams(
                cardId = cardId,
                boardIds = deselectedFolders,
            )

            boardsRepository.removeCardFromBoards(removeFromBoard)
            trackingManager.trackRemoveFromBoard(targetItem.type)
        }
    }

    /**
     * The config is read on the IO scheduler and loading is shown on subscribe. The config is then
     * mapped to a delete URL, and switchMap swaps in the delete call, whose result is delivered on
     * the main thread. The subscription is added to compositeDisposable with the other requests.
     */
    private fun saveItem(itemId: String, cardId: String, group: CollectionItem?) {
        val requestRemoval = config.presentationObservable()
            .subscribeOnIoObservable()
            .doOnSubscribe { onSubscribe -> showLoadingOnSubscribe(onSubscribe) }
            .map { config -> resolveRemoveUrl(itemId, cardId, config) }
            .switchMap { removeUrl -> removeRequest(itemId, cardId, group, removeUrl) }
            .observeOnMain()
            .subscribe(
                { onReturn -> onRemoveSuccess(itemId, onReturn) },
                { onError -> onRemoveError(onError) },
            )

        compositeDisposable.add(requestRemoval)
    }

    private fun showLoadingOnSubscribe(onSubscribe: Disposable) {
        loading.value = true
    }

    /**
     * When the item id equals the card id, the user-recipes URL is used; every other case uses the
     * recipe box delete link.
     */
    private fun resolveRemoveUrl(itemId: String, cardId: String, config: ConfigPresentation): String = if (itemId == cardId) {
        config.userRecipesUrl
    } else {
        config.recipeBox.deleteRecipeLink
    }

    // Picks the delete call: the user's own recipe, the whole card, or the card's asset within a board
    private fun removeRequest(itemId: String, cardId: String, group: CollectionItem?, removeUrl: String): ObservableSource<Response<Unit>>? = when {
        itemId == cardId -> apiService.deleteRecipe(removeUrl, itemId)
        group.isNull() -> apiService.deleteRecipeCard(removeUrl, cardId)
        // The asset is removed by the group's id and type.
        group != null -> group.type.let { groupId ->
            apiService.deleteCardAsset(
                removeUrl,
                cardId,
                group.id,
                groupId,
            )
        }
        else -> null
    }

    /**
     * Marks the item as unsaved in the shared saved state and publishes its id. For the "fn-user"
     * and "imported-recipe" types it also emits the whole target, and then it closes the sheet.
     */
    private fun onRemoveSuccess(itemId: String, onReturn: Response<Unit>) {
        stateRepository.setItemSaved(itemId, false)
        removedItemId.value = itemId

        if (targetItem.type == "fn-user" || targetItem.type == "imported-recipe") {
            targetItemEvent.value = targetItem
        }

        closeEvent.value = true
    }

    /**
     * Only loading is cleared here. The sheet stays open, so the user can try again.
     */
    private fun onRemoveError(onError: Throwable) {
        Timber.e(onError)

        loading.value = false
    }

    /**
     * The create call is started with the collection name only. doOnSubscribe runs on the
     * subscribing thread, and results are delivered on the main thread.
     */
    fun addToCollection(itemId: String, collectionName: String) {
        val request = apiService.createCollection(collectionName)
            .observeOnMain()
            .doOnSubscribe { onSubscribe -> showSavingOnSubscribe(onSubscribe) }
            .subscribe(
                { onReturn -> onSaveSuccess(itemId, onReturn) },
                { onError -> onSaveError(onError) },
            )

        compositeDisposable.add(request)
    }

    private fun showSavingOnSubscribe(onSubscribe: Disposable) {
        loading.value = true
    }

    private fun onSaveSuccess(itemId: String, collection: Collection) {
        // The card the item was saved on, so Remove in this sheet deletes that card.
        collection.items?.firstOrNull { it.savedItem?.id == itemId }?.let { cardId = it.cardId }
        // Enables the done button even when no board has been toggled. savedSuccess also keeps
        // canSave true in toggleFolder after the map becomes empty again.
        canSave.value = true

        loading.value = false
        saving.value = false
        savedSuccess.value = true
        lastSavedId.value = itemId
        stateRepository.setItemSaved(itemId, true)
    }

    private fun onSaveError(onError: Throwable) {
        Timber.e(onError)
        loading.value = false
        saving.value = false
    }

    /**
     * Example: board A is saved and shown checked. The first tap gives selected = false, which
     * differs from isSaved, so the map records A -> false. Tapping the updated row again gives
     * true, which equals isSaved, so A's entry is removed. The caller must pass the row as it is
     * in the list now, because the new state is derived from its isChecked. An id that is not in
     * the list changes nothing.
     */
    fun toggleFolder(folder: BoardItem) {
        val updatedBoards = folderItems.value!!.toMutableList()

        val position = updatedBoards.indexOfFirst {
            if (it is BoardItem) {
                folder.boardItem.id == it.boardItem.id
            } else {
                false
            }
        }

        if (position > -1) {
            val selected = !folder.isChecked

            updatedBoards[position] = folder.copy(isChecked = selected)

            val isSameAsSaved = (selected == folder.boardItem.isSaved)

            when {
                // Folder has been toggled twice - remove its entry from the map
                isSameAsSaved -> folderSelections.remove(folder.boardItem.id)

                // Folder has been toggled once - add it to the map
                !isSameAsSaved -> folderSelections[folder.boardItem.id] = selected
            }

            folderItems.postValue(updatedBoards)

            // Stays true after a successful save even when every toggle has been undone.
            canSave.postValue(folderSelections.isNotEmpty() || savedSuccess.value.orFalse())
        }
    }

    fun onSaveClicked() {
        loading.value = true

        // The saving state shows only while the recipe box has not been checked yet and the target
        // does not ask to hide it.
        if (cardId.isEmpty() && !targetItem.hideSaving) {
            saving.value = true
        }

        // An empty cardId means the recipe box has not been checked yet. Otherwise the item is
        // already in it, so boards load directly. A guest is asked to sign in first.
        if (!userSession.isGuest()) {
            if (cardId.isEmpty()) {
                checkRecipeBox()
            } else {
                recipeBoxSaved.value = true
                loadBoards()
            }
        } else {
            loginRequest.postNull()
        }
    }

    /**
     * The status is looked up by the target's contentId. The request runs on IO, and the result is
     * handled on the main thread by onRecipeBoxChecked or onRecipeBoxCheckError.
     */
    private fun checkRecipeBox() {
        val requestCheck = apiService.getRecipeBoxStatus(targetItem.contentId)
            .subscribeIoObserveMainObservable()
            .subscribe(
                { onReturn -> onRecipeBoxChecked(onReturn) },
                { onError -> onRecipeBoxCheckError(onError) },
            )
        compositeDisposable.add(requestCheck)
    }
}

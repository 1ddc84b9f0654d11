/*
 * Keeps the recipe box's folder list and the status of folder edits in LiveData, filled by RxJava
 * calls to FnPlusApi whose URLs come from the recipe box section of the config stream. A search
 * fills boards and stores the next-page link, then loadNextPage fetches that link into newBoards
 * and appends the page to boards. Creating or deleting folders patches boards in place. Adding or
 * removing a card reports through updateState, and deleting folders reports through deleteState.
 * Each subscription is registered with addDisposable, and starting a search clears them first.
 */
package com.veltavo.fnplus.shared.network.repositories.save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.add.CreateFolderToRecipeBoxRequest
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.RxRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import io.reactivex.Observable
import timber.log.Timber

/**
 * pageLimit is passed unchanged as the page size of both the search and the next-page request;
 * null leaves the size to the API call.
 */
class RecipeBoxRepository(private val apiService: FnPlusApi,
                          private val config: ConfigRepository,
                          private val pageLimit: Int? = null) : RxRepository() {

    /**
     * Holds the accumulated folder list. Page loads, creates and deletes only patch it while it
     * holds a Success, so results arriving before the first successful search are not merged in.
     */
    private val _boards = MutableLiveData<ApiResult<List<CollectionItem>>>()
    val boards: LiveData<ApiResult<List<CollectionItem>>>
        get() = _boards

    private val _newBoards = MutableLiveData<ApiResult<List<CollectionItem>>>()
    val newBoards: LiveData<ApiResult<List<CollectionItem>>>
        get() = _newBoards

    private val _updateState = MutableLiveData<ApiResult<Unit>>()
    val updateState: LiveData<ApiResult<Unit>>
        get() = _updateState

    private val _deleteState = MutableLiveData<ApiResult<Unit>>()
    val deleteState: LiveData<ApiResult<Unit>>
        get() = _deleteState

    private val foldersLinkObservable
        get() = config.observeConfig()
                .map { it.recipeBox.folders }

    private val addFoldersLinkObservable
        get() = config.observeConfig()
                .map { it.recipeBox.addRecipesFolder }

    /**
     * Next-page URL from the latest search or page response. It becomes null after a response
     * without a next link, which turns loadNextPage into a no-op.
     */
    private var nextLink: String? = null

    /**
     * Only clears subscriptions and reloads nothing, so callers must start a new search to fill
     * boards again.
     */
    fun refresh() {
        clearDisposables()
    }

    fun search(searchQuery: String, cardId: String, sortOrder: SortOrder) {
        searchCards(searchQuery, cardId, sortOrder, showLoading = false)
    }

    fun refreshSearch(searchQuery: String, cardId: String, sortOrder: SortOrder) {
        // Only re-run the search once a previous search has succeeded
        if (_boards.value is ApiResult.Success) {
            searchCards(searchQuery, cardId, sortOrder, showLoading = true)
        }
    }

    private fun searchCards(searchQuery: String,
                            cardId: String,
                            order: SortOrder,
                            showLoading: Boolean) {

        // After trimming, a query of 0 to 2 characters uses the plain folders link, so "  ab "
        // lists all folders while "abc" goes to the search link.
        val link = if (searchQuery.trim().length in 0..2) {
            foldersLinkObservable
        } else {
            searchFoldersLink
        }
        // Clearing before adding the new subscription stops an older search from posting its
        // results over this one.
        clearDisposables()
        // When showLoading is false, boards switches to Loading and errors become Failure. When it
        // is true, the current Success stays visible and a failed refresh leaves it untouched.
        // flatMap starts a request for each config emission. NEWEST sends reverse as true with
        // sort "created".
        val disposable = link
                .subscribeOnIoObservable()
                .doOnSubscribe { if (!showLoading) _boards.value = (ApiResult.Loading()) }
                .flatMap {
                    apiService.searchCollection(
                        url = it,
                        query = searchQuery.trim(),
                        cardId = cardId,
                        reverse = order == SortOrder.NEWEST,
                        sort = sortOrderToParam(order),
                        usaves = pageLimit
                    )
                }
                .doOnNext { nextLink = it.links.next?.href }
                .subscribe(
                        { _boards.postValue(ApiResult.Success(it.items ?: listOf())) },
                        { if (!showLoading) _boards.postValue(ApiResult.Failure(it)) }
                )
        addDisposable(disposable)
    }

    fun loadNextPage() {
        // Don't fetch the next page if we don't have a link,
        // or if the boards or the next page are already loading
        if ((nextLink == null) || (_boards.value is ApiResult.Loading<*>) || (_newBoards.value is ApiResult.Loading<*>)) return

        loadBoards(nextLink!!)
    }

    /**
     * Each page goes to newBoards and, when boards holds a Success, is also appended to it: 20
     * folders plus a page of 10 posts a list of 30. A failure marks only newBoards, so boards
     * keeps its items. The Loading set on subscribe is what loadNextPage checks to avoid
     * overlapping page loads.
     */
    private fun loadBoards(link: String) {
        val disposable =
                apiService.getCollection(link, pageLimit)
                        .subscribeOnIoObservable()
                        .doOnSubscribe { _newBoards.value = (ApiResult.Loading()) }
                        .doOnNext { nextLink = it.links.next?.href }
                        .map { it.items ?: listOf() }
                        .subscribe(
                                {
                                    _newBoards.postValue(ApiResult.Success(it))
                                    val boards = _boards.value
                                    if (boards is ApiResult.Success) {
                                        _boards.postValue(ApiResult.Success(boards.data + it))
                                    }
                                },
                                { _newBoards.postValue(ApiResult.Failure(it)) }
                        )
        addDisposable(disposable)
    }

    /**
     * Used as an expression, the when must cover every SortOrder, so adding an enum value forces a
     * new branch here.
     */
    fun sortOrderToParam(order: SortOrder) = when (order) {
        SortOrder.NEWEST -> "created"
        SortOrder.ALPHABETICAL -> "title"
    }

    //region Delete

    fun deleteBoards(boardIds: Set<String>) {
        // All ids go in one removeFromFolder call. On success they are filtered out of a Success
        // list, so [a, b, c] with {b} deleted becomes [a, c], and only after that is deleteState
        // set to Success.
        val disposable = deleteFoldersLinkObservable
                .subscribeOnIoObservable()
                .doOnSubscribe { _deleteState.value = (ApiResult.Loading()) }
                .flatMap {
                    apiService.removeFromFolder(
                            url = it,
                            folderIds = boardIds.toList()
                    )
                }
                .subscribe(
                    {
                        // Remove deleted boards from the boards live data, without needing to re-run the search
                        val currentBoards = _boards.value
                        if (currentBoards is ApiResult.Success) {
                            _boards.postValue(ApiResult.Success(currentBoards.data.filter { !boardIds.contains(it.id) }))
                        }

                        // Brief pause before reporting the delete as done
                        Thread.sleep(100)
                        _deleteState.postValue(ApiResult.Success(Unit))
                    },
                    { _deleteState.postValue(ApiResult.Failure(it)) }
                )
        addDisposable(disposable)
    }

    private val deleteFoldersLinkObservable
        get() = config.observeConfig()
                .map { it.recipeBox.deleteFoldersLink }

    //endregion

    //region Create

    fun createBoard(boardTitle: String) {
        // Posts to the same folders link used for listing. switchMap drops an unfinished create
        // when config emits a new URL. The returned folder is inserted at index 0 of a Success
        // list. Errors are only logged, so no LiveData reflects a failed create.
        val disposable = foldersLinkObservable
                .subscribeOnIoObservable()
                .switchMap {
                    apiService.createFolder(
                            url = it,
                            request = CreateFolderToRecipeBoxRequest(boardTitle)
                    )
                }
                .subscribe(
                        {
                            val boards = _boards.value
                            if (boards is ApiResult.Success) {
                                val newList = boards.data.toMutableList()
                                newList.add(0, it)
                                _boards.postValue(ApiResult.Success(newList))
                            }
                        },
                        Timber::e
                )
        addDisposable(disposable)
    }

    //endregion

    //region Add items to Boards
    fun addItemToBoards(params: AddItemToBoardsParams) {
        // doOnSubscribe uses setValue, so this must be called on the main thread. Success is
        // posted for every response the request emits.
        val disposable =
                addItemToBoardsRequest(params)
                        .subscribeOnIoObservable()
                        .doOnSubscribe { _updateState.value = (ApiResult.Loading()) }
                        .subscribe(
                                { _updateState.postValue(ApiResult.Success(Unit)) },
                                { _updateState.postValue(ApiResult.Failure(it)) }
                        )
        addDisposable(disposable)
    }

    fun addAndRemoveBoards(addParams: AddItemToBoardsParams,
                           removeParams: RemoveCardFromBoardsParams) {
        // Each emitted response is ignored. Success is posted only once both merged streams
        // complete. The first error from either stream posts Failure and ends the whole
        // subscription, disposing the other request.
        val disposable = addItemToBoardsRequest(addParams)
                .mergeWith(removeCardFromBoardsRequest(removeParams))
                .doOnSubscribe { _updateState.value = (ApiResult.Loading()) }
                .doOnComplete { _updateState.postValue(ApiResult.Success(Unit)) }
                .subscribe(
                        {},
                        { _updateState.postValue(ApiResult.Failure(it)) }
                )
        addDisposable(disposable)
    }

    /**
     * Adds the [itemType] with the given [itemId] to the specified [boardIds].
     */
    fun addItemToBoardsRequest(params: AddItemToBoardsParams) =
            addFoldersLinkObservable
                    .switchMap {
                        // Sends the item id and type with all target folder ids in one call, with
                        // the set converted to a list in its iteration order.
                        apiService.addToFolder(
                                url = it,
                                id = params.itemId,
                                type = params.itemType,
                                folderIds = params.boardIds.toList()
                        )

                    }
    //endregion

    //region Remove Boards
    fun removeCardFromBoards(params: RemoveCardFromBoardsParams) {
        // Unlike addItemToBoards, Success here needs the stream to complete, not just a response.
        val disposable = removeCardFromBoardsRequest(params)
                .doOnSubscribe { _updateState.value = (ApiResult.Loading()) }
                .doOnComplete { _updateState.postValue(ApiResult.Success(Unit)) }
                .subscribe(
                        {},
                        { _updateState.postValue(ApiResult.Failure(it)) }
                )
        addDisposable(disposable)
    }

    fun removeCardFromBoardsRequest(params: RemoveCardFromBoardsParams) =
            buildBoardIdsLink(params.cardId, params.boardIds.toList())
                    .subscribeOnIoObservable()
                    .switchMap {
                        // The built URL alone names the card and folders, so deleteItem receives
                        // nothing else.
                        apiService.deleteItem(it)
                    }

    /**
     * The [cardId] and [boardIds] are strings that represent the
     * ids and are appended to the end of the folders link
     */
    private fun buildBoardIdsLink(cardId: String, boardIds: List<String>): Observable<String> {
        // With folders link L, board ids x and y and card c, the result is L/x,y/cards/c. An empty
        // set leaves an empty segment: L//cards/c.
        val boardLinkPart = boardIds.joinToString(",")
        return foldersLinkObservable.map { link -> "$link/$boardLinkPart/cards/$cardId" }
    }

    /**
     * Used by searchCards only for queries longer than two characters after trimming.
     */
    private val searchFoldersLink
        get() = config.observeConfig()
                .map { it.recipeBox.searchFolders }

    //endregion

    data class AddItemToBoardsParams(
            val itemId: String,
            val itemType: String,
            val boardIds: Set<String>
    )

    data class RemoveCardFromBoardsParams(
            val cardId: String,
            val boardIds: Set<String>
    )
}

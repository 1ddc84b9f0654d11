/*
 * Loads one board and its saved items through the API with RxJava and publishes each state as an
 * ApiResult through LiveData. refreshBoard fills boardDetail with the first page and records the
 * link to the next page; loadMore follows that link and appends each new page to both savedItems
 * and the list inside boardDetail. renameBoard and deleteCards act only while boardDetail holds a
 * Success, and then patch that value locally rather than reloading. Every subscription is
 * registered with addDisposable, so disposeAll cancels all of them, including requests still in
 * flight.
 */
package com.veltavo.fnplus.shared.network.repositories.save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItemsTransformer
import com.veltavo.fnplus.shared.network.repositories.RxRepository
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.RenameFolderToRecipeBoxRequest

class BoardDetailRepository(
    private val boardLink: String,
    private val apiService: FnPlusApi,
    private val itemsTransformer: SavedItemsTransformer,
    private val pageSize: Int? = null
) : RxRepository() {

    /**
     * The sources are updated with postValue from background threads, and callers see them only
     * through the read-only views below.
     */
    private val removedItemsSource = MutableLiveData<ApiResult<List<SavedItem>>>()
    private val boardDetailSource = MutableLiveData<ApiResult<BoardDetail>>()
    private val savedItemsSource = MutableLiveData<ApiResult<List<SavedItem>>>()
    private val renameSource = MutableLiveData<ApiResult<Unit>>()
    val boardDetail: LiveData<ApiResult<BoardDetail>> = boardDetailSource
    val removedItems: LiveData<ApiResult<List<SavedItem>>> = removedItemsSource
    val savedItems: LiveData<ApiResult<List<SavedItem>>> = savedItemsSource
    val renameResult: LiveData<ApiResult<Unit>> = renameSource
    /**
     * Holds the href of the page after the last one loaded, and both fetch methods overwrite it
     * before mapping. It is null when the response has no next link, and then loadMore does
     * nothing.
     */
    private var nextLink: String? = null

    fun refreshBoard() {
        fetchBoard(boardLink)
    }

    private fun fetchBoard(link: String) {
        // Only the first page passes pageSize; later pages use whatever their next link encodes.
        apiService.getCollection(link, pageSize)
            .subscribeOnIoObservable()
            .doOnSubscribe { boardDetailSource.postValue(ApiResult.Loading()) }
            .doOnNext { nextLink = it.links.next?.href }
            .map {
                // A missing title becomes an empty string, and the total count goes through
                // valueOrZero.
                val savedItems = itemsTransformer.toSavedItems(it)
                val boardTitle = it.title.orEmpty()
                val totalCount = it.totalCount.valueOrZero()
                BoardDetail(
                    boardId = it.id,
                    boardLink = link,
                    boardTitle = boardTitle,
                    savedItemsTotalCount = totalCount,
                    savedItems = savedItems
                )
            }
            .subscribe(
                { boardDetailSource.postValue(ApiResult.Success(it)) },
                { boardDetailSource.postValue(ApiResult.Failure(it)) })
            .also { addDisposable(it) }
    }

    /**
     * Posts each new page to savedItems on its own and, if the board is currently a Success, also
     * appends it to the board's list. For example, a board holding 20 items that receives a page
     * of 20 is posted again with 40, while its total count stays as loaded.
     */
    private fun fetchItems(link: String) {
        apiService.getCollection(link)
            .subscribeOnIoObservable()
            .doOnSubscribe { savedItemsSource.postValue(ApiResult.Loading()) }
            .doOnNext { nextLink = it.links.next?.href }
            .map { itemsTransformer.toSavedItems(it) }
            .subscribe(
                { savedItems ->
                    savedItemsSource.postValue(ApiResult.Success(savedItems))
                    (boardDetailSource.value as? ApiResult.Success)?.let { detail ->
                        val items = detail.data!!.savedItems.toMutableList().apply { addAll(savedItems) }
                        boardDetailSource.postValue(ApiResult.Success(
                            detail.data.copy(savedItems = items)))
                    }
                },
                { error -> savedItemsSource.postValue(ApiResult.Failure(error)) })
            .also { addDisposable(it) }
    }

    /**
     * A request is skipped while either the board or a page is Loading, so the same next link is
     * never fetched twice at once, which would append its items twice.
     */
    fun loadMore() {
        nextLink?.let { nextLink ->
            if (boardDetailSource.value !is ApiResult.Loading && savedItemsSource.value !is ApiResult.Loading) {
                fetchItems(nextLink)
            }
        }
    }

    /**
     * Cancels every subscription registered through addDisposable.
     */
    fun disposeAll() {
        clearDisposables()
    }

    /**
     * Does nothing, and posts nothing, unless the board has loaded successfully. On success, the
     * new title is applied to the current board value without a reload.
     */
    fun renameBoard(newTitle: String) {
        (boardDetailSource.value as? ApiResult.Success)?.let { success ->
            val request = RenameFolderToRecipeBoxRequest(newTitle)
            apiService.renameFolder(success.data!!.boardLink, request)
                .subscribeOnIoObservable()
                .doOnSubscribe { renameSource.postValue(ApiResult.Loading()) }
                .subscribe(
                    { renameRes ->
                        if (renameRes.isSuccessful) {
                            (boardDetailSource.value as? ApiResult.Success)?.let { detail ->
                                boardDetailSource.postValue(ApiResult.Success(detail.data!!.copy(boardTitle = newTitle)))
                            }
                            renameSource.postValue(ApiResult.Success(Unit))
                        } else {
                            // Re-emit the current board so observers refresh
                            boardDetailSource.postValue(boardDetailSource.value)
                            renameSource.postValue(ApiResult.Failure(IllegalStateException("Board rename was not successful")))
                        }
                    },
                    { error -> renameSource.postValue(ApiResult.Failure(error)) })
                .also { addDisposable(it) }
        }
    }

    /**
     * Sends the ids to the path from getDeleteCardsPath and, once the call succeeds, removes the
     * matching cards from the locally held list.
     */
    fun deleteCards(cardsIds: Set<String>) {
        (boardDetailSource.value!! as? ApiResult.Success)?.let { success ->
            val id = success.data!!.boardId
            apiService.addCardsToFolder(getDeleteCardsPath(), id, cardsIds.toList())
                .subscribeOnIoObservable()
                .doOnSubscribe { removedItemsSource.postValue(ApiResult.Loading()) }
                .subscribe(
                    { renameRes ->
                        var deletedItems: List<SavedItem> = emptyList()
                        (boardDetailSource.value as? ApiResult.Success)?.let { detail ->
                            val items = detail.data!!.savedItems.toMutableList()
                            // Only cards already loaded are matched. If 3 ids are sent but 2 of
                            // them are in the list, the total count drops by 2 and deletedItems
                            // holds those 2.
                            val filteredItems = items.filter { !cardsIds.contains(it.cardId) }
                            deletedItems = items.filter { cardsIds.contains(it.cardId) }
                            boardDetailSource.postValue(ApiResult.Success(detail.data.copy(
                                savedItems = filteredItems,
                                savedItemsTotalCount = detail.data.savedItemsTotalCount - deletedItems.size)))
                        }
                        Thread.sleep(100)
                        // The list is empty if the board was not a Success when the response
                        // arrived.
                        removedItemsSource.postValue(ApiResult.Success(deletedItems))
                    },
                    { error -> removedItemsSource.postValue(ApiResult.Failure(error)) })
                .also { addDisposable(it) }
        }
    }

    fun clearRemoved() {
        // Resets the stream to Idle once observers have handled a removal result.
        removedItemsSource.postValue(ApiResult.Idle())
    }

    /**
     * With a boardLink of b, this gives b/cards/delete.
     */
    private fun getDeleteCardsPath(): String = "$boardLink/cards/delete"
}

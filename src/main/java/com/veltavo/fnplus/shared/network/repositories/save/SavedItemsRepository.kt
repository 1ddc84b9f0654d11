/*
 * Loads, pages, searches and removes saved items through FnPlusApi and publishes each outcome as
 * an ApiResult in LiveData. Endpoint links come from the config observable's recipeBox fields, and
 * every Rx chain is registered through addDisposable. A search (search or searchIfLoaded) replaces
 * savedItems and records nextPageLink. loadMore then hands that link to fetchPage, which appends
 * to savedItems only when it already holds Success. removeItems and deleteItemsFromSavesLocally
 * filter savedItems, while fetchSavedCount only sets hasSavedItems.
 */
package com.veltavo.fnplus.shared.network.repositories.save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItemsTransformer
import com.veltavo.fnplus.shared.network.repositories.RxRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import io.reactivex.Observable
import timber.log.Timber

/**
 * savedTypes is joined into a comma-separated string for searches, and the nullable pageLimit is
 * passed unchanged to every collection request.
 */
class SavedItemsRepository(
    private val savedTypes: Set<String>,
    private val apiService: FnPlusApi,
    private val config: ConfigRepository,
    private val savedItemsTransformer: SavedItemsTransformer,
    private val pageLimit: Int?
) : RxRepository() {

    /**
     * Tracks the state of each page request separately from savedItems, so loadMore can tell that
     * a page is already in flight.
     */
    val fetchResult: LiveData<ApiResult<List<SavedItem>>>
        get() = _fetchResult
    private val _fetchResult = MutableLiveData<ApiResult<List<SavedItem>>>()

    val savedItemsLiveData: LiveData<ApiResult<List<SavedItem>>>
        get() = savedItems
    private val savedItems = MutableLiveData<ApiResult<List<SavedItem>>>()

    val removedItemsLiveData: LiveData<ApiResult<List<SavedItem>>>
        get() = removedItems
    private val removedItems = MutableLiveData<ApiResult<List<SavedItem>>>()

    val hasSavedItemsLiveData: LiveData<Boolean>
        get() = hasSavedItems
    private val hasSavedItems = MutableLiveData<Boolean>()

    /**
     * Set from links.next.href of the latest page or search response; null means there is no
     * further page, and loadMore then does nothing.
     */
    private var nextPageLink: String? = null

    /**
     * Posts Loading to fetchResult, records the next link before converting the response, then
     * posts the new page alone to fetchResult and merges it into savedItems.
     */
    fun fetchPage(link: String) =
        addDisposable(apiService.getCollection(link, pageLimit).subscribeOnIoObservable()
            .doOnSubscribe { _fetchResult.postValue(ApiResult.Loading()) }
            .map {
                nextPageLink = it.links.next?.href
                savedItemsTransformer.toSavedItems(it)
            }
            .subscribe({ list ->
                _fetchResult.postValue(ApiResult.Success(list))
                // The page is appended only when savedItems is already Success; if savedItems is
                // unset, Loading or Failure, the page reaches only fetchResult.
                savedItems.value.let {
                    if (it is ApiResult.Success) {
                        val updList = it.data.toMutableList()
                        updList.addAll(list)
                        savedItems.postValue(ApiResult.Success(updList))
                    }
                }
            }, {
                _fetchResult.postValue(ApiResult.Failure(it))
            })
        )

    fun loadMore() {
        val nextLink = nextPageLink
        // Returns without a request when there is no next page or when either stream is Loading,
        // so the same page is not requested twice.
        if (nextLink == null ||
            savedItems.value is ApiResult.Loading ||
            fetchResult.value is ApiResult.Loading
        ) return

        fetchPage(nextLink)
    }

    fun getSortKey(order: SortOrder) = when (order) {
        SortOrder.NEWEST -> "added"
        SortOrder.ALPHABETICAL -> "title"
    }
    /**
     * Only calls clearDisposables; it does not reload anything.
     */
    fun refresh() = clearDisposables()

    fun getDeleteRecipeLinkObservable(): Observable<String> =
        config.configObservable.map { it.recipeBox.deleteRecipeLink }

    fun getRecipeCardsObservable(): Observable<String> =
        config.configObservable.map { it.recipeBox.cards }

    fun getSearchRecipesObservable(): Observable<String> =
        config.configObservable.map { it.recipeBox.searchRecipes }

    /**
     * Posts Loading to removedItems, resolves the delete link from config and sends the ids to
     * saveCards; on success, the current list is split by cardId into kept and removed items.
     */
    fun removeItems(cardsIds: Set<String>) {
        addDisposable(getDeleteRecipeLinkObservable().subscribeOnIoObservable()
            .doOnSubscribe { removedItems.postValue(ApiResult.Loading()) }
            .flatMap {
                apiService.saveCards(it, cardsIds.toList())
            }
            .subscribe(
                {
                    // Stays empty when savedItems is not Success, so success is still posted, with
                    // an empty list.
                    var removedList: List<SavedItem> = emptyList()
                    savedItems.value.let {
                        if (it is ApiResult.Success) {
                            val list = it.data.toList()
                            savedItems.postValue(ApiResult.Success(list.filterNot { cardsIds.contains(it.cardId) }))
                            removedList = list.filter { cardsIds.contains(it.cardId) }
                        }
                    }
                    Thread.sleep(100)
                    removedItems.postValue(ApiResult.Success(removedList))
                },
                {
                    removedItems.postValue(ApiResult.Failure(it))
                }
            )
        )
    }

    /**
     * Matches on item.id rather than cardId. The list is reposted only when at least one item was
     * removed; for example, ids absent from a three-item list leave savedItems untouched.
     */
    fun deleteItemsFromSavesLocally(itemIds: List<String>) {
        savedItems.value.let {
            if (it is ApiResult.Success) {
                val originItems: List<SavedItem> = it.data
                val updItems: MutableList<SavedItem> = originItems.toMutableList().apply {
                    removeAll { savedItem -> itemIds.contains(savedItem.item.id) }
                }
                val doesItemsListContainsTargetItem = originItems.size > updItems.size
                if (doesItemsListContainsTargetItem) {
                    savedItems.postValue(ApiResult.Success(updItems))
                }
            }
        }
    }

    /**
     * With the existing rule, "ab" (length 2) uses the cards link and "abc" uses the search link;
     * the sort key and NEWEST flag are derived from order.
     */
    fun searchItems(query: String, order: SortOrder, keepResults: Boolean) {
        // Short queries list all saved cards instead of searching
        addDisposable((if (query.length in 0..2) getRecipeCardsObservable() else getSearchRecipesObservable())
            .subscribeOnIoObservable()
            .doOnSubscribe { if (!keepResults) savedItems.postValue(ApiResult.Loading()) }
            .flatMap {
                apiService.searchCollectionByType(
                    it,
                    query,
                    getSavedTypesString(),
                    order == SortOrder.NEWEST,
                    getSortKey(order),
                    pageLimit
                )
            }
            .map {
                nextPageLink = it.links.next?.href
                savedItemsTransformer.toSavedItems(it)
            }
            .subscribe({
                savedItems.postValue(ApiResult.Success(it))
            }, {
                // With keepResults true, no Loading is shown and errors are ignored, so the
                // current list stays visible.
                if (!keepResults) savedItems.postValue(ApiResult.Failure(it))
            })
        )
    }

    /**
     * Clears registered subscriptions first, then searches with keepResults false so the list
     * shows Loading and any error.
     */
    fun search(query: String, sortOrder: SortOrder) {
        clearDisposables()
        searchItems(query, sortOrder, false)
    }

    /**
     * Runs only when a list is already loaded, refreshing it without showing Loading.
     */
    fun searchIfLoaded(query: String, sortOrder: SortOrder) =
        savedItems.value.let {
            if (it is ApiResult.Success) searchItems(query, sortOrder, true)
        }

    /**
     * Uses the argument's types, not the constructor's savedTypes; any error is reported as having
     * no saved items.
     */
    fun fetchSavedCount(savedTypes: Set<String>) =
        addDisposable(getRecipeCardsObservable().subscribeOnIoObservable()
            .flatMap {
                apiService.getCollectionPage(it, savedTypes.joinToString(","), pageLimit)
            }
            .subscribe({
                hasSavedItems.postValue(it.itemCount > 0)
            }, {
                hasSavedItems.postValue(false)
                Timber.d("Error during fetching saved items count")
            })
        )

    fun getSavedTypesString() = savedTypes.joinToString(",")
}

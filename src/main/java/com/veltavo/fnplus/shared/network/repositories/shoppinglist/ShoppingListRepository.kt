/*
 * Reads and changes the shopping list through a remote API, taking each request URL from every
 * emission of the config stream. Read paths fetch one view ("asset" or "category"), convert the
 * response to a ShoppingListModel and then mark groups collapsed using a set of lowercased titles
 * stored in ShoppingListStorage under one key per view. Add and edit calls take the touched group
 * titles out of that set, so those groups are no longer forced collapsed, and reset drops both
 * sets. A PublishSubject carries refresh signals, and the observeRemove methods build before/after
 * list models locally without any network call.
 */
package com.veltavo.fnplus.shared.network.repositories.shoppinglist

import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItem
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItems
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingEditItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingCategoryItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemAddedModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemType
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingModifiedItemModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingRecipeItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSearchSuggestionsModel
import com.veltavo.fnplus.shared.network.model.shopping.fromAddedResponse
import com.veltavo.fnplus.shared.network.model.shopping.fromEditedResponse
import com.veltavo.fnplus.shared.network.model.shopping.fromItemResponse
import com.veltavo.fnplus.shared.network.model.shopping.fromSearchSuggestions
import com.veltavo.fnplus.shared.network.model.shopping.fromShoppingListResponse
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class ShoppingListRepository(
    private val config: ConfigRepository,
    private val unifiedApiService: FnPlusApi,
    private val preferences: ShoppingListStorage,
    private val userSession: DeviceSessionProvider,
) {
    /**
     * Emitted by addItems and triggerRefresh and exposed by getRefreshChanges; as a PublishSubject
     * it has no replay, so a subscriber sees only signals sent after it subscribed.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()

    /**
     * The "asset" view is paired with groupByCategory=false, so the recipe key decides collapse;
     * flatMap starts a new request on each config emission without cancelling earlier ones.
     */
    fun observeShoppingList(): Observable<ShoppingListModel> = config.configObservable
        .flatMap { unifiedApiService.getShoppingListItemsByView(it.shoppingListUrl, "asset") }
        .map { fromShoppingListResponse(it) }
        .map { applyCollapsedState(false, it) }

    /**
     * The guest check runs once when this method is called, not on each subscription; a guest gets
     * a single 0 and no request is made.
     */
    fun observeItemsCount(): Observable<Int> = if (!userSession.isGuest()) {
        config.configObservable
            .flatMap { unifiedApiService.getShoppingItemsCount(it.shoppingListItemsCountUrl) }
            .map { it.count }
    } else {
        Observable.just(0)
    }

    fun observeSearchSuggestions(query: String): Observable<ShoppingSearchSuggestionsModel> =
        config.configObservable
            .flatMap { unifiedApiService.getShoppingListSuggestions(it.shoppingSuggestionUrl, query) }
            .map { fromSearchSuggestions(it) }

    /**
     * After the response is mapped, its category title is removed from the collapsed set of the
     * view picked by groupByCategory.
     */
    fun addItem(
        groupByCategory: Boolean,
        shoppingAddItem: ShoppingAddItem,
    ): Observable<ShoppingModifiedItemModel> = config.configObservable
        .flatMap { unifiedApiService.addShoppingItem(it.addShoppingListItemUrl, shoppingAddItem) }
        .map { fromAddedResponse(it) }
        .doOnNext { saveCollapsedKeys(groupByCategory, listOf(it)) }

    /**
     * Always clears keys from the category set, whatever view is shown, then emits a refresh
     * signal after the saved set is written.
     */
    fun addItems(shoppingAddItems: ShoppingAddItems): Observable<ShoppingItemAddedModel> = config.configObservable
        .flatMap { unifiedApiService.addShoppingItems(it.addOrDeleteShoppingListItemsUrl, shoppingAddItems) }
        .map { fromItemResponse(it) }
        .doOnNext {
            saveCollapsedKeys(true, it.shoppingModifiedItemList)
            refreshSubject.onNext(true)
        }

    /**
     * Posts to the item's checked URL instead of sending a delete request, and needs no config.
     */
    fun deleteItem(shoppingPurchaseItem: ShoppingPurchaseItem): Observable<Unit> =
        unifiedApiService.postToUrl(shoppingPurchaseItem.purchaseItemLink.checkedUrl)

    /**
     * An empty deleteUrl gives an empty Observable that completes without emitting, so onNext
     * handlers never run.
     */
    fun deleteItemByUrl(shoppingPurchaseItem: ShoppingPurchaseItem): Observable<Unit> =
        shoppingPurchaseItem.purchaseItemLink.deleteUrl
            .takeIf { it.isNotEmpty() }
            ?.let { unifiedApiService.deleteCollection(it) } ?: Observable.empty()

    fun deleteItemById(shoppingPurchaseItem: ShoppingPurchaseItem): Observable<Unit> =
        unifiedApiService.deleteResource(shoppingPurchaseItem.purchaseItemLink.checkedUrl)

    /**
     * Ids go in one request, joined with commas, e.g. ["a","b"] becomes "a,b".
     */
    fun deleteItems(ids: List<String>): Completable = config.configObservable
        .flatMapCompletable { unifiedApiService.deleteByIds(it.addOrDeleteShoppingListItemsUrl, ids.joinToString(",")) }

    fun editItem(
        groupByCategory: Boolean,
        editedItem: String,
        shoppingPurchaseItem: ShoppingPurchaseItem,
    ): Observable<ShoppingModifiedItemModel> {
        val url = shoppingPurchaseItem.purchaseItemLink.editUrl
        // Thrown at call time, before any Observable exists, so callers must catch it instead of
        // handling onError.
        if (url.isEmpty()) throw IllegalArgumentException("needs edit url")
        return unifiedApiService.editShoppingItem(url, ShoppingEditItem(editedItem))
            .map { fromEditedResponse(it) }
            .doOnNext { saveCollapsedKeys(groupByCategory, listOf(it)) }
    }

    fun saveCollapsedKeys(
        groupByCategory: Boolean,
        addedItems: List<ShoppingModifiedItemModel>,
    ) {
        val key = if (groupByCategory) CATEGORY_COLLAPSED_KEY else RECIPE_COLLAPSED_KEY
        // Copies the stored set into a mutable one; a missing key starts from empty.
        val collapsedKeys = preferences.get(key).orEmpty().toMutableSet()
        addedItems.map { it.categoryTitle.lowercase(Locale.getDefault()) }
            .forEach { collapsedKeys.remove(it) }
        // Writes the set back even when no title was removed.
        preferences.put(key, collapsedKeys)
    }

    /**
     * Pairs the "category" view with the category key; the items must be ShoppingCategoryItem or
     * the cast in applyCollapsedState fails.
     */
    fun observeGroupedList(): Observable<ShoppingListModel> = config.configObservable
        .flatMap {
            unifiedApiService.getShoppingListItemsByView(
                it.shoppingListUrl,
                "category",
            )
        }
        .map { fromShoppingListResponse(it) }
        .map { applyCollapsedState(true, it) }

    /**
     * Clears both views' sets, not only the shown one.
     */
    fun clearCollapsedState() {
        preferences.remove(CATEGORY_COLLAPSED_KEY)
        preferences.remove(RECIPE_COLLAPSED_KEY)
    }

    fun getRefreshChanges(): Observable<Boolean> = refreshSubject

    /**
     * Runs lazily inside fromCallable, so a missing title (matchedItem!!) or a bad itemIndex
     * reaches the subscriber as onError; the Triple holds the old model, the new model and the
     * removed purchase item so a caller can undo.
     */
    fun observeRemoveItem(
        shoppingListModel: ShoppingListModel,
        shoppingItem: ShoppingItem,
        itemIndex: Int,
    ): Observable<Triple<ShoppingListModel, ShoppingListModel, ShoppingPurchaseItem>> =
        Observable.fromCallable {
            val updatedItemList = shoppingListModel.shoppingItemList.toMutableList()
            var shoppingItemIndex = -1
            var matchedItem: ShoppingItem? = null
            // Groups match by title, and with duplicate titles the last match wins.
            updatedItemList.forEachIndexed { index, shoppingItemVal ->
                if (shoppingItem.title == shoppingItemVal.title) {
                    shoppingItemIndex = index
                    matchedItem = shoppingItemVal
                }
            }

            val newPurchaseItemList = matchedItem!!.shoppingPurchaseItemList.toMutableList()
            val removedPurchaseItem = newPurchaseItemList.removeAt(itemIndex)

            // Removes by equality with the passed item, not with matchedItem.
            updatedItemList.remove(shoppingItem)

            // The group is put back at its old position only while it still has purchase items
            if (newPurchaseItemList.isNotEmpty()) {
                // The type field picks the cast; copy keeps every other field of the group.
                val newShoppingItem: ShoppingItem = if (matchedItem!!.type == ShoppingItemType.CATEGORY) {
                    (matchedItem as ShoppingCategoryItem).copy(shoppingPurchaseItemList = newPurchaseItemList)
                } else {
                    (matchedItem as ShoppingRecipeItem).copy(shoppingPurchaseItemList = newPurchaseItemList)
                }
                updatedItemList.add(shoppingItemIndex, newShoppingItem)
            }

            val updatedShoppingListModel = shoppingListModel.copy(shoppingItemList = updatedItemList)

            Triple(shoppingListModel, updatedShoppingListModel, removedPurchaseItem)
        }

    /**
     * Removes by equality; if the category is absent, the new model holds the same items as the
     * old one.
     */
    fun observeRemoveCategory(
        shoppingListModel: ShoppingListModel,
        shoppingCategoryItem: ShoppingCategoryItem,
    ): Observable<Triple<ShoppingListModel, ShoppingListModel, ShoppingCategoryItem>> =
        Observable.fromCallable {
            val updatedItemList = shoppingListModel.shoppingItemList.toMutableList()
            updatedItemList.remove(shoppingCategoryItem)
            val updatedList = shoppingListModel.copy(shoppingItemList = updatedItemList)
            Triple(shoppingListModel, updatedList, shoppingCategoryItem)
        }

    fun triggerRefresh() = refreshSubject.onNext(true)

    /**
     * An empty stored set returns the same instance untouched; e.g. with {"dairy"} stored, a group
     * titled "Dairy" is copied with isExpanded=false and all others stay as fetched.
     */
    fun applyCollapsedState(groupByCategory: Boolean, listModel: ShoppingListModel): ShoppingListModel {
        val key = if (groupByCategory) CATEGORY_COLLAPSED_KEY else RECIPE_COLLAPSED_KEY
        val collapsed = preferences.get(key).orEmpty()
        if (collapsed.isEmpty()) return listModel
        val updated = listModel.shoppingItemList.map { item ->
            if (collapsed.contains(item.title.lowercase())) {
                if (groupByCategory) {
                    (item as ShoppingCategoryItem).copy(isExpanded = false)
                } else {
                    (item as ShoppingRecipeItem).copy(isExpanded = false)
                }
            } else {
                item
            }
        }
        return listModel.copy(shoppingItemList = updated)
    }

    /**
     * As a member extension it is usable only inside this repository; it gathers lowercased titles
     * of groups that are not expanded.
     */
    fun ShoppingListModel.collectCollapsedKeys(): Set<String> = shoppingItemList
        .filter { !it.isExpanded }
        .map { it.title.lowercase() }
        .toSet()

    /**
     * Overwrites the whole set for the view, so groups expanded since the last save drop out.
     */
    fun saveCollapsedState(groupByCategory: Boolean, shoppingListModel: ShoppingListModel) {
        val collapsedKeys = shoppingListModel.collectCollapsedKeys()
        val key = if (groupByCategory) CATEGORY_COLLAPSED_KEY else RECIPE_COLLAPSED_KEY
        preferences.put(key, collapsedKeys)
    }

    /**
     * The collapsed sets are cleared only after the delete emits, once per config emission.
     */
    fun resetShoppingList(): Observable<Unit> = config.configObservable
        .flatMap { unifiedApiService.deleteCollection(it.addOrDeleteShoppingListItemsUrl) }
        .doOnNext { clearCollapsedState() }

    /**
     * Each view has its own storage key, so collapse state in one view does not affect the other.
     */
    companion object {
        const val CATEGORY_COLLAPSED_KEY = "CATEGORY_COLLAPSED_KEY"
        const val RECIPE_COLLAPSED_KEY = "RECIPE_COLLAPSED_KEY"
    }
}

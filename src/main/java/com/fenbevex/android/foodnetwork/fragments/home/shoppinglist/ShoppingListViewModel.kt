/*
 * Holds the shopping list screen's state and turns user actions into repository calls, publishing
 * the results through LiveData fields that the UI observes. Each action method subscribes to an
 * RxJava stream from ShoppingListRepository on the IO scheduler, observes it on the main thread,
 * and adds the subscription to compositeDisposable. The result or error then goes to a private
 * success or error handler near the end of the class. Those handlers post loading states, success
 * flags, list models and completionSignal, and the item error handlers hand the caller's list
 * model to refreshShoppingList. activeFragmentTag, set through setActiveFragmentTag, and
 * shoppingListId supply the page name and list ID that many tracking calls send, so both should be
 * set before actions are tracked.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingCategoryItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingModifiedItemModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingRecipeItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSearchSuggestionsModel
import com.veltavo.fnplus.shared.network.model.shopping.emptyShoppingList
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnMainObservable
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.category.CategorySortFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty.EmptyStateFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.recipe.RecipeSortFragment
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * compositeDisposable and errorMessage come from BaseViewModel. The five stored dependencies are
 * public vals, while the config repository is only a constructor parameter and is not kept as a
 * property.
 */
class ShoppingListViewModel(
    val shoppingListRepository: ShoppingListRepository,
    val shareRecipeRepository: ShareRecipeRepository,
    val shoppingListTrackingManager: ShoppingListTrackingManager,
    val preferencesUtils: SharedPreferencesUtils,
    val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    unifiedConfigPresentationProvider: ConfigRepository
) : BaseViewModel() {

    /**
     *  shopping list ID
     */
    var shoppingListId: String? = null

    /**
     *  Base count passed to the shopping list state in Analytics
     */
    private var actionCount: Int = 0

    /**
     *  Signal for showing/hiding the empty list view and buttons
     */
    val hasItems = SingleLiveEvent<Boolean>()

    /**
     *  Names taken from the most recently loaded shopping list
     */
    val categoryNames = MutableLiveData<List<String>>()

    /**
     *  Shopping list that organizes items by recipe
     */
    val recipeShoppingList = MutableLiveData<ShoppingListModel>()

    /**
     *  Shopping list that organizes items by category
     */
    val categoryShoppingList = MutableLiveData<ShoppingListModel>()

    /**
     *  Shopping list for the selected sort option
     */
    val sortSelection = SingleLiveEvent<ShoppingListModel>()

    /**
     *  Posted when an item that was not yet in the list has been added
     */
    val quantityPrompt = SingleLiveEvent<Int>()

    /**
     *  Result of checking for an item that already exists
     */
    val itemCheckResult = SingleLiveEvent<ShoppingItemCheck>()

    /**
     *  Signal fired after a shopping list operation completes
     */
    val completionSignal = SingleLiveEvent<Unit>()

    /**
     *  Loading states for the UI during shopping list operations
     */
    val loadingState = MutableLiveData<ShoppingLoading>()

    /**
     *  Signal to determine if shopping list should be refreshed
     */
    val refreshRequest = MutableLiveData<Boolean>()

    /**
     *  Result of adding or editing an item when the recipe flag is set
     */
    val recipeItemResult = MutableLiveData<ShoppingModifiedItemModel>()

    /**
     *  Result of adding or editing an item when the recipe flag is not set
     */
    val categoryItemResult = MutableLiveData<ShoppingModifiedItemModel>()

    /**
     *  Signal for operation success
     */
    val operationSucceeded = MutableLiveData<Boolean>()

    /**
     *  Signal for update success
     */
    val updateSucceeded = MutableLiveData<Boolean>()

    /**
     *  Tag for the sort fragment that is currently active
     */
    private var activeFragmentTag: String = ""

    /**
     *  Manage the states for shopping list loading
     */
    enum class ShoppingLoading {
        /**
         * addItem, clearShoppingList and onEditItemSuccess post this value.
         */
        GLOBAL_LOADING,
        /**
         * Most handlers post this value, both on success and on error, to dismiss any of the other
         * loading states.
         */
        HIDE_LOADING,
        /**
         * removeCategory posts this value, and so does deleteItemFromList when isRecipe is true.
         */
        RECIPE_LOADING,
        /**
         * Only deleteItemFromList posts this value, when isRecipe is false.
         */
        CATEGORY_LOADING,
        /**
         * Only onClearListSuccess posts this value, and it does so instead of HIDE_LOADING.
         */
        CLEAR_SHOPPING_LIST_SUCCESS
    }

    /**
     *  Manage the results for shopping item check
     */
    enum class ShoppingItemCheck {
        /**
         * Posted by onAddItemSuccess when the result has exists true and updated false.
         */
        ALREADY_IN_THE_LIST,
        /**
         * Posted by onAddItemSuccess when the result has both exists and updated set to true.
         */
        QUANTITY_UPDATED
    }

    fun fetchCategoryShoppingList() {
        // Resets operationSucceeded to false before subscribing. Later success handlers set it
        // back to true. The subscription stays open, so every emission of observeGroupedList goes
        // through onCategoryListLoaded again. Calling this method twice adds a second, independent
        // subscription.
        operationSucceeded.postValue(false)
        val fetchCategoryShoppingObserver = shoppingListRepository.observeGroupedList()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onCategoryListLoaded(it)
            }, {
                onCategoryListError(it)
            })
        compositeDisposable.add(fetchCategoryShoppingObserver)
    }

    fun fetchRecipeShoppingList() {
        // Mirrors fetchCategoryShoppingList but resets updateSucceeded instead. Each emission of
        // observeShoppingList replaces recipeShoppingList, categoryNames and hasItems.
        updateSucceeded.postValue(false)
        val fetchRecipeShoppingObserver = shoppingListRepository.observeShoppingList()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onRecipeListLoaded(it)
            }, {
                onRecipeListError(it)
            })
        compositeDisposable.add(fetchRecipeShoppingObserver)
    }

    fun applySortOption(activeFragmentTag: String) {

        // The parameter shadows the activeFragmentTag field, and that field is left unchanged. The
        // recipe and category branches post whatever the cached LiveData holds, which is null if
        // that list has not loaded yet. A tag matching none of the three posts nothing, but the
        // tracking call below still runs.
        when (activeFragmentTag) {
            RecipeSortFragment.TAG -> {
                sortSelection.postValue(recipeShoppingList.value)
            }
            CategorySortFragment.TAG -> {
                sortSelection.postValue(categoryShoppingList.value)
            }
            EmptyStateFragment.TAG -> {
                sortSelection.postValue(emptyShoppingList())
            }
        }

        // Runs after the when, so it fires for every tag, including unmatched ones.
        shoppingListTrackingManager.trackShare(
            ShoppingListWindowSizer.getPageNameForTag(activeFragmentTag),
            shoppingListId
        )
    }

    fun observeRefresh() {
        // Unlike the other streams, this one is subscribed on the main scheduler rather than IO.
        // Each emission goes to onRefreshObserved, which acts only on true.
        val refreshObserver = shoppingListRepository.getRefreshChanges()
            .subscribeOnMainObservable()
            .observeOnMainObservable()
            .subscribe({
               onRefreshObserved(it)
            }, {
                onRefreshError(it)
            })
        compositeDisposable.add(refreshObserver)
    }

    fun removeCategory(
        shoppingCategoryItem: ShoppingCategoryItem,
        shoppingListModel: ShoppingListModel
    ): LiveData<Pair<ShoppingListModel, ShoppingCategoryItem>> {
        // The tracking call and the loading state are issued before the emptiness check, so they
        // happen even when no repository call follows.
        shoppingListTrackingManager.trackDeleteAllCheckedItems(shoppingListId)
        val liveData = MutableLiveData<Pair<ShoppingListModel, ShoppingCategoryItem>>()
        loadingState.postValue(ShoppingLoading.RECIPE_LOADING)
        // When the model has no shopping items, the returned LiveData never receives a value and
        // RECIPE_LOADING is not cleared by this method.
        if (shoppingListModel.shoppingItemList.isNotEmpty()) {
            // On success the repository emits a Triple. onRecipeItemsDeleted posts its second
            // element to categoryShoppingList and posts its first and third elements to the
            // LiveData returned here.
            val removeCategoryItemObserver = shoppingListRepository.observeRemoveCategory(shoppingListModel, shoppingCategoryItem)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({
                    onRecipeItemsDeleted(liveData, it)
                }, {
                    onRecipeDeleteError(it)
                })
            compositeDisposable.add(removeCategoryItemObserver)
        }
        return liveData
    }

    fun deleteItemFromList(
        isRecipe: Boolean,
        shoppingListModel: ShoppingListModel,
        shoppingItem: ShoppingItem,
        index: Int
    ): LiveData<Pair<ShoppingListModel, ShoppingPurchaseItem>> {

        // The caller gets a fresh LiveData on each call. It receives at most one value, from
        // onItemsDeletedLocally.
        val liveData = MutableLiveData<Pair<ShoppingListModel, ShoppingPurchaseItem>>()

        if (isRecipe) {
            loadingState.postValue(ShoppingLoading.RECIPE_LOADING)
        } else {
            loadingState.postValue(ShoppingLoading.CATEGORY_LOADING)
        }

        // The same empty-list guard as removeCategory applies: with no items, the returned
        // LiveData stays empty and the loading state posted above stays in place.
        if (shoppingListModel.shoppingItemList.isNotEmpty()) {
            // index is passed to the repository unchanged and is not checked here.
            val deleteItemObserver = shoppingListRepository.observeRemoveItem(shoppingListModel, shoppingItem, index)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({
                    onItemsDeletedLocally(isRecipe, liveData, it)
                }, {
                    onItemDeleteError(it)
                })
            compositeDisposable.add(deleteItemObserver)
        }
        return liveData
    }

    fun clearShoppingList(activeFragmentTag: String, shoppingListId: String?) {
        // The shoppingListId parameter shadows the field, and the tracking call sends the
        // parameter's value.
        loadingState.postValue(ShoppingLoading.GLOBAL_LOADING)
        shoppingListTrackingManager.trackDeleteAllItems(ShoppingListWindowSizer.getPageNameForTag(activeFragmentTag), shoppingListId)
        val clearListObserver = shoppingListRepository.resetShoppingList()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onClearListSuccess(it)
            }, {
                onClearListError(it)
            })
        compositeDisposable.add(clearListObserver)
    }

    fun saveShoppingLists() {
        // Only non-null lists are saved. The category list is passed with true and the recipe list
        // with false.
        categoryShoppingList.value?.let { shoppingListRepository.saveCollapsedState(true, it) }
        recipeShoppingList.value?.let { shoppingListRepository.saveCollapsedState(false, it) }
    }

    private fun debounceSearch(searchString: Observable<String>): LiveData<String> {
        val returnLiveData = MutableLiveData<String>()
        // debounce emits a string only after 500 ms pass with no newer string. For example, if the
        // user types "e", "eg" and "egg" within 500 ms of each other, only "egg" is emitted, 500
        // ms after the last keystroke.
        val debounceSearchObserver = searchString.debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOnMainObservable()
            .observeOnMainObservable()
            .subscribe({
                // postValue delivers asynchronously on the main thread, so observers see the
                // string on a later main-loop pass, not inside this callback.
                postSearchString(returnLiveData, it)
            }, {
                onSearchStringError(it)
            })
        compositeDisposable.add(debounceSearchObserver)
        return returnLiveData
    }

    fun shareShoppingListItems(activity: FragmentActivity, shoppingList: List<ShoppingItem>, activeFragmentTag: String) {
        // The lambda runs only when the repository reports a successful share, and platform is
        // forwarded to the share-success tracking call.
        shareRecipeRepository.shareShoppingList(activity, shoppingList) { platform ->
            trackingManager.trackShareSuccess(ShoppingListWindowSizer.getPageNameForTag(activeFragmentTag), platform, shoppingListId)
        }
    }

    fun trackListView(isListView: Boolean) {
        shoppingListTrackingManager.trackSortBy(isListView)
    }

    fun trackPageView(name: String) {
        shoppingListTrackingManager.trackRecipeDetailsPageView(name)
    }

    fun trackRecipeClick(recipe: ShoppingRecipeItem) {
        shoppingListTrackingManager.trackGoToRecipe(recipe)
    }

    fun markOnboardingViewed() {
        // The key must stay identical to the one read by isOnboardingViewed, or the flag written
        // here will never be seen.
        preferencesUtils.putBoolean("KEY_SHOPPING_LIST_ONBOARDING_VIEWED", true)
    }

    fun getSearchSuggestions(searchString: Observable<String>): LiveData<ShoppingSearchSuggestionsModel> =
        debounceSearch(searchString).switchMap {
            loadSuggestions(it)
        }

    fun updateShoppingList(isRecipe: Boolean, shoppingListModel: ShoppingListModel) {
        // Publishes a model the caller supplies, without any repository call, and hides the
        // loader.
        shoppingListTrackingManager.trackUndoDeleteItem(isRecipe, shoppingListId)
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        if (isRecipe) {
            categoryShoppingList.postValue(shoppingListModel)
        } else {
            recipeShoppingList.postValue(shoppingListModel)
        }
    }

    val shoppingAnalytics: AnalyticsPageData
        get() = shoppingListTrackingManager.buildPageData(ShoppingListWindowSizer.getPageNameForTag(activeFragmentTag))

    private fun loadSuggestions(s: String): LiveData<ShoppingSearchSuggestionsModel> {
        // Each call creates its own LiveData and subscription, and that subscription is disposed
        // only with compositeDisposable.
        val returnLiveData = MutableLiveData<ShoppingSearchSuggestionsModel>()
        val getShoppingListSuggestionsObserver = shoppingListRepository.observeSearchSuggestions(s)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                postSuggestions(returnLiveData, it)
            }, {
                onSuggestionsError(it)
            })
        compositeDisposable.add(getShoppingListSuggestionsObserver)
        return returnLiveData
    }

    /**
     *  Puts the given list back after a failed operation
     */
    private fun refreshShoppingList(isRecipe: Boolean, shoppingListModel: ShoppingListModel) {
        // Re-posts the list model captured before the failed operation, so observers go back to
        // that state.
        if (isRecipe) {
            categoryShoppingList.postValue(shoppingListModel)
        } else {
            recipeShoppingList.postValue(shoppingListModel)
        }
        errorMessage.value = ""
    }

    /**
     * The key is shared with markOnboardingViewed. The default returned for an unset key depends
     * on SharedPreferencesUtils.getBoolean.
     */
    val isOnboardingViewed: Boolean get() = preferencesUtils.getBoolean("KEY_SHOPPING_LIST_ONBOARDING_VIEWED")

    /**
     *  Stores the active sort fragment tag and
     *  tracks the page load in Analytics
     */
    fun setActiveFragmentTag(tag: String) {
        activeFragmentTag = tag
        // The tracking call reads the current shoppingListId, so set that field before this call
        // for the ID to be included.
        shoppingListTrackingManager.trackPageLoad(ShoppingListWindowSizer.getPageNameForTag(tag), shoppingListId)
    }

    /**
     *  Undo a check for a shopping list item
     */
    fun undoCheckoff(
        isRecipe: Boolean,
        shoppingPurchaseItem: ShoppingPurchaseItem,
        shoppingListModel: ShoppingListModel
    ) {
        // The false argument separates an undo from checkoffItem, which passes true to the same
        // tracking call.
        shoppingListTrackingManager.trackCheckItem(isRecipe, false, shoppingListId)
        // The collapsed state is saved before the repository call and is not rolled back if the
        // call fails.
        shoppingListRepository.saveCollapsedState(isRecipe, shoppingListModel)
        // On failure, onUndoCheckoffError re-posts shoppingListModel as it was passed in.
        val undoCheckoffItemObserver = shoppingListRepository.deleteItemById(shoppingPurchaseItem)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onUndoCheckoffSuccess(shoppingPurchaseItem, it)
            }, { error ->
                onUndoCheckoffError(isRecipe, shoppingListModel, error)
            })
        compositeDisposable.add(undoCheckoffItemObserver)
    }

    fun dismissCompletion() {
        completionSignal.postNull()
    }

    fun incrementActionCount() {
        // Increments actionCount and writes it to the persistent analytics state.
        analyticsPersistentDataManager.setShoppingListState(++actionCount)
    }

    /**
     *  Adds shopping ingredients to a shopping list
     */
    fun addItem(isRecipe: Boolean, item: String, category: String) {
        // category is not sent to the repository. It is used only in the add-item tracking call
        // made on success.
        loadingState.postValue(ShoppingLoading.GLOBAL_LOADING)
        // isRecipe is also carried to onAddItemSuccess, which uses it to choose between
        // recipeItemResult and categoryItemResult.
        val addItemObserver = shoppingListRepository.addItem(isRecipe, ShoppingAddItem(item))
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onAddItemSuccess(item, category, isRecipe, it)
            }, {
                onAddItemError(it)
            })
        compositeDisposable.add(addItemObserver)
    }

    /**
     *  Check off a shopping list item
     */
    fun checkoffItem(
        isRecipe: Boolean,
        shoppingPurchaseItem: ShoppingPurchaseItem,
        shoppingListModel: ShoppingListModel
    ) {
        // Follows the same order as undoCheckoff: track, save the collapsed state, then delete.
        // This method calls deleteItem where undoCheckoff calls deleteItemById.
        shoppingListTrackingManager.trackCheckItem(isRecipe, true, shoppingListId)
        shoppingListRepository.saveCollapsedState(isRecipe, shoppingListModel)
        val checkoffItemObserver = shoppingListRepository.deleteItem(shoppingPurchaseItem)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onCheckoffSuccess(shoppingPurchaseItem, it)
            }, { error ->
                onCheckoffError(isRecipe, shoppingListModel, error)
            })
        compositeDisposable.add(checkoffItemObserver)
    }

    fun deleteCategoryItems(shoppingCategoryItem: ShoppingCategoryItem, shoppingListModel: ShoppingListModel) {
        // Collects the ID of every purchase item in the category. An empty category still leads to
        // a deleteItems call, this time with an empty list.
        val deleteItemsObserver = shoppingCategoryItem.shoppingPurchaseItemList
            .map { it.id }
            .toList()
            .let { ids ->
                shoppingListRepository.deleteItems(ids)
                    .subscribeOnIoCompletable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onCategoryIdsDeleted(ids)
                    }, {
                        // Failure always hands true to refreshShoppingList, whatever tab started
                        // the delete.
                        onCategoryDeleteError(shoppingListModel, it)
                    })
            }
        compositeDisposable.add(deleteItemsObserver)
    }

    fun deleteItem(
        isRecipe: Boolean,
        shoppingPurchaseItem: ShoppingPurchaseItem,
        shoppingListModel: ShoppingListModel
    ) {
        // Tracking happens before the repository call, so a failed delete is still tracked.
        shoppingListTrackingManager.trackDeleteItem(isRecipe, shoppingListId)
        val deleteItemByUrlObserver = shoppingListRepository.deleteItemByUrl(shoppingPurchaseItem)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onDeleteItemSuccess(isRecipe, shoppingPurchaseItem, it)
            }, { error ->
                onDeleteItemError(isRecipe, shoppingListModel, error)
            })
        compositeDisposable.add(deleteItemByUrlObserver)
    }

    fun editItem(
        isRecipe: Boolean,
        editedItem: String,
        shoppingPurchaseItem: ShoppingPurchaseItem,
        shoppingListModel: ShoppingListModel
    ) {
        // Nothing is tracked here. trackEditItem is called only after success, in
        // onEditItemSuccess.
        val editItemObserver = shoppingListRepository.editItem(isRecipe, editedItem, shoppingPurchaseItem)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                onEditItemSuccess(isRecipe, shoppingPurchaseItem, it)
            }, { error ->
                onEditItemError(isRecipe, shoppingListModel, error)
            })
        compositeDisposable.add(editItemObserver)
    }

    /**
     *  Tracking manager used by the share callback
     */
    private val trackingManager: ShoppingListTrackingManager
        get() = this@ShoppingListViewModel.shoppingListTrackingManager

    /**
     *  Publishes the shopping list grouped by category
     */
    private fun onCategoryListLoaded(list: ShoppingListModel) {
        // categoryNames is filled from the model's popularItemList, and hasItems is true exactly
        // when shoppingItemList is non-empty.
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        categoryShoppingList.postValue(list)
        categoryNames.postValue(list.popularItemList)
        hasItems.postValue(list.shoppingItemList.isNotEmpty())
    }

    private fun onCategoryListError(error: Throwable) {
        // The error is logged and the loading state is hidden, but categoryShoppingList keeps its
        // previous value.
        errorMessage.value = ""
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        Timber.e(error, "failed to fetch shopping list by category")
    }

    /**
     *  Publishes the shopping list grouped by recipe
     */
    private fun onRecipeListLoaded(list: ShoppingListModel) {
        // Shares categoryNames and hasItems with onCategoryListLoaded, so whichever list loads
        // last sets both.
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        recipeShoppingList.postValue(list)
        categoryNames.postValue(list.popularItemList)
        hasItems.postValue(list.shoppingItemList.isNotEmpty())
    }

    private fun onRecipeListError(error: Throwable) {
        // The previous recipeShoppingList value is left unchanged on error.
        errorMessage.value = ""
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        Timber.e(error, "failed to fetch shopping list by recipe")
    }

    private fun onRefreshObserved(observed: Boolean) {
        if (observed) {
            // Uses a synchronous setValue, which LiveData allows only on the main thread.
            // observeRefresh guarantees that by observing on the main scheduler. A false emission
            // leaves refreshRequest unchanged.
            refreshRequest.value = true
        }
    }

    private fun onRefreshError(throwable: Throwable) {
        Timber.e(throwable, "failed to observe refresh")
    }

    /**
     * The Unit argument carries no data; only the fact of completion matters. hasItems is forced
     * to false without reloading either list.
     */
    private fun onClearListSuccess(metadata: Unit) {
        loadingState.postValue(ShoppingLoading.CLEAR_SHOPPING_LIST_SUCCESS)
        hasItems.postValue(false)
        completionSignal.postNull()
        operationSucceeded.postValue(true)
        Timber.d("clear shopping list successfull")
    }

    private fun onClearListError(error: Throwable) {
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        errorMessage.value = ""
        Timber.e(error, "failed to clear shopping list")
    }

    /**
     * Only hides the loader and logs. Neither list LiveData is rolled back, and the caller's
     * LiveData from removeCategory gets no value.
     */
    private fun onRecipeDeleteError(error: Throwable) {
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        Timber.e(error, "failed to locally delete the purchase item")
    }

    private fun onRecipeItemsDeleted(
        returnLiveData: MutableLiveData<Pair<ShoppingListModel, ShoppingCategoryItem>>,
        deleteItemResponsePair: Triple<ShoppingListModel, ShoppingListModel, ShoppingCategoryItem>
    ) {
        // The loading state is not changed here, so the RECIPE_LOADING posted by removeCategory
        // stays until another post replaces it.
        categoryShoppingList.postValue(deleteItemResponsePair.second)
        returnLiveData.postValue(Pair(deleteItemResponsePair.first, deleteItemResponsePair.third))
    }

    private fun onItemsDeletedLocally(
        isRecipe: Boolean,
        returnLiveData: MutableLiveData<Pair<ShoppingListModel, ShoppingPurchaseItem>>,
        deleteItemResponsePair: Triple<ShoppingListModel, ShoppingListModel, ShoppingPurchaseItem>
    ) {
        // The Triple's second element goes to one list LiveData chosen by isRecipe. Its first and
        // third elements reach the caller through returnLiveData.
        if (isRecipe) {
            categoryShoppingList.postValue(deleteItemResponsePair.second)
        } else {
            recipeShoppingList.postValue(deleteItemResponsePair.second)
        }

        returnLiveData.postValue(Pair(deleteItemResponsePair.first, deleteItemResponsePair.third))
    }

    /**
     * The caller's LiveData from deleteItemFromList gets no value on this path.
     */
    private fun onItemDeleteError(error: Throwable) {
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        Timber.e(error, "failed to locally delete the purchase item")
    }

    private fun postSearchString(returnLiveData: MutableLiveData<String>, data: String) {
        returnLiveData.postValue(data)
    }

    private fun onSearchStringError(error: Throwable) {
        Timber.e(error, "failed to get search string")
    }

    private fun postSuggestions(
        returnLiveData: MutableLiveData<ShoppingSearchSuggestionsModel>,
        data: ShoppingSearchSuggestionsModel
    ) {
        returnLiveData.postValue(data)
    }

    private fun onSuggestionsError(error: Throwable) {
        Timber.e(error, "failed to get suggestions for shopping list")
    }

    /**
     * Unlike onCheckoffSuccess, it posts no loading state, and both success flags become true.
     */
    private fun onUndoCheckoffSuccess(shoppingPurchaseItem: ShoppingPurchaseItem, metadata: Unit) {
        completionSignal.postNull()
        updateSucceeded.postValue(true)
        operationSucceeded.postValue(true)
        Timber.d("Undo Checkoff successful: %s", shoppingPurchaseItem.id)
    }

    private fun onUndoCheckoffError(isRecipe: Boolean, shoppingListModel: ShoppingListModel, error: Throwable) {
        // Restores the model captured before the undo, then logs.
        refreshShoppingList(isRecipe, shoppingListModel)
        Timber.e(error, "Failed to undo check off shopping list ingredient")
    }

    private fun onAddItemSuccess(item: String, category: String, isRecipe: Boolean, result: ShoppingModifiedItemModel) {
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        // For example, exists false gives a quantityPrompt of 1; exists true with updated true
        // gives QUANTITY_UPDATED; and exists true with updated false gives ALREADY_IN_THE_LIST.
        // When exists is false, updated is never read.
        if (!result.exists) {
            quantityPrompt.postValue(1)
        } else if (result.exists && result.updated) {
            itemCheckResult.postValue(ShoppingItemCheck.QUANTITY_UPDATED)
        } else {
            itemCheckResult.postValue(ShoppingItemCheck.ALREADY_IN_THE_LIST)
        }
        // These posts run in every branch, and hasItems becomes true whichever branch was taken.
        completionSignal.postNull()
        operationSucceeded.postValue(true)
        updateSucceeded.postValue(true)
        hasItems.postValue(true)
        // Bumps the persisted action count once for each successful add.
        incrementActionCount()
        // The page name comes from activeFragmentTag at the moment the add completes, not when
        // addItem was called.
        shoppingListTrackingManager.trackAddItem(ShoppingListWindowSizer.getPageNameForTag(activeFragmentTag), item, category, shoppingListId)
        // isRecipe selects which result LiveData receives the model, and the other is left
        // unchanged.
        if (isRecipe) {
            recipeItemResult.postValue(result)
        } else {
            categoryItemResult.postValue(result)
        }
    }

    private fun onAddItemError(error: Throwable) {
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        errorMessage.value = ""
        Timber.e(error)
    }

    private fun onCheckoffSuccess(shoppingPurchaseItem: ShoppingPurchaseItem, metadata: Unit) {
        // Posts completion and sets both success flags. No loading state is posted.
        completionSignal.postNull()
        updateSucceeded.postValue(true)
        operationSucceeded.postValue(true)
        Timber.d("Checkoff successful: %s", shoppingPurchaseItem.id)
    }

    private fun onCheckoffError(isRecipe: Boolean, shoppingListModel: ShoppingListModel, error: Throwable) {
        // Restores the pre-checkoff model, then logs.
        refreshShoppingList(isRecipe, shoppingListModel)
        Timber.e(error, "Failed to check off shopping list ingredient")
    }

    private fun onCategoryIdsDeleted(ids: List<String>) {
        // Sets only updateSucceeded, and leaves operationSucceeded and the loading state
        // unchanged.
        completionSignal.postNull()
        updateSucceeded.postValue(true)
        Timber.d("category ids delete successful: %s", ids)
    }

    private fun onCategoryDeleteError(shoppingListModel: ShoppingListModel, error: Throwable) {
        // Clears both flags, hides the loader and restores the model. The error itself is not
        // logged.
        operationSucceeded.postValue(false)
        updateSucceeded.postValue(false)
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        refreshShoppingList(true, shoppingListModel)
    }

    private fun onDeleteItemSuccess(
        isRecipe: Boolean,
        shoppingPurchaseItem: ShoppingPurchaseItem,
        metadata: Unit
    ) {
        completionSignal.postNull()
        // Only one flag is set: updateSucceeded when isRecipe is true, operationSucceeded
        // otherwise.
        if (isRecipe) {
            updateSucceeded.postValue(true)
        } else {
            operationSucceeded.postValue(true)
        }
        Timber.d("delete successful: %s", shoppingPurchaseItem.id)
    }

    private fun onDeleteItemError(isRecipe: Boolean, shoppingListModel: ShoppingListModel, error: Throwable) {
        // Mirrors onCategoryDeleteError but passes isRecipe through to refreshShoppingList.
        operationSucceeded.postValue(false)
        updateSucceeded.postValue(false)
        loadingState.postValue(ShoppingLoading.HIDE_LOADING)
        refreshShoppingList(isRecipe, shoppingListModel)
    }

    private fun onEditItemSuccess(
        isRecipe: Boolean,
        shoppingPurchaseItem: ShoppingPurchaseItem,
        result: ShoppingModifiedItemModel
    ) {
        // The only place an edit is tracked, so failed edits are never tracked.
        shoppingListTrackingManager.trackEditItem(isRecipe, shoppingListId)
        updateSucceeded.postValue(true)
        operationSucceeded.postValue(true)
        loadingState.postValue(ShoppingLoading.GLOBAL_LOADING)
        // The result goes to the same LiveData pair that onAddItemSuccess uses, chosen the same
        // way by isRecipe.
        if (isRecipe) {
            recipeItemResult.postValue(result)
        } else {
            categoryItemResult.postValue(result)
        }
        Timber.d("edit successful: %s", shoppingPurchaseItem.id)
    }

    private fun onEditItemError(isRecipe: Boolean, shoppingListModel: ShoppingListModel, error: Throwable) {
        // Clears both flags and logs before restoring the model. No loading state is posted on
        // this path.
        operationSucceeded.postValue(false)
        updateSucceeded.postValue(false)
        Timber.e(error, "failed to edit purchase item")
        refreshShoppingList(isRecipe, shoppingListModel)
    }
}

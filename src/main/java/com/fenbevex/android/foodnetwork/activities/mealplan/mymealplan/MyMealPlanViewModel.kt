/*
 * Backs the my meal plan screen: it fetches the user's plan from the meal plan repository and
 * keeps the last result in cachedPlan. It builds a section list from that result and publishes
 * both through LiveData for the view. Change notifications from the repository are debounced and
 * trigger a reload, which refetches only when the cached copy is stale. Guests get an emptied list
 * instead of a fetch. Items the view removes locally wait in removedIds and are filtered out of
 * the next fetched plan. Other calls schedule items, remove assets, fill the shopping list, clear
 * or share the plan, and send analytics with counts taken from the repository's cached plan.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.MealPlanning.PageData.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddToMealPlanAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.PersonalRecipeAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Item as Item2
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanItem
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsModel
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.MealPlanCacheEntry
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainSingle
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents
import com.fenbevex.android.foodnetwork.activities.mealplan.analytic.MealPlanRecipeAnalytics
import com.fenbevex.android.foodnetwork.repositories.ShareMyMealPlanRepository
import com.fenbevex.android.foodnetwork.util.DateUtils
import com.fenbevex.android.foodnetwork.util.FeedbackEmailBuilder
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import kotlin.Pair
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * localizer and listColors are only handed to the MealPlanItemList built below.
 * sharedPreferencesUtils is only read once, to fill photoUrl.
 */
class MyMealPlanViewModel constructor(
    private val userSession: DeviceSessionProvider,
    private val myMealPlanRepository: MealPlanRepository,
    private val mealPlanCategoryNavigator: MealPlanEvents,
    private val mealPlanRecipeDialogTrackingManager: AddToMealPlanAnalytics,
    private val mealPlanPersonalRecipeTrackingManager: PersonalRecipeAnalytics,
    private val mealPlanImportedRecipeTrackingManager: ImportedRecipeAnalytics,
    private val trackingManager: MealPlanAnalytics,
    private val shareMyMealPlanRepository: ShareMyMealPlanRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val dateUtils: DateUtils,
    private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    private val feedbackEmailUtils: FeedbackEmailBuilder,
    private val savesRepository: SavedItemsRepository,
    localizer: LocalizedTextMapper,
    listColors: List<Int>,
    sharedPreferencesUtils: SharedPreferencesUtils
) : BaseViewModel() {

    /**
     * The SingleLiveEvent fields carry one-time signals to the view, such as refresh, intent,
     * close, item, item details and plan cleared. The MutableLiveData fields hold current state:
     * the latest cache entry, the section list and the loading flag, which starts as false.
     */
    private val _refreshTrigger = SingleLiveEvent<Unit>()
    private val _intentTrigger = SingleLiveEvent<Intent>()
    private val _cacheData = MutableLiveData<MealPlanCacheEntry>()
    private val _listData = MutableLiveData<MealPlanItemList>()
    private val _loadingData = MutableLiveData(false)
    private val _closeTrigger = SingleLiveEvent<Unit>()
    private val _itemTrigger = SingleLiveEvent<Item2>()
    private val _itemDetailsTrigger = SingleLiveEvent<Pair<Item2, ScheduleDetailsModel>>()
    private val _planClearedTrigger = SingleLiveEvent<Unit>()

    /**
     * Placeholder plan with empty strings, empty lists and a time of 0. Guests receive it from
     * reloadMealPlan, and it is what gets republished until the first successful fetch replaces
     * it.
     */
    private var cachedPlan =
        MealPlanCacheEntry(
            value = MyMealPlanModel("", "", emptyList(), emptyList(), emptyList()),
            cachedTimeMs = 0
        )

    /**
     * One instance is filled in place by populate, clearItems, removeAsset and undo, and then
     * reposted. Observers therefore get the same object each time, not a new list.
     */
    private var sectionList: MealPlanItemList = MealPlanItemList(localizer, listColors)
    // Keeps track of locally removed ids while we wait for the response
    private val removedIds = mutableListOf<String>()

    /**
     * Set when a fetch subscribes and reset when it succeeds or fails. A call to fetchMyMealPlan
     * in between returns at once instead of starting a second request. Volatile, because reload
     * calls can come from the debounced change stream as well as from the view.
     */
    @Volatile
    private var fetchInProgress: Boolean = false

    val intentEvent: LiveData<Intent> = _intentTrigger

    val refreshEvent: LiveData<Unit> = _refreshTrigger

    val cacheState: LiveData<MealPlanCacheEntry> = _cacheData

    val listState: LiveData<MealPlanItemList> = _listData

    val loadingState: LiveData<Boolean> = _loadingData

    /**
     * Both this and categoryNavigatorTrigger belong to the injected MealPlanEvents. Any other
     * holder of that same instance sees the same values.
     */
    val navigationVisible: LiveData<Boolean> = mealPlanCategoryNavigator.flagEvent

    val closeEvent: LiveData<Unit> = _closeTrigger

    val itemEvent: LiveData<Item2> = _itemTrigger

    val itemDetailsEvent: LiveData<Pair<Item2, ScheduleDetailsModel>> = _itemDetailsTrigger

    val categoryNavigatorTrigger = mealPlanCategoryNavigator.onboardingEvent

    /** The more item's request (requestNavigation): the view asks whether to clear the plan. */
    val discardDialogEvent: LiveData<Unit> = categoryNavigatorTrigger

    /** Fires once the plan has been cleared. */
    val planClearedEvent: LiveData<Unit> = _planClearedTrigger

    /**
     * Holds the number of items last added to the shopping list by loadItems. resetAddedCount sets
     * it back to 0 after the view has shown it.
     */
    val planCountTrigger = SingleLiveEvent<Int>()

    /**
     * Read once at construction, so a later change in preferences is not seen here. A missing
     * value becomes an empty string.
     */
    val photoUrl: String = sharedPreferencesUtils.getString("photoURL").orEmpty()

    val savedStatus: LiveData<Boolean> = savesRepository.hasSavedItemsLiveData

    init {
        // Changes arriving within 3000 ms of each other collapse into one reload. For example,
        // changes at 0 s, 1 s and 2 s cause a single reload at about 5 s. That reload passes
        // forceRefresh = false, so it refetches only if the cached plan is stale.
        compositeDisposable.add(
            myMealPlanRepository.myMealPlanChanges
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribe({ _ ->
                    reloadMealPlan(forceRefresh = false)
                }, {
                    // An error ends this Rx subscription, so after one error no further changes
                    // lead to reloads. The error is only logged.
                    Timber.d(it.localizedMessage ?: "")
                })
        )
    }

    fun requestNavigation() {
        // Posts on the navigator's onboarding event, which discardDialogEvent exposes to the view.
        categoryNavigatorTrigger.postNull()
    }

    fun toggleCategoryVisibility() {
        // A value that has never been set counts as hidden, so the first toggle shows the
        // categories.
        val visible = navigationVisible.value ?: false
        mealPlanCategoryNavigator.flagEvent.postValue(!visible)
    }

    fun setCategoryVisible(isVisible: Boolean) {
        mealPlanCategoryNavigator.flagEvent.postValue(isVisible)
    }

    fun postErrorMessage(message: String) {
        errorMessage.postValue(message)
    }

    /**
     * The resulting details are paired with the item that was asked for, so the view gets both in
     * one event.
     */
    fun fetchItemDetails(item: Item2) {
        compositeDisposable.add(
            myMealPlanRepository.fetchScheduleDetails(item.itemId, item.getItemType())
                .subscribeIoObserveMainSingle()
                .subscribe(
                    { details ->
                        _itemDetailsTrigger.postValue(Pair(item, details))
                    },
                    {
                        Timber.e(it, it.localizedMessage)
                        errorMessage.postValue("")
                    }
                )
        )
    }

    /**
     * Schedule an item for a given set of dates
     * @param item - the item to schedule
     * @param dates - a list of timestamps for the given item
     */
    fun saveItemToSchedule(item: Item2, dates: List<Int>, type: MyMealPlanModel.ScheduleType) {
        // The loading flag goes on at subscription and off in both the success and error branches.
        // It cannot stay stuck on after the request finishes.
        compositeDisposable.add(
            myMealPlanRepository.updateScheduleItem(item.itemId, dates, item.getItemType(), type)
                .subscribeIoObserveMainCompletable()
                .doOnSubscribe {
                    _loadingData.postValue(true)
                }
                .subscribe(
                    {
                        // Only recipes are passed on for tracking. Notes, user recipes and classes
                        // arrive here as null.
                        trackScheduleChange(item as? Item2.Recipe, type, dates)
                        _loadingData.postValue(false)
                    },
                    {
                        Timber.e(it, it.localizedMessage)
                        // The screen tells the cook that this item could not be scheduled.
                        _itemTrigger.postValue(item)
                        _loadingData.postValue(false)
                    }
                )
        )
    }

    /**
     * Remove an item from the schedule
     * @param assetId - the assetId representing the schedule to be removed
     */
    fun loadAsset(assetId: String) {
        // Despite its name, this removes the schedule entry for assetId from the repository.
        // Success does nothing here; the repository's change stream is what reloads the plan.
        compositeDisposable.add(
            myMealPlanRepository.removeAsset(assetId)
                .subscribeIoObserveMainCompletable()
                .subscribe(
                    { },
                    {
                        // On failure the close event fires first, then the shared default error
                        // handling runs.
                        _closeTrigger.postValue(Unit)
                        handleErrorDefault(it)
                    }
                )
        )
    }

    fun fetchSavedCounts() {
        // These type strings are the same ones getRecipeTypeString produces, plus "class".
        savesRepository.fetchSavedCount(setOf("recipe", "fn-user", "imported-recipe", "class"))
    }

    fun shareMealPlan(fragmentActivity: FragmentActivity, myMealPlan: MyMealPlanModel) {
        // The share start is tracked before the share runs, so it is recorded even when sharing
        // fails.
        trackShareStart()
        compositeDisposable.add(
            shareMyMealPlanRepository.shareMyMealPlan(fragmentActivity, myMealPlan) { platformName ->
                trackSharePlatform(platformName)
            }
                .subscribeIoObserveMainCompletable()
                .subscribe(
                    { },
                    {
                        errorMessage.postValue(fragmentActivity.getString(R.string.sharing_generic_error_message))
                    }
                )
        )
    }

    fun removeItemById(assetId: String) {
        // Undoes a local removal. The id leaves removedIds so the next fetch stops filtering it
        // out. If the list can restore the item it is republished; otherwise the screen is asked
        // to close. Uses setValue, so it must be called on the main thread.
        removedIds.remove(assetId)
        if (sectionList.undo(assetId)) {
            _listData.value = sectionList
        } else {
            _closeTrigger.value = Unit
        }
    }

    fun recordItemRemoval(itemAndPosition: Pair<Asset, Int>) {
        // Removes the asset from the shown list right away, before any server response. Its id is
        // remembered so that a fetch finishing in the meantime does not bring it back.
        sectionList.removeAsset(itemAndPosition.first, itemAndPosition.second)
        removedIds.add(itemAndPosition.first.assetId)
        _listData.value = sectionList
    }

    fun sendFeedbackEmail(emailSubject: String) {
        trackEmailShare()
        compositeDisposable.add(
            feedbackEmailUtils.createFeedbackIntent(emailSubject)
                .subscribe({
                    _intentTrigger.postValue(it)
                }, {
                    Timber.e(it, "Unable to create feedback email intent")
                    errorMessage.postValue("")
                })
        )
    }

    fun loadItems(items: List<MealPlanItem>) {
        // Sends the items to the shopping list. On success the returned count goes to
        // planCountTrigger, and the shopping list repository is told to refresh so other screens
        // pick up the new items.
        compositeDisposable.add(
            myMealPlanRepository.addToShoppingList(items)
                .doOnSubscribe { _loadingData.postValue(true) }
                .subscribeIoObserveMainSingle()
                .subscribe({
                    planCountTrigger.postValue(it)
                    _loadingData.postValue(false)
                    shoppingListRepository.triggerRefresh()
                }, {
                    errorMessage.postValue(it.localizedMessage)
                    _loadingData.postValue(false)
                })
        )
    }

    /**
     * Clear the meal plan, and trigger a refresh of the activity to update data
     */
    fun refreshMealPlan() {
        // The counts are read before clearing, so the analytics event reports the plan as it was
        // just before it was cleared.
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.confirmClearList(model.byDate.size, model.unscheduled.size)
        compositeDisposable.add(
            myMealPlanRepository.clearMealPlan()
                .subscribeIoObserveMainCompletable()
                .subscribe({
                    // Both the refresh event and the plan-cleared event fire, so the activity
                    // reloads and the view can react to the clear.
                    _refreshTrigger.setNull()
                    _planClearedTrigger.setNull()
                }, {
                    errorMessage.postValue(it.localizedMessage)
                })
        )
    }

    fun Item2.getItemType(): MyMealPlanItemType {
        // Maps the item's subtype to the API item type. Any other subtype is sent as UNKNOWN__.
        return when (this) {
            is Item2.Recipe -> MyMealPlanItemType.RECIPE
            is Item2.UserRecipe -> MyMealPlanItemType.USERRECIPE
            is Item2.MealPlanNote -> MyMealPlanItemType.MEALPLANNOTE
            is Item2.ClassItem -> MyMealPlanItemType.CLASS
            else -> MyMealPlanItemType.UNKNOWN__
        }
    }

    fun Item2.getRecipeTypeString() : String {
        // A user recipe with sourceUrl "x" gives "imported-recipe". A user recipe with a null or
        // empty sourceUrl gives "fn-user". Every other item gives "recipe".
        val type = when (this) {
            is Item2.UserRecipe -> if ((this.sourceUrl?.count() ?: 0) > 0) "imported-recipe" else "fn-user"
            else -> "recipe"
        }
        return type
    }

    /**
     * Reload the view model meal plan
     * @param forceRefresh - boolean whether or not to force the cacheData to be refreshed
     */
    fun reloadMealPlan(forceRefresh: Boolean = true) {
        // A forced refresh always proceeds. Otherwise the repository decides whether the cached
        // plan's fetched time is too old. If it is not, the existing plan and list are simply
        // republished.
        if (forceRefresh || myMealPlanRepository.isStale(cachedPlan.fetchedTimeMs)) {
            if (!userSession.isGuest()) {
                fetchMyMealPlan(forceRefresh)
            } else {
                // Guests never fetch. They get the placeholder plan, and the list is cleared on
                // the main thread, where the fetch path also changes sectionList.
                _cacheData.postValue(cachedPlan)
                Handler(Looper.getMainLooper()).post {
                    sectionList.clearItems()
                    _listData.postValue(sectionList)
                }
            }
        } else {
            // Nothing is refetched here; the view just receives the current cached plan and list
            // again.
            _cacheData.postValue(cachedPlan)
            _listData.postValue(sectionList)
        }
    }

    /**
     * Fetch my meal plan from the repository, and update the cacheData
     * @param forceRefresh - boolean that will be true if the user should see a loading state
     */
    fun fetchMyMealPlan(forceRefresh: Boolean) {
        // Drops the call while another fetch is in progress. The forceRefresh of a dropped call
        // has no effect.
        if (fetchInProgress) {
            return
        }
        compositeDisposable.add(
            myMealPlanRepository.fetchMyMealPlan()
                .subscribeIoObserveMainSingle()
                .observeOnMainSingle()
                .doOnSubscribe {
                    fetchInProgress = true
                    // Only a forced refresh shows the loading state. Background reloads from the
                    // change stream refresh silently.
                    if (forceRefresh) {
                        _loadingData.postValue(true)
                    }
                }
                .subscribe(
                    { mealPlan ->
                        fetchInProgress = false
                        if (forceRefresh) {
                            _loadingData.postValue(false)
                        }
                        // The cache entry is stored before populating, so staleness checks use
                        // this fetch's time. Ids still in removedIds are left out of the new list,
                        // then forgotten, because the server result is now expected to reflect
                        // them.
                        cachedPlan = mealPlan
                        sectionList.populate(mealPlan.value, removedIds)
                        removedIds.clear()
                        _cacheData.value = mealPlan
                        _listData.value = sectionList
                    },
                    {
                        fetchInProgress = false
                        if (forceRefresh) {
                            _loadingData.postValue(false)
                        }
                        // On failure the cached plan and list stay as they were; only the error is
                        // reported.
                        errorMessage.postValue("")
                    }
                )
        )
    }

    /**
     * Clears the count of items last sent to the shopping list once the view has shown it. The
     * event delivers each count once; a count already cleared is left alone, so the view's call
     * on the 0 it then receives ends there.
     */
    fun resetAddedCount() {
        if (planCountTrigger.value != 0) planCountTrigger.value = 0
    }

    /** Tracks the tap on the plan's clear option, which opens the discard dialog. */
    fun trackPrintStart() {
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.clearListFromShareDrawer(model.byDate.size, model.unscheduled.size)
    }

    fun trackSaveCount(count: Int) {
        analyticsPersistentDataManager.setMealPlanState(count)
    }

    fun trackScheduleChange(item: Item2.Recipe?, type: MyMealPlanModel.ScheduleType?, scheduleDates: List<Int>) {
        // type.toString() gives "null" when no schedule type is passed. The timestamps are
        // formatted one by one and joined with ", ". For example, two dates become "A, B".
        val track = MealPlanRecipeAnalytics(item)
        val dates = scheduleDates.map { date ->
            dateUtils.formatTimestamp(date.toLong())
        }
        trackingManager.scheduleRecipe(
            track,
            type.toString(),
            dates.joinToString(", ")
        )
    }

    fun trackItemType(item: Item2) {
        // Sends the same type string used for saved counts, for example "imported-recipe" for a
        // user recipe with a source URL.
        trackingManager.trackTopicView(item.getRecipeTypeString())
    }

    fun trackShareStart() {
        // Like the other tracking calls that report counts, this reads the repository's cached
        // plan rather than this view model's cachedPlan. The counts are the sizes of the by-date
        // and unscheduled lists.
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.tapShareIcon(model.byDate.size, model.unscheduled.size)
    }

    fun trackShareAction() {
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.openShareDrawer(model.byDate.size, model.unscheduled.size)
    }

    fun trackSharePlatform(platformName: String) {
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.confirmShare(model.byDate.size, model.unscheduled.size, platformName)
    }

    fun trackEmailShare() {
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.giveFeedback(model.byDate.size, model.unscheduled.size)
    }

    fun trackEmptyState() {
        trackingManager.trackMyMealPlanClick()
    }

    fun trackClassView(classTitle: String) {
        trackingManager.trackViewClass(classTitle)
    }

    fun trackPlanView(planId: Int, planTitle: String) {
        trackingManager.viewMealPlan(planId, planTitle, PageName.MyMealPlan.value)
    }

    fun trackRecipeView(recipeId: Int, recipeTitle: String) {
        trackingManager.viewRecipe(recipeId, recipeTitle, PageName.MyMealPlan.value)
    }

    fun trackExternalRecipe(externalRecipe: Item2.UserRecipe) {
        // Uses the same sourceUrl test as getRecipeTypeString: a non-empty URL means an imported
        // recipe, anything else a personal one.
        if (!externalRecipe.sourceUrl.isNullOrEmpty()) {
            mealPlanImportedRecipeTrackingManager.trackImportedRecipeView()
        } else {
            mealPlanPersonalRecipeTrackingManager.trackPersonalRecipeView()
        }
    }

    fun trackDeleteAction() {
        trackingManager.deleteNote()
    }

    fun trackRecipeDialogOpen() {
        mealPlanRecipeDialogTrackingManager.trackAddToMealPlanDrawerView()
    }

    fun trackRecipeDialogClose() {
        mealPlanRecipeDialogTrackingManager.trackAddRecipeFromSavesClick()
    }

    fun trackAddItem() {
        trackingManager.addNote()
    }

    fun trackRemoveItem() {
        trackingManager.trackAddToShoppingListClick()
    }

    fun trackOpenDialog() {
        mealPlanRecipeDialogTrackingManager.trackAddNoteClick()
    }

    fun trackPersonalAction() {
        mealPlanPersonalRecipeTrackingManager.trackSaveAndAddRecipeClick()
    }

    fun trackDialogSubmit() {
        mealPlanRecipeDialogTrackingManager.trackPasteRecipeFromWebClick()
    }

    fun trackDialogCancel() {
        mealPlanRecipeDialogTrackingManager.trackCreatePersonalRecipeClick()
    }

    fun trackDialogDismiss() {
        mealPlanRecipeDialogTrackingManager.trackEditNoteClick()
    }

    fun trackEditAction() {
        trackingManager.trackEditNoteView()
    }

    fun trackClassRemove(protocol: MealPlanRecipeAnalytics, position: Int) {
        val model = myMealPlanRepository.getCachedPlan().value
        // The pair is ordered as the by-date count first, then the unscheduled count.
        trackingManager.tapRemoveClassFromMealPlan(protocol, position, PageName.MyMealPlan.value, Pair(model.byDate.size, model.unscheduled.size))
    }

    fun trackProtocolRemove(protocol: MealPlanRecipeAnalytics, position: Int) {
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.tapRemoveRecipeFromMealPlan(protocol, position, PageName.MyMealPlan.value, Pair(model.byDate.size, model.unscheduled.size))
    }

    fun trackDatesChanged() {
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.myMealPlanPageData(model.byDate.size, model.unscheduled.size)
    }

    fun trackMyMealPlanState() {
        val model = myMealPlanRepository.getCachedPlan().value
        trackingManager.trackMyMealPlanView(model.byDate.size, model.unscheduled.size)
    }

    /**
     * Returns the navigator's own browse tab event, so observers share it with the navigator's
     * other users.
     */
    fun getBrowseTabEvent() = mealPlanCategoryNavigator.browseTabEvent
}

/*
 * Backs a live class detail screen by watching the class item held in the collection repository.
 * Each time an item arrives it ends a load-time measurement and re-subscribes to the saved and
 * meal-plan flags for the class, its child items and its related items. Adding to or removing from
 * the meal plan reports progress through actionResult as Loading, then Success or Failure, and
 * moves a persisted counter up or down by one. The reminder, sharing and analytics helpers read
 * the item's current value, and most of them do nothing when no item is loaded. Rx subscriptions
 * go into compositeDisposable, and onCleared detaches the forever observer and stops the timer and
 * the state streams.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.CountdownRepository
import com.fenbevex.android.foodnetwork.repositories.ReminderRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.disposables.Disposable
import timber.log.Timber

class LiveClassDetailViewModel(
    private val classRepository: CollectionItemRepository,
    private val userSession: DeviceSessionProvider,
    private val reminderRepository: ReminderRepository,
    private val countDownRepository: CountdownRepository,
    private val itemStateRepository: SavedStateRepository,
    private val shareRecipeRepository: ShareRecipeRepository,
    private val shareTextUtils: ShareContentBuilder,
    private val sharingHandler: SharingHandler,
    unifiedConfigPresentationProvider: ConfigRepository,
    private val liveAnalytics: ClassDetailsAnalytics,
    private val analyticsRepository: AnalyticsRepository,
    private val mealPlanRepository: MealPlanRepository,
    private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    private val newRelicReporter: NewRelicReporter
) : BaseViewModel() {
    /**
     * One-shot event carrying a (title, content) pair for the ingredient share sheet, posted only
     * when both strings are non-empty.
     */
    private val ingredientShareResult = SingleLiveEvent<Pair<String, String>>()

    private val isLoading = MediatorLiveData<Boolean>()
    fun getIsLoading(): LiveData<Boolean> = isLoading

    /**
     * Maps the id of each child or related item to its saved flag, as filled by
     * subscribeToRelatedItems.
     */
    private val savedStates = MutableLiveData<Map<String, Boolean>>()
    fun getSavedStates(): LiveData<Map<String, Boolean>> = savedStates

    /**
     * Runs for every emission of the class item, so a refreshed item re-subscribes both the class
     * state and the related-item state to the new data.
     */
    private val itemObserver = Observer<CollectionItem> {
        newRelicReporter.finishLoadTimeTrack(AnalyticsConstants.NewRelicSublandingEvent.ClassDetailPageLiveTitle.value)
        subscribeToItemState()
        subscribeToRelatedItems(it)
    }

    /**
     * Holds the class's saves.exists flag from the state stream.
     */
    private val isSaved = MutableLiveData<Boolean>()
    fun getIsSaved(): LiveData<Boolean> = isSaved

    /**
     * Starts as false and is then fed from the item's in_my_meal_plan flag; toggleSave reads it to
     * choose between adding and removing.
     */
    private val isReminderSet = MutableLiveData<Boolean>(false)
    fun getIsReminderSet(): LiveData<Boolean> = isReminderSet
    private val actionResult = MutableLiveData<ApiResult<Boolean>>()
    fun getActionResult(): LiveData<ApiResult<Boolean>> = actionResult

    private val isSharing = MutableLiveData<Boolean>()
    fun getIsSharing(): LiveData<Boolean> = isSharing

    /**
     * Kept so that a later re-subscription can pull the previous one out of compositeDisposable,
     * and onCleared can dispose it directly.
     */
    private var stateSubscription: Disposable? = null
    private var relatedStateSubscription: Disposable? = null

    init {
        isLoading.postValue(false)
        // observeForever is not bound to a lifecycle, so onCleared has to remove this same
        // observer instance.
        classRepository.classItem.observeForever(itemObserver)
    }

    fun getItem(): LiveData<CollectionItem> = classRepository.classItem

    fun getSavedCount(): Int {
        return analyticsPersistentDataManager.getMealPlanCount()
    }

    fun setSavedCount(savedCount: Int) {
        analyticsPersistentDataManager.setMealPlanState(savedCount)
    }

    /**
     * Adds the single class id to the meal plan on the IO scheduler; Loading is posted as soon as
     * the subscription starts, and errors are logged and posted as Failure.
     */
    fun saveItemState(itemId: String) {
        val disposable = mealPlanRepository.addClasses(listOf(itemId), null)
            .subscribeOnIoCompletable()
            .doOnSubscribe { actionResult.postValue(ApiResult.Loading()) }
            .subscribe(
                {
                    incrementCount()
                },
                {
                    Timber.e(it, it.localizedMessage)
                    actionResult.postValue(ApiResult.Failure(it))
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun incrementCount() {
        // Bumps the persisted counter, for example from 3 to 4, refreshes the state stream so
        // isSaved and isReminderSet pick up the change, and then reports Success(true).
        setSavedCount(getSavedCount() + 1)
        subscribeToItemState()
        actionResult.postValue(ApiResult.Success(true))
        getItem().value?.let {
            liveAnalytics.trackLiveClassView(ClassAnalyticsData(it))
        }
    }

    /**
     * Removes the class from the meal plan; on success the counter drops by one, for example from
     * 4 to 3, and Success(false) is posted.
     */
    fun saveClass(itemId: String) {
        val disposable = mealPlanRepository.removeClass(itemId)
            .subscribeOnIoCompletable()
            .doOnSubscribe { actionResult.postValue(ApiResult.Loading()) }
            .subscribe(
                {
                    setSavedCount(getSavedCount() - 1)
                    subscribeToItemState()
                    actionResult.postValue(ApiResult.Success(false))
                },
                {
                    Timber.e(it, it.localizedMessage)
                    actionResult.postValue(ApiResult.Failure(it))
                }
            )
        compositeDisposable.add(disposable)
    }

    fun observeReminder(): LiveData<Boolean> {
        // The id is read when this is called, so a call made before the item loads does not follow
        // an id that arrives later.
        val id = getItem().value?.id.orEmpty()
        return reminderRepository.observeReminder(id)
    }

    fun setCountDown(durationMillis: Long) {
        countDownRepository.startTimerIfIdle(durationMillis)
    }

    fun getCountDown(): LiveData<Long> = countDownRepository.remainingTime
    fun getClassLiveStatus(): LiveData<Boolean> = classRepository.refreshingLiveData
    fun getIngredientShareResult(): LiveData<Pair<String, String>> = ingredientShareResult

    override fun onCleared() {
        // Stops the countdown, detaches the item observer and disposes both state subscriptions
        // before the base class clears its own disposables.
        countDownRepository.cancelTimer()
        classRepository.classItem.removeObserver(itemObserver)
        stateSubscription?.dispose()
        relatedStateSubscription?.dispose()
        super.onCleared()
    }

    fun trackAndSetReminder() {
        val item = getItem().value
        val id = item?.id.orEmpty()
        val title = item?.title.orEmpty()
        // Falls back to an empty ClassAnalyticsData when no item is loaded, so the reminder
        // tracking call still receives a data object.
        val data = item?.let { item -> ClassAnalyticsData(item) } ?: ClassAnalyticsData()
        reminderRepository.enableReminder(id)
        liveAnalytics.trackSetReminder(id, title, data)
    }

    fun clearReminder() {
        reminderRepository.noOp()
    }

    fun shareClass(activity: AppCompatActivity) {
        // The completion callback passed to shareCollectionItem posts false again once sharing is
        // done.
        isSharing.postValue(true)

        val item = classRepository.classItem.value ?: return
        trackWatchEntry()

        val shareContent = shareTextUtils.createCollectionItemShareInfo(activity, item)

        // The second callback passes the chosen share target's icon name to trackShareSelection.
        shareRecipeRepository.shareCollectionItem(
            activity,
            item,
            SharingCampaign.LIVE_CLASS_DETAIL,
            shareContent,
            false,
            { isSharing.postValue(false) },
            { iconName -> trackShareSelection(iconName) }
        )
    }

    fun shareIngredients(context: Context, ingredients: List<String>) {
        // Shares the class's first child item; the call does nothing when the class has no
        // children.
        val child = classRepository.classItem.value?.items?.firstOrNull() ?: return
        shareIngredientList(context, child, ingredients)
    }

    private fun shareIngredientList(context: Context, item: CollectionItem, ingredients: List<String>) {

        val shareContent = shareTextUtils.createRecipeShareInfoWithIngredients(item, ingredients)
        // The plain-text deep link is built from the share content and written back into it, so
        // the title and text read next already include the link.
        val linkTextContent = sharingHandler.buildDeepLink(context, shareContent, "text/plain", SharingCampaign.LIVE_CLASS_INGREDIENT_LIST)
        shareTextUtils.applyBranchUrl(shareContent, linkTextContent)

        val title = shareContent.textTitle.orEmpty()
        val content = shareContent.textContent.orEmpty()

        if (title.isNotEmpty() && content.isNotEmpty()) {
            ingredientShareResult.postValue(Pair(title, content))
        }
    }

    // Adds the class to the meal plan when it isn't there yet, otherwise removes it
    fun toggleSave() {
        // Saving or removing only happens for a signed-in user; otherwise the call does
        // nothing.
        if (!userSession.isGuest()) {
            // Only a loaded item with an id can be toggled; with no item the call does nothing.
            getItem().value?.id?.let { id ->
                when {
                    isReminderSet.value == false -> saveItemState(id)
                    else -> saveClass(id)
                }
            }
        }
    }

    private fun subscribeToItemState() {
        val item = classRepository.classItem.value ?: return
        val itemId = item.id
        // The item's state is requested with its id tagged as type "class".
        val contextMap = mapOf(itemId to "class")
        // Any earlier subscription goes to compositeDisposable.remove (disposed) before the field is overwritten,
        // so stateSubscription always holds the latest one.
        stateSubscription?.let(compositeDisposable::remove)
        val subscription = itemStateRepository.observeStates(contextMap, setOf(itemId))
            .subscribe(
                {
                    // An id missing from the result, or a null nested flag, counts as false
                    // through orFalse.
                    isSaved.postValue(it[itemId]?.saves?.exists.orFalse())
                    isReminderSet.postValue((it[itemId]?.in_my_meal_plan).orFalse())
                },
                {
                    Timber.e(it, "Unable to get recipe state")
                }
            )
        compositeDisposable.add(subscription)
        this.stateSubscription = subscription
    }

    private fun subscribeToRelatedItems(item: CollectionItem) {
        // Child items come first and related items after them, for example children [a] plus
        // related [b] gives ids [a, b].
        val relatedItemsExists = mutableListOf<CollectionItem>().apply {
            addAll(item.items.orEmpty())
            if (item.relatedItems.orEmpty().isNotEmpty()) {
                addAll(item.relatedItems.orEmpty())
            }
        }
        val listOfRecipesAndRecipeCollections = relatedItemsExists.filter { it.type == "recipe" || it.type == "recipe-collection" }
        val relatedItems = relatedItemsExists.map { it.id }
        // If the same id occurs twice, toMap keeps the type from its last occurrence, while the id
        // list keeps both entries.
        val relatedItemsContext = relatedItemsExists.map { it.id to it.type }.toMap()
        // Drops the previous related-items subscription from compositeDisposable so that only the
        // newest item's stream stays active.
        relatedStateSubscription?.let(compositeDisposable::remove)
        val subscription = itemStateRepository.observeSavedFlags(
            itemIdToTypePairs = relatedItemsContext,
            itemIds = relatedItems
        ).subscribe({
            // The whole id-to-flag map replaces the previous value.
            savedStates.postValue(it)
        }, {
            Timber.e(it, "Unable to load saved state of related to class items")
        })
        compositeDisposable.add(subscription)
        relatedStateSubscription = subscription
    }

    @Suppress("LongMethod")
    fun buildLinkData(isLobby: Boolean): AnalyticsLinkData? {
        return getItem().value?.let { item ->
            val module = if (isLobby) AnalyticsConstants.ClassDetails.Module.LiveClassLobby.value else AnalyticsConstants.ClassDetails.Module.WatchLiveClass.value
            val linkTitle = if (isLobby) AnalyticsConstants.ClassDetails.LinkTitle.LiveClassLobbyExit.value else AnalyticsConstants.ClassDetails.LinkTitle.WatchLiveClassExit.value
            // The item title replaces PLACEHOLDER in the page name, so a title "Pasta" puts
            // "Pasta" where PLACEHOLDER stood; the function returns null when no item is loaded.
            val linkPageName = if (isLobby) AnalyticsConstants.ClassDetails.PageName.LobbyLoad.value.replace(
                "PLACEHOLDER", item.title.orEmpty()
            ) else AnalyticsConstants.ClassDetails.PageData.Watch.PageName.value.replace("PLACEHOLDER", item.title.orEmpty())
            AnalyticsLinkData(
                moduleName = module,
                linkTitle = linkTitle,
                locUrl = linkPageName,
                linkPosition = "0"
            )
        }
    }

    /**
     * Returns null when no item is loaded, and Unit after the tracking call otherwise.
     */
    fun trackLobbyEntry(): Unit? = getItem().value?.let {
        liveAnalytics.trackShareIngredientList(true, ClassAnalyticsData(it))
    }

    fun trackWatchEntry(): Unit? = getItem().value?.let {
        liveAnalytics.trackShareIcon(true, ClassAnalyticsData(it))
    }

    /**
     * The link data is tracked only while an item is loaded, together with a page view for that
     * item.
     */
    fun trackLinkClick(linkData: AnalyticsLinkData) {
        getItem().value?.let {
            analyticsRepository.trackLink(linkData)
            liveAnalytics.trackPageView(true, ClassAnalyticsData(it))
        }
    }

    /**
     * Passes the completed flag on together with the current item's analytics data, and returns
     * null when no item is loaded.
     */
    fun trackLiveAction(completed: Boolean): Unit? = getItem().value?.let {
        liveAnalytics.trackIngredientListToggle(
            true,
            completed,
            ClassAnalyticsData(it)
        )
    }

    fun trackTitleView() {
        getItem().value?.let {
            liveAnalytics.trackLiveViewMealPlan(
                it.title
            )
        }
    }

    fun trackShareSelection(target: String): Unit? = getItem().value?.let {
        liveAnalytics.trackShareCard(
            true,
            target,
            ClassAnalyticsData(it)
        )
    }

    fun trackRelatedRecipeClick(title: String, position: Int) {
        val linkTitle = AnalyticsConstants.ClassDetails.LinkTitle.RelatedRecipe.value
        // The list position becomes the link position as a string, so position 2 is sent as "2".
        val responseTime = position.toString()
        // The given title fills the module name and also replaces PLACEHOLDER in the live page
        // name.
        val pg = AnalyticsConstants.ClassDetails.PageData.Live.PageName.value.replace("PLACEHOLDER", title)
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = title,
                linkTitle = linkTitle,
                linkPosition = responseTime,
                locUrl = pg
            )
        )
    }
}

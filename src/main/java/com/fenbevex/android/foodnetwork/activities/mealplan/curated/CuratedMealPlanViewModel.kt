/*
 * Backs a curated meal plan screen by mirroring the repository's plan, loading and error streams
 * into LiveData on the main thread, and by refetching the plan at construction and whenever
 * myMealPlanChanged emits. Adding or removing recipes, either all of them or one at a time, first
 * checks the session. For a guest it stores a pending action and fires a login event, and
 * onLoginCompleted replays that action once the user is no longer a guest. For a signed-in user it
 * does nothing while loading is true. Otherwise it calls the repository on the IO scheduler and,
 * on success, adjusts a persisted recipe count, sends analytics and emits the added or removed
 * count.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.curated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.MealPlanning.PageData.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanModel
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel
import com.veltavo.fnplus.shared.network.repositories.mealplan.CuratedMealPlanRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMain
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMain
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.activities.mealplan.analytic.MealPlanRecipeAnalytics
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import timber.log.Timber

class CuratedMealPlanViewModel(
        mealPlanId: String,
        private val repository: CuratedMealPlanRepository,
        myMealPlanChanged: Observable<Long>,
        private val userSession: DeviceSessionProvider,
        private val trackingManager: MealPlanAnalytics,
        private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
) : BaseViewModel() {

    private val messageEvents = SingleLiveEvent<String>()
    private val loginRequiredEvents = SingleLiveEvent<Unit>()
    private val clearEvents = SingleLiveEvent<Unit>()
    private val removeAllEvents = SingleLiveEvent<Unit>()
    private val addedCountEvents = SingleLiveEvent<Int>()
    private val removedCountEvents = SingleLiveEvent<Int>()

    /**
     * Written only from the repository's plan-state stream in init; the value returned by the
     * fetch in loadMealPlan is not stored here.
     */
    private val mealPlanLiveData = MutableLiveData<CuratedMealPlanModel>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    val addedCount: LiveData<Int> = addedCountEvents
    val removedCount: LiveData<Int> = removedCountEvents
    val loginRequired: LiveData<String> = messageEvents
    val removeAll: LiveData<Unit> = loginRequiredEvents
    val showMyPlan: LiveData<Unit> = removeAllEvents
    val loading: LiveData<Boolean> = loadingLiveData
    val mealPlan: LiveData<CuratedMealPlanModel> = mealPlanLiveData
    /**
     * The action a guest attempted, kept so resumePendingAction can replay it after login; null
     * means there is nothing to replay.
     */
    private var pendingAction: MealPlanAction? = null

    init {
        // Each stream is observed on the main thread, so the LiveData can be set directly with
        // .value instead of postValue.
        compositeDisposable.add(
            repository.getCuratedMealPlanState().observeOnMain()
                .subscribe({
                    mealPlanLiveData.value = it
                }, {
                    Timber.e(it)
                })
        )
        compositeDisposable.add(
            repository.getLoadingState().observeOnMain()
                .subscribe({
                    loadingLiveData.value = it
                }, {
                    Timber.e(it)
                })
        )
        compositeDisposable.add(
            repository.getErrorState().observeOnMain()
                .subscribe({
                    errorMessage.value = it
                }, {
                    Timber.e(it)
                })
        )
        // The emitted value is ignored; any emission refetches the plan id captured at
        // construction.
        compositeDisposable.add(
            myMealPlanChanged
                .subscribe({
                    loadMealPlan(mealPlanId)
                }, {
                    Timber.e(it)
                })
        )
        // The initial fetch for the plan; its results reach the LiveData through the subscriptions
        // above.
        loadMealPlan(mealPlanId)
    }

    /**
     * Starts the fetch on the IO scheduler and discards both the returned value and any error. The
     * outcome reaches this view model through the repository's state, loading and error streams
     * subscribed in init.
     */
    fun loadMealPlan(mealPlanId: String) {
        compositeDisposable.add(
            repository.fetchCuratedMealPlan(mealPlanId)
                .subscribeOnIoSingle()
                .subscribe({
                    // Successfully loaded meal plan
                }, {
                })
        )
    }

    fun addAllRecipes() {
        // With no plan loaded yet, the run block below reports an error instead.
        mealPlan.value?.let { mealPlan ->
            when {
                // A guest cannot change the plan. The intent is saved and a login event is fired
                // so that onLoginCompleted can replay it.
                userSession.isGuest() -> {
                    pendingAction = MealPlanAction.LoginRequiredAction
                    loginRequiredEvents.postNull()
                }

                else -> {
                    pendingAction = null
                    // Because let is inline, this return exits addAllRecipes itself, so the elvis
                    // error branch below does not run either.
                    if (loading.value == true) { // Prevent multiple actions
                        return
                    }

                    // Flattens the recipes of every schedule item into one list, in schedule
                    // order.
                    val allRecipeItems = mutableListOf<MealPlanRecipeAssetModel>()
                    mealPlan.mealPlanScheduleItems.forEach {
                        allRecipeItems.addAll(it.recipeAssets)
                    }
                    // Add mode applies if at least one recipe is missing from the plan, otherwise
                    // remove mode. For example, 3 recipes with 2 already in the plan gives add
                    // mode, and recipeIds holds only the missing one. If all 3 are in the plan,
                    // remove mode runs with all three ids. A plan with no recipes selects remove
                    // mode with an empty id list.
                    val isAddingAllRecipes =
                            allRecipeItems.firstOrNull { !it.isInMealPlan } != null
                    val filteredList = allRecipeItems.filter { it.isInMealPlan != isAddingAllRecipes }
                    val recipeIds: List<String> = filteredList.map { it.recipeId }
                    when {
                        isAddingAllRecipes -> {
                            compositeDisposable.add(
                                    repository.updateRecipesInPlan(recipeIds, mealPlan)
                                            .subscribeIoObserveMain()
                                            .subscribe(
                                                    {
                                                        // Raises the persisted count by the number actually
                                                        // added, for example from 5 to 6 when one recipe was
                                                        // missing. The same number then goes to analytics
                                                        // and to the added event.
                                                        setSavedRecipeCount(recipeCount + recipeIds.size)
                                                        trackRecipesAdded(recipeIds.size)
                                                        addedCountEvents.value = recipeIds.size
                                                    },
                                                    {}
                                            )
                            )
                        }
                        else -> {
                            // In remove mode, recipeIds holds only the recipes currently marked as
                            // in the plan.
                            compositeDisposable.add(
                                    repository.fetchRecipesMealPlanRemote(recipeIds, mealPlan)
                                            .subscribeIoObserveMain()
                                            .subscribe(
                                                    {
                                                        setSavedRecipeCount(recipeCount - allRecipeItems.size)
                                                        trackPlanUpdated()
                                                        removedCountEvents.value = recipeIds.size
                                                    },
                                                    {}
                                            )
                            )
                        }
                    }
                }
            }
        } ?: run {
            errorMessage.value = "Unable to find Meal Plan"
        }
    }

    /**
     * Adds or removes one recipe according to the isInMealPlan flag of the item as passed in, not
     * a re-read of the plan. Position is used only for analytics and for the replay after login.
     */
    fun toggleRecipe(item: MealPlanRecipeAssetModel, position: Int) {
        mealPlanLiveData.value?.let { mealPlan ->
            when {
                userSession.isGuest() -> {
                    // Stores both arguments so that resumePendingAction can call toggleRecipe with
                    // exactly the same item and position.
                    pendingAction = MealPlanAction.AddOrRemoveRecipe(position, item)
                    loginRequiredEvents.postNull()
                }

                else -> {
                    pendingAction = null
                    if (loading.value == true) { // Prevent multiple actions
                        return
                    }

                    when {
                        item.isInMealPlan ->
                            compositeDisposable.add(
                                    repository.fetchRecipeMealPlanRemote(item.recipeId, mealPlan)
                                            .subscribeIoObserveMain()
                                            .subscribe(
                                                    {
                                                        // The count is changed only after the repository
                                                        // call succeeds. On failure the empty error handler
                                                        // leaves the count, analytics and events untouched.
                                                        setSavedRecipeCount(recipeCount - 1)
                                                        trackRecipeRemoval(position, item)
                                                        removedCountEvents.value = 1
                                                    },
                                                    {}
                                            )
                            )
                        else ->
                            compositeDisposable.add(
                                    repository.updateRecipesInPlan(listOf(item.recipeId), mealPlan)
                                            .subscribeIoObserveMain()
                                            .subscribe(
                                                    {
                                                        setSavedRecipeCount(recipeCount + 1)
                                                        trackRecipeClick(item)
                                                        addedCountEvents.value = 1
                                                    },
                                                    {}
                                            )
                            )
                    }
                }
            }
        } ?: run {
            errorMessage.value = "Unable to find Meal Plan"
        }
    }

    fun onRecipeClicked(item: MealPlanRecipeAssetModel, index: Int) {
        trackRecipeRemoved(index, item.title)
        // Emits the recipe's link as a one-shot value on the message event stream.
        messageEvents.value = item.recipeLink
    }

    fun onViewPlanClicked() {
        removeAllEvents.postNull()
    }

    /**
     * Called after the login flow. If the user is still a guest, the saved action is dropped
     * rather than kept for a later login.
     */
    fun onLoginCompleted() {
        if (!userSession.isGuest()) {
            resumePendingAction()
        } else {
            pendingAction = null
        }
    }

    /**
     * Clears pendingAction before replaying it. If the replayed call finds the user signed in,
     * nothing is left pending. If the user is still a guest, the replayed call stores the action
     * again.
     */
    fun resumePendingAction() {
        when (val action = pendingAction) {
            is MealPlanAction.LoginRequiredAction -> {
                pendingAction = null
                loadingLiveData.postValue(false)
                addAllRecipes()
            }
            is MealPlanAction.AddOrRemoveRecipe -> {
                pendingAction = null
                loadingLiveData.postValue(false)
                toggleRecipe(action.item, action.position)
            }
            else -> {}
        }
    }

    // Analytics
    fun trackPageView() {
        // Every tracking helper below does nothing until a plan has loaded, since each one reads
        // mealPlan.value first.
        mealPlan.value?.let {
            // The page-name template has its PLACEHOLDER text replaced with the current plan's
            // title.
            trackingManager.trackPage(PageName.CuratedMealPlan.value.replace("PLACEHOLDER", it.title))
        }
    }

    fun trackRecipesAdded(count: Int) {
        mealPlan.value?.let {
            trackingManager.addAllRecipesToMealPlan(it.title, it.type, count)
        }
    }

    fun trackRecipeClick(recipe: MealPlanRecipeAssetModel) {
        mealPlan.value?.let {
            val analytics = MealPlanRecipeAnalytics(recipe)
            trackingManager.addRecipeToMealPlan(
                    mealPlanName = it.title,
                    mealPlanType = it.type,
                    protocol = analytics
            )
        }
    }

    /**
     * linkData may be null and is passed through unchanged, together with the loaded plan's title
     * and type.
     */
    fun setAnalyticsLinkData(linkData: AnalyticsLinkData?) {
        mealPlan.value?.let {
            trackingManager.trackCuratedPage(it.title, it.type, linkData)
        }
    }

    fun trackRecipeRemoved(position: Int, recipeTitle: String) {
        mealPlan.value?.let {
            trackingManager.viewRecipe(
                    position,
                    recipeTitle,
                    PageName.CuratedMealPlan.value.replace("PLACEHOLDER", it.title)
            )
        }
    }

    fun trackPlanUpdated() {
        mealPlan.value?.let {
            trackingManager.tapRemoveAllRecipesFromMealPlan(it.title, it.type)
        }
    }

    /**
     * Sends the removed recipe, the position it was tapped at and the page name with the plan
     * title filled in.
     */
    fun trackRecipeRemoval(position: Int, item: MealPlanRecipeAssetModel) {
        mealPlan.value?.let {
            val analytics = MealPlanRecipeAnalytics(item)
            trackingManager.tapRemoveRecipeFromMealPlan(
                    analytics,
                    position,
                    PageName.CuratedMealPlan.value.replace("PLACEHOLDER", it.title),
                    mealPlanDetailsPage = Pair(it.title, it.type)
            )
        }
    }

    fun onSeeMoreClicked() {
        mealPlan.value?.let {
            trackingManager.tapSeeMore(
                    mealPlanName = it.title,
                    mealPlanType = it.type,
            )
        }
    }

    /**
     * @property AddOrRemoveRecipe is the item we track before login flow
     * @property LoginRequiredAction is the pending add or remove of all recipes before login flow.
     */
    sealed class MealPlanAction {
        /**
         * position is the list position the tap came from, replayed unchanged after login.
         */
        data class AddOrRemoveRecipe(val position: Int, val item: MealPlanRecipeAssetModel) : MealPlanAction()

        object LoginRequiredAction : MealPlanAction()
    }

    /** CuratedMealPlan implementation for the preference management **/
    val recipeCount: Int
        get() = analyticsPersistentDataManager.getMealPlanCount()

    /**
     * Persists a new total that callers compute from recipeCount, for example 8 after adding 3
     * recipes to a saved count of 5.
     */
    fun setSavedRecipeCount(count: Int) {
        analyticsPersistentDataManager.setMealPlanState(count)
    }
}

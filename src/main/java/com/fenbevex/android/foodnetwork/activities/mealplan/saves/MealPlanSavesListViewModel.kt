/*
 * Drives a saved-items list where the user picks recipes and classes to add to a meal plan. It
 * lays selection state from MealPlanSavesSelection over the items list inherited from
 * SavedItemsViewModel. Each new items value is re-marked with the current picks and exposed
 * through selectedItemsLiveData. Toggle calls go to the selection object, which returns an updated
 * copy of the list that publishItems posts. saveSelectedToMealPlan runs the selection's
 * Completable on an IO thread, handles the result on the main thread and emits a one-shot event
 * when the save succeeds.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddRecipesFromSavesAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.SavedItemsViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class MealPlanSavesListViewModel(
    private val myMealPlanSavesTrackingManager: AddRecipesFromSavesAnalytics,
    itemStateRepository: SavedStateRepository,
    private val mealPlanSavesRepository: MealPlanSavesSelection,
    itemTypes: Set<String>,
    repository: SavedItemsRepository,
    toolbarController: SavesToolbarController,
    deleteCardConfirmations: Observable<String>,
    analyticsManager: SavesTrackingManager,
    analyticsRepository: AnalyticsRepository,
    onBoardingVariantRepository: OnBoardingVariantRepository,
    sharedPreferencesUtils: SharedPreferencesUtils,
    unifiedConfigPresentationProvider: ConfigRepository,
    universalSavesTrackingManager: RecipeSaveAnalytics,
) : SavedItemsViewModel(
        itemTypes,
        repository,
        itemStateRepository,
        toolbarController,
        deleteCardConfirmations,
        analyticsManager,
        analyticsRepository,
        onBoardingVariantRepository,
        sharedPreferencesUtils,
        unifiedConfigPresentationProvider,
        universalSavesTrackingManager,
    ) {
    /**
     * Posted only from onSaveSuccess, so the screen can react once to a finished save.
     */
    private val saveCompleted = SingleLiveEvent<Unit>()
    /**
     * Posted by publishItems with whether the selection object holds any picks. It starts false
     * because nothing is picked yet.
     */
    private val isSaving = MutableLiveData<Boolean>(false)

    private var saveDisposable: Disposable? = null

    /**
     * Copy of the inherited items with selection and icon state applied. It is fed both by the
     * source added in init and by publishItems.
     */
    private val selectedItems = MediatorLiveData<List<SavesListItem>>()

    val selectedItemsLiveData: LiveData<List<SavesListItem>> = selectedItems
    val saveCompletedLiveData: LiveData<Unit> = saveCompleted
    val isSavingLiveData: LiveData<Boolean> = isSaving

    override fun isRecipeHeaderEnabled(): Boolean = false

    init {
        // Whenever the base items change, selection marks are rebuilt from the selection maps by
        // id, so picks carry over to a reloaded or re-sorted list.
        selectedItems.addSource(
            items,
        ) { savedItems -> mapSavedItems(savedItems) }
    }

    private fun mapSavedItems(items: List<SavesListItem>) {
        // postValue hands the value to the main thread, so observers see it asynchronously rather
        // than within this callback.
        selectedItems.postValue(mealPlanSavesRepository.markMealPlanStates(items))
    }

    private fun setSavingStarted(disposable: Disposable) {
        // Uses the inherited loading flag for progress; onSaveSuccess and onSaveError reset it.
        mutableIsLoading.postValue(true)
    }

    private fun onSaveSuccess() {
        mutableIsLoading.postValue(false)
        saveCompleted.postValue(Unit)
    }

    private fun onSaveError(throwable: Throwable) {
        mutableIsLoading.postValue(false)
        Timber.e(throwable, "Unable to save items to meal plan")
    }

    override fun onCleared() {
        saveDisposable?.dispose()
        super.onCleared()
    }

    fun saveSelectedToMealPlan() {
        // doOnSubscribe sits before subscribeOnIoCompletable, so the loading flag is posted as
        // soon as the chain is subscribed. The success and error callbacks run on the main thread.
        val disposable = mealPlanSavesRepository.saveToMealPlan()
            .doOnSubscribe { disposable -> setSavingStarted(disposable) }
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .subscribe({ onSaveSuccess() }, { onSaveError(it) })
        // The inherited compositeDisposable holds the subscription, so it is disposed along with
        // the base class's other work.
        compositeDisposable.add(disposable)
    }

    fun toggleClassSelection(item: SavesListItem) {
        // The current value can be null before the first items arrive. In that case the selection
        // returns null, and publishItems posts no list but still refreshes the selection flag.
        publishItems(mealPlanSavesRepository.toggleClass(selectedItemsLiveData.value, item))
    }

    fun toggleRecipeSelection(item: SavesListItem) {
        publishItems(mealPlanSavesRepository.toggleRecipe(selectedItemsLiveData.value, item))
    }

    /**
     * A null list leaves the shown items unchanged. The has-selections flag is posted on every
     * call.
     */
    fun publishItems(items: List<SavesListItem>?) {
        items?.let { selectedItems.postValue(it) }
        isSaving.postValue(mealPlanSavesRepository.hasSelections())
    }

    fun setSortOrder(order: SortOrder) {
        // An unchanged order is not reposted, so observers of mutableSortOrder get no redundant
        // emission. The check reads the last applied value, so a post still pending is not seen.
        if (this.mutableSortOrder.value != order) {
            mutableSortOrder.postValue(order)
        }
    }

    fun trackSaveCancel() = myMealPlanSavesTrackingManager.trackAddSavedRecipesToMealPlanClick()
}

/*
 * Backs the meal-plan browse screen: it loads a landing page from the repository, using an id read
 * from remote config, and exposes that page and the repository's loading flag as read-only
 * LiveData. When a load fails, the error's message goes into a private holder. User actions
 * (filter changes, topic taps, plan taps) are reported to the analytics object and turned into
 * values set on the navigator's filtered-plan or curated-plan events. Each Rx subscription is
 * added to compositeDisposable. Construction subscribes to loading first and then starts the first
 * load.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.BrowseMealPlanRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMain
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMain
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents
import com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan.FilteredMealPlanItem
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

class BrowseMealPlanViewModel(
    private val browseMealPlanRepository: BrowseMealPlanRepository,
    private val mealPlanCategoryNavigator: MealPlanEvents,
    private val configProvider: ConfigRepository,
    private val trackingManager: MealPlanAnalytics
) : BaseViewModel() {

    /**
     * Only this class writes these mutable holders, and callers read them through contentLiveData
     * and loadingLiveData.
     */
    private val browseContent = MutableLiveData<LandingPageModel>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Set only by onContentError and never read in this class.
     */
    private val errorMessage2 = MutableLiveData<String>()
    val contentLiveData: LiveData<LandingPageModel>
        get() = browseContent
    val loadingLiveData: LiveData<Boolean>
        get() = loadingState

    init {
        // The loading subscription is registered before the first load starts, so loading changes
        // are already observed when that load begins.
        compositeDisposable.add(
            browseMealPlanRepository.getLoading().observeOnMain()
                .subscribe({
                    onLoadingChanged(it)
                }, {
                    // An error on the loading stream is only logged, and loadingState keeps its
                    // last value.
                    logError(it)
                })
        )
        loadLandingPage()
    }

    private fun onContentLoaded(content: LandingPageModel) {
        // LiveData.setValue must be called on the main thread, so this must be reached from a
        // main-thread callback.
        this.browseContent.value = content
    }

    private fun onContentError(error: Throwable) {
        errorMessage2.value = error.localizedMessage
    }

    private fun onLoadingChanged(e: Boolean) {
        this.loadingState.value = e
    }

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    /**
     * Tracking runs even when filters is null, but only a non-null set posts a filtered-plan item.
     * That item carries just the applied filters, with empty search fields and no sticky filters.
     */
    fun applyFilters(filters: Set<Filter>?) {
        trackingManager.selectFilters()
        trackUserAction()
        filters?.apply {
            mealPlanCategoryNavigator.filteredPlanEvent.value =
                FilteredMealPlanItem(
                    searchUrl = "",
                    query = "",
                    stickyFilters = setOf(),
                    appliedFilters = filters,
                    topicName = ""
                )
        }
    }

    fun openTopic(topicName: String, topicIndex: Int) {
        // Does nothing, not even tracking, until content has loaded. After that, topicIndex must
        // lie within topics.items, and only a Topic entry posts an event, with that topic's
        // filters as the sticky filters.
        browseContent.value?.apply {
            trackUserAction()
            when (val clickedItem = this.topics?.items?.get(topicIndex)) {
                is LandingPageModel.ContentItem.Topic -> mealPlanCategoryNavigator.filteredPlanEvent.value =
                    FilteredMealPlanItem(
                        searchUrl = clickedItem.searchUrl,
                        query = clickedItem.query,
                        stickyFilters = clickedItem.filters.toSet(),
                        appliedFilters = setOf(),
                        topicName = topicName

                    )
                else -> {}
            }
        }
    }

    fun onMealPlanClicked(item: LandingPageModel.ContentItem, position: Int, moduleName: String) {
        // Only curated plans are tracked and opened by their id; any other type is logged and
        // ignored.
        when (item) {
            is LandingPageModel.ContentItem.CuratedMealPlan -> {
                trackPlanSelected(position, moduleName)
                // The curated plan is opened by its id alone, and moduleName is reported only as
                // the tracked plan name.
                mealPlanCategoryNavigator.curatedPlanEvent.value = item.id
            }
            else -> {
                Timber.wtf(Throwable("Bad Meal Plan"), "Unknown meal-plan type: ${item.id}")
            }
        }
    }

    fun loadLandingPage() {
        // If any link in this config chain is null, an empty id is used, and that id is still
        // passed to the repository.
        val landingPageId = configProvider.getPresentationBlocking()
            ?.remoteConfig
            ?.mealPlanning
            ?.landingPage?.id ?: ""

        compositeDisposable.add(
            browseMealPlanRepository
                .loadLandingPage(landingPageId = landingPageId)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        onContentLoaded(it)
                    },
                    {
                        // A failed load only fills the private error holder, so contentLiveData
                        // keeps its previous value.
                        onContentError(it)
                    }
                )
        )
    }

    fun trackScreenView() {
        trackingManager.openFilters()
    }

    fun trackPlanSelected(index: Int, planTitle: String) {
        trackingManager.viewMealPlan(
            position = index,
            mealPlanName = planTitle,
            locUrl = AnalyticsConstants.MealPlanning.PageData.PageName.MealPlanBrowse.value
        )
    }

    fun trackNavigationBack() {
        trackingManager.trackBrowseView()
    }

    fun trackUserAction() {
        trackingManager.trackViewTopics()
    }

    /**
     * Posts a filtered-plan item with every field empty, whereas applyFilters sends the chosen
     * filters.
     */
    fun openFilteredMealPlan() {
        mealPlanCategoryNavigator.filteredPlanEvent.value =
            FilteredMealPlanItem(
                searchUrl = "",
                query = "",
                stickyFilters = setOf(),
                appliedFilters = setOf(),
                topicName = ""
            )
    }
}

/*
 * Exposes the meal plan screen's navigation event streams and a one-shot onboarding event, and
 * turns tab selections into analytics calls on MealPlanAnalytics. selectTab sends the tab click
 * event, then the page view, then the tab view event, while reselectTab skips the click event.
 * Every My Meal Plan call reads two counts from the repository's current cached plan value, so the
 * reported numbers follow whatever plan is cached at that moment. Onboarding depends on a stored
 * preference flag that is set the first time it is checked.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan

import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.MealPlanning.PageData.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanTab.BROWSE
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanTab.MY_MEAL_PLAN
import com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan.FilteredMealPlanItem
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class MealPlanViewModel(
    private val preferencesUtils: SharedPreferencesUtils,
    private val mealPlanCategoryNavigator: MealPlanEvents,
    private val trackingManager: MealPlanAnalytics,
    private val myMealPlanRepository: MealPlanRepository
) : BaseViewModel() {

    /**
     * These four streams are read once, at construction, from the navigator passed in, so
     * observers of this view model get the navigator's tab, title and filtered-plan events.
     */
    val browseEvents: SingleLiveEvent<Unit> = mealPlanCategoryNavigator.browseTabEvent
    val myMealPlanEvents: SingleLiveEvent<Unit> = mealPlanCategoryNavigator.myPlanTabEvent
    val titleEvents: SingleLiveEvent<String> = mealPlanCategoryNavigator.curatedPlanEvent
    val filteredMealPlanEvents: SingleLiveEvent<FilteredMealPlanItem> = mealPlanCategoryNavigator.filteredPlanEvent
    /**
     * Kept private and mutable so only this class can post; outside code sees it through
     * onBoardingEvents as plain LiveData.
     */
    private val onBoardingEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onBoardingEvents: LiveData<Unit>
        get() = onBoardingEvent

    /**
     * Marks the preference as viewed on the first check, so it returns true at most once per
     * stored flag. Example: flag false on a normal build, so it stores true and returns true; the
     * next call reads true and returns false.
     */
    private fun shouldShowOnBoarding(): Boolean {
        val mealPlanOnBoardingShown =
            preferencesUtils.getBoolean("KEY_MEAL_PLAN_ON_BOARDING_VIEWED")

        if (!mealPlanOnBoardingShown) {
            preferencesUtils.putBoolean("KEY_MEAL_PLAN_ON_BOARDING_VIEWED", true)
        }

        // The flag is written before the automation check, so an automation build still records
        // onboarding as viewed without ever showing it.
        return !mealPlanOnBoardingShown && !BuildVariant.isAutomationBuild()
    }

    /**
     * Passes the cached plan's countDateAssets and countUnscheduled results, each read straight
     * from the repository's current cached value.
     */
    fun trackMyMealPlanView() {
        trackingManager.trackMyMealPlanView(
            myMealPlanRepository.getCachedPlan().value.countDateAssets(),
            myMealPlanRepository.getCachedPlan().value.countUnscheduled()
        )
    }

    fun selectTab(tab: MealPlanTab) {
        updateTabHeader(tab)
        trackTabPageView(tab)
        navigateToTab(tab)
    }

    /**
     * Same as selectTab, but without the tab click event.
     */
    fun reselectTab(tab: MealPlanTab) {
        trackTabPageView(tab)
        navigateToTab(tab)
    }

    /**
     * Sends only the view event for each tab; BROWSE needs no plan data, while MY_MEAL_PLAN reads
     * counts from the cached plan.
     */
    fun navigateToTab(tab: MealPlanTab) {
        when (tab) {
            BROWSE -> {
                trackingManager.trackBrowseView()
            }
            MY_MEAL_PLAN -> {
                trackMyMealPlanView()
            }
        }
    }

    fun trackTabPageView(tab: MealPlanTab) {
        val pageName = when (tab) {
            BROWSE -> PageName.MealPlanBrowse.value
            MY_MEAL_PLAN -> PageName.MyMealPlan.value
        }

        trackingManager.trackPage(pageName)
    }

    fun updateTabHeader(tab: MealPlanTab) {
        when (tab) {
            BROWSE -> {
                trackingManager.trackBrowseMealPlansClick()
            }
            MY_MEAL_PLAN -> {
                trackingManager.trackMyMealPlanClick()
            }
        }
    }

    /**
     * Checking has a side effect, since shouldShowOnBoarding writes the preference. postNull suits
     * the Unit payload because observers only need the signal.
     */
    fun showOnBoardingIfNeeded() {
        if (shouldShowOnBoarding()) {
            onBoardingEvent.postNull()
        }
    }

    /**
     * MY_MEAL_PLAN page data carries the same two cached-plan counts that trackMyMealPlanView
     * reports.
     */
    fun getTabAnalytics(tab: MealPlanTab): AnalyticsPageData {
        return when (tab) {
            BROWSE -> trackingManager.browsePageData()
            MY_MEAL_PLAN -> {
                trackingManager.myMealPlanPageData(
                    myMealPlanRepository.getCachedPlan().value.countDateAssets(),
                    myMealPlanRepository.getCachedPlan().value.countUnscheduled()
                )
            }
        }
    }
}

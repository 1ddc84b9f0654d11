/*
 * Works out which tabs the meal-plan saves picker shows from the saved items it inherits from
 * SavedItemsViewModel. Each new items value is scanned for recipe-like and class types. The
 * resulting list is posted to tabsLiveData, with recipes always ahead of classes.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddRecipesFromSavesAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.SavedItemsViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import io.reactivex.Observable

class MealPlanSavesTabsViewModel(
    private val myMealPlanSavesTrackingManager: AddRecipesFromSavesAnalytics,
    itemStateRepository: SavedStateRepository,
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
     * Rebuilt in full on every items change, so a tab disappears once its last matching item is
     * gone.
     */
    private val tabsData = MediatorLiveData<List<MealPlanSavesTabsAdapter.Tabs>>()

    val tabsLiveData: LiveData<List<MealPlanSavesTabsAdapter.Tabs>> = tabsData

    override fun isRecipeHeaderEnabled(): Boolean = false

    init {
        // The MediatorLiveData is passed to buildTabs explicitly and only receives values while
        // tabsLiveData has an active observer.
        tabsData.addSource(
            items,
        ) { savedItems -> buildTabs(tabsData, savedItems) }
    }

    private fun buildTabs(
        tabsData: MediatorLiveData<List<MealPlanSavesTabsAdapter.Tabs>>,
        items: List<SavesListItem>,
    ) {
        val tabs = mutableListOf<MealPlanSavesTabsAdapter.Tabs>()
        // Three type strings count as recipes. For example, items typed "class" and
        // "imported-recipe" produce [RECIPES, CLASSES].
        val containsRecipes = items.firstOrNull {
            (it as SavesListItem.SaveItemEntry?)?.item?.item?.type in listOf("recipe", "fn-user", "imported-recipe")
        } != null
        // Only the exact type "class" opens the classes tab. Other types add no tab.
        val containsClasses = items.firstOrNull { (it as SavesListItem.SaveItemEntry?)?.item?.item?.type == "class" } != null
        if (containsRecipes) tabs.add(MealPlanSavesTabsAdapter.Tabs.RECIPES)
        if (containsClasses) tabs.add(MealPlanSavesTabsAdapter.Tabs.CLASSES)
        // An empty items list posts an empty tab list rather than leaving the previous tabs in
        // place.
        tabsData.postValue(tabs)
    }

    /**
     * Forwards to the add-recipes-from-saves analytics tracker for the view event.
     */
    fun trackSavesView() = myMealPlanSavesTrackingManager.trackAddRecipesFromSavesView()
}

package com.fenbevex.android.foodnetwork.app.di.koin

import android.content.Context

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddToMealPlanAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.PersonalRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedItemsRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.MyMealPlanViewModel
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.format.MealPlanColors
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.format.ScheduleTypeLabels
import com.fenbevex.android.foodnetwork.repositories.ShareMyMealPlanRepository
import com.fenbevex.android.foodnetwork.util.DateUtils
import com.fenbevex.android.foodnetwork.util.FeedbackEmailBuilder
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MyMealPlanViewModelDefinition : Function2<Scope, DefinitionParameters, MyMealPlanViewModel> {

    /**
     * ScheduleTypeLabels and the colors from MealPlanColors.getBackgroundColors are not Koin
     * definitions, so they are made anew each time invoke runs, and Context is looked up once per
     * helper. RecipeTypesParameters is a Function0 that Koin calls during resolution, producing a
     * fresh parameter set for each lookup. Whether that yields a new repository depends on how
     * SavedItemsRepository is registered.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = MyMealPlanViewModel(
        scope.get(DeviceSessionProvider::class),
        scope.get(MealPlanRepository::class),
        scope.get(MealPlanEvents::class),
        scope.get(AddToMealPlanAnalytics::class),
        scope.get(PersonalRecipeAnalytics::class),
        scope.get(ImportedRecipeAnalytics::class),
        scope.get(MealPlanAnalytics::class),
        scope.get(ShareMyMealPlanRepository::class),
        scope.get(ShoppingListRepository::class),
        scope.get(DateUtils::class),
        scope.get(AnalyticsPersistentDataManager::class),
        scope.get(FeedbackEmailBuilder::class),
        scope.get(SavedItemsRepository::class, parameters = RecipeTypesParameters),
        ScheduleTypeLabels(context = scope.get(Context::class)),
        MealPlanColors.getBackgroundColors(context = scope.get(Context::class)),
        scope.get(SharedPreferencesUtils::class)
    )
}

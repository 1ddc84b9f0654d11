package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.mealplanning.PersonalRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.ImageUploadRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.network.repositories.universalsaves.UniversalSavesRepository
import com.fenbevex.android.foodnetwork.activities.universalsaves.ImportedRecipeViewModel
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler

import org.koin.core.parameter.a
import org.koin.core.scope.Scope

object ImportedRecipeViewModelDefinition : Function2<Scope, a, ImportedRecipeViewModel> {

    /**
     * Sixteen positional dependencies, so reordering them must follow ImportedRecipeViewModel's
     * constructor exactly. The meal plan dependency is requested as MealPlanRepositoryHub, whereas
     * MyMealPlanViewModel asks for MealPlanRepository. Both share DeviceSessionProvider,
     * ShoppingListRepository and AnalyticsPersistentDataManager requests. Nothing here depends on
     * the parameter set.
     */
    override fun invoke(scope: Scope, parameterSet: a) = ImportedRecipeViewModel(
        scope.f(DeviceSessionProvider::class),
        scope.f(UniversalSavesRepository::class),
        scope.f(ShareRecipeRepository::class),
        scope.f(PersonalRecipeAnalytics::class),
        scope.f(ImportedRecipeAnalytics::class),
        scope.f(SystemUtils::class),
        scope.f(SessionUtils::class),
        scope.f(RecipeSaveAnalytics::class),
        scope.f(ImageUploadRepository::class),
        scope.f(SharingHandler::class),
        scope.f(ShareContentBuilder::class),
        scope.f(ShoppingListRepository::class),
        scope.f(MealPlanRepositoryHub::class),
        scope.f(AnalyticsPersistentDataManager::class),
        scope.f(SavedStateRepository::class),
        scope.f(ConfigRepository::class)
    )
}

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

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Can be used directly as a Koin definition because it implements the scope-plus-parameters
 * function type that Koin definitions have.
 */
object ImportedRecipeViewModelDefinition : Function2<Scope, DefinitionParameters, ImportedRecipeViewModel> {

    /**
     * Arguments are positional, so their order must follow the constructor. If any of these types
     * has no Koin definition reachable from the scope, the lookup throws and no view model is
     * created.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = ImportedRecipeViewModel(
        scope.get(DeviceSessionProvider::class),
        scope.get(UniversalSavesRepository::class),
        scope.get(ShareRecipeRepository::class),
        scope.get(PersonalRecipeAnalytics::class),
        scope.get(ImportedRecipeAnalytics::class),
        scope.get(SystemUtils::class),
        scope.get(SessionUtils::class),
        scope.get(RecipeSaveAnalytics::class),
        scope.get(ImageUploadRepository::class),
        scope.get(SharingHandler::class),
        scope.get(ShareContentBuilder::class),
        scope.get(ShoppingListRepository::class),
        scope.get(MealPlanRepositoryHub::class),
        scope.get(AnalyticsPersistentDataManager::class),
        scope.get(SavedStateRepository::class),
        scope.get(ConfigRepository::class)
    )
}

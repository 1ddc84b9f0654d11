/*
 * Builds RecipeDetailViewModel for Koin from twenty-two constructor arguments. Twenty-one come
 * from the calling scope. The RecipeDetailAnalyticsRepository comes from a named recipe detail
 * scope, which invoke opens or reuses first, so that one dependency can live in a scope separate
 * from the caller's. Nothing is cached in the object, and every call builds a new ViewModel.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.ecommerce.ShopAnalytics
import com.veltavo.fnplus.shared.analytics.features.details.IngredientPeekAnalytics
import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.analytics.features.reviews.RecipeDetailAnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics
import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub
import com.veltavo.fnplus.shared.network.repositories.notes.NotesRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailViewModel
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import com.fenbevex.android.foodnetwork.repositories.RecipeDetailsNavRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin-compatible factory for creating RecipeDetailViewModel instances.
 *
 * Provides all required dependencies from the appropriate scopes:
 * - Core dependencies from application scope
 * - Feature-specific dependencies from recipe detail scope
 */
object RecipeDetailViewModelFactory :
    Function2<Scope, DefinitionParameters, RecipeDetailViewModel> {
    /**
     * The scope lookup uses a fixed id. The first call creates the scope under the named
     * qualifier, and later calls get that same scope back. A definition scoped there therefore
     * yields one instance shared by every RecipeDetailViewModel built while the scope stays open.
     * The repository is resolved before any other argument, so a missing definition there fails
     * the call before the twenty-one `scope` lookups run. `parameters` is unused, hence the
     * suppression.
     */
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: DefinitionParameters
    ): RecipeDetailViewModel {
        // Get the recipe detail scope to access RecipeDetailAnalyticsRepository
        val recipeDetailScope = scope.getKoin()
            .getOrCreateScope("recipe_detail_scope_id", org.koin.core.qualifier.named("recipe_detail_scope_name"))
            .getScope("recipe_detail_scope_id")

        // Get RecipeDetailAnalyticsRepository from the scope
        val recipeDetailAnalyticsRepository = recipeDetailScope.get<RecipeDetailAnalyticsRepository>(
            RecipeDetailAnalyticsRepository::class, null, null
        )

        // Arguments follow the constructor order. The scoped repository is the nineteenth of
        // twenty-two, between AnalyticsPersistentDataManager and IngredientPeekAnalytics. The
        // remaining lookups run left to right, each with a null qualifier and null parameters, so
        // only default unqualified definitions match, and the first missing definition stops
        // construction.
        return RecipeDetailViewModel(
            scope.get(ITKRoomDatabase::class, null, null),
            scope.get(NotesRepository::class, null, null),
            scope.get(RecipeRepository::class, null, null),
            scope.get(SavedStateRepository::class, null, null),
            scope.get(DeviceSessionProvider::class, null, null),
            scope.get(ShareRecipeRepository::class, null, null),
            scope.get(ShareContentBuilder::class, null, null),
            scope.get(SharingHandler::class, null, null),
            scope.get(AnalyticsRepository::class, null, null),
            scope.get(RecipeAnalyticsTracker::class, null, null),
            scope.get(CreateReviewAnalytics::class, null, null),
            scope.get(RecipeEnhancedTracker::class, null, null),
            scope.get(ConfigRepository::class, null, null),
            scope.get(ShoppingListRepository::class, null, null),
            scope.get(ShoppingListTrackingManager::class, null, null),
            scope.get(MealPlanRepositoryHub::class, null, null),
            scope.get(RecipeDetailsNavRepository::class, null, null),
            scope.get(AnalyticsPersistentDataManager::class, null, null),
            recipeDetailAnalyticsRepository,
            scope.get(IngredientPeekAnalytics::class, null, null),
            scope.get(NewRelicReporter::class, null, null),
            scope.get(ShopAnalytics::class, null, null)
        )
    }
}

/*
 * Builds a MealPlanSavesListViewModel for Koin from a set of item types passed as a parameter. The
 * toolbar controller and the named delete confirmations come from the saves scope, which is opened
 * here if absent and is the same scope the SavedItemsViewModel and SavesListViewModel definitions
 * use. Everything else comes from the calling scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.mealplan.saves.MealPlanSavesListViewModel
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MealPlanSavesListViewModelDefinition : Function2<Scope, DefinitionParameters, MealPlanSavesListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MealPlanSavesListViewModel {
        val (types: Set<String>) = parameters
        // Despite its name this holds the saves Scope itself, and each use below looks that same
        // scope up again by its id.
        val scopeId = scope.getKoin()
            .getOrCreateScope("saves_scope_id", named("saves_scope"))
        return MealPlanSavesListViewModel(
            toolbarController = scopeId.getScope("saves_scope_id").get<SavesToolbarController>(),
            deleteCardConfirmations = scopeId.getScope("saves_scope_id").get(named("DELETE_CONFIRMATIONS_SUBJECT")),
            myMealPlanSavesTrackingManager = scope.get(),
            itemStateRepository = scope.get(),
            mealPlanSavesRepository = scope.get(),
            itemTypes = types,
            repository = scope.get { parametersOf(types) },
            analyticsManager = scope.get(),
            analyticsRepository = scope.get(),
            onBoardingVariantRepository = scope.get(),
            sharedPreferencesUtils = scope.get(),
            unifiedConfigPresentationProvider = scope.get(),
            universalSavesTrackingManager = scope.get()
        )
    }
}

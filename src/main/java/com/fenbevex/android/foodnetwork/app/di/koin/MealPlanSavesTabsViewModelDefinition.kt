package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.mealplan.saves.MealPlanSavesTabsViewModel
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Definition of the MealPlanSavesTabsViewModel. The toolbar controller and the delete
 * confirmations subject are resolved from the saves scope.
 */
internal val MealPlanSavesTabsViewModelDefinition: Scope.(DefinitionParameters) -> MealPlanSavesTabsViewModel = {
    val tags: Set<String> = it.component1()
    val savesScope =
        getKoin()
            .getOrCreateScope("saves_scope_id", named("saves_scope"))
    val toolbarController = savesScope.getScope("saves_scope_id").get<SavesToolbarController>()
    MealPlanSavesTabsViewModel(
        get(),
        get(),
        tags,
        get(parameters = TypesParametersProvider(tags)),
        toolbarController,
        savesScope.getScope("saves_scope_id").get(named("DELETE_CONFIRMATIONS_SUBJECT")),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}

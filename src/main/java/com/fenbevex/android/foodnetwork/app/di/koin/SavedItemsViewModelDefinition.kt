/*
 * Builds a SavedItemsViewModel for Koin from a set of item types passed as a parameter. It opens
 * the saves scope if needed and takes the toolbar controller and the named delete confirmations
 * from it, as MealPlanSavesListViewModelDefinition does. The repository is resolved from the
 * calling scope with the types forwarded as its parameter.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.SavedItemsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SavedItemsViewModelDefinition : Function2<Scope, DefinitionParameters, SavedItemsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SavedItemsViewModel {
        val (types: Set<String>) = parameters
        // getOrCreateScope returns the saves scope that is already open, so repeated calls reuse
        // it instead of failing on a duplicate id.
        val savesScope = scope.getKoin().getOrCreateScope("saves_scope_id", named("saves_scope"))
        return SavedItemsViewModel(
            itemTypes = types,
            toolbarController = savesScope.getScope("saves_scope_id").get<SavesToolbarController>(),
            deleteCardConfirmations = savesScope.getScope("saves_scope_id").get(named("DELETE_CONFIRMATIONS_SUBJECT")),
            repository = scope.get { parametersOf(types) },
            itemStateRepository = scope.get(),
            analyticsManager = scope.get(),
            analyticsRepository = scope.get(),
            onBoardingVariantRepository = scope.get(),
            sharedPreferencesUtils = scope.get(),
            unifiedConfigPresentationProvider = scope.get(),
            universalSavesTrackingManager = scope.get()
        )
    }
}

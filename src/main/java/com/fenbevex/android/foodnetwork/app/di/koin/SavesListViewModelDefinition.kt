/*
 * Builds a SavesListViewModel for Koin from a set of item types passed as a parameter. Unlike the
 * other saves definitions, it takes only the toolbar controller from the saves scope, which it
 * opens if needed, and it takes no delete confirmations.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesListViewModel
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SavesListViewModelDefinition : Function2<Scope, DefinitionParameters, SavesListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SavesListViewModel {
        val (types: Set<String>) = parameters
        // The types reach the view model only through the repository, which is resolved with them
        // as its parameter.
        return SavesListViewModel(
            toolbarController = scope.getKoin()
                .getOrCreateScope("saves_scope_id", named("saves_scope"))
                .getScope("saves_scope_id")
                .get<SavesToolbarController>(),
            repository = scope.get { parametersOf(types) },
            onBoardingVariantRepository = scope.get(),
            analyticsManager = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}

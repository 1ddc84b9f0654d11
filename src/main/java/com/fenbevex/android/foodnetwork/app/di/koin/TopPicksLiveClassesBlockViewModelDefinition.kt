/*
 * Produces a TopPicksLiveClassesBlockViewModel that needs no dependencies, so neither the scope
 * nor the parameters are used, and each call returns a new instance.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksLiveClassesBlockViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TopPicksLiveClassesBlockViewModelDefinition : Function2<Scope, DefinitionParameters, TopPicksLiveClassesBlockViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TopPicksLiveClassesBlockViewModel {
        return TopPicksLiveClassesBlockViewModel()
    }
}

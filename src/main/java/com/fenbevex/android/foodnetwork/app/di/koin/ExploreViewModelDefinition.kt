/*
 * Creates an ExploreViewModel for Koin with its two tracking managers resolved from the calling
 * scope. The definition parameters are accepted but never read.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExploreViewModelDefinition : Function2<Scope, DefinitionParameters, ExploreViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters) =
        ExploreViewModel(
            exploreTrackingManager = scope.get(),
            homeTrackingManager = scope.get()
        )
}

/*
 * Builds a SkillIndexViewModel for Koin from two dependencies resolved in the given scope. Named
 * arguments fix which parameter each lookup fills, and the definition parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.skillindex.SkillIndexViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SkillIndexViewModelDefinition : (Scope, DefinitionParameters) -> SkillIndexViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SkillIndexViewModel {
        return SkillIndexViewModel(
            skillsTrackingManager = scope.get(),
            skillRepository = scope.get(),
        )
    }
}

/*
 * Builds a SkillDetailViewModel for Koin from the scope's skill repository and skills tracking
 * manager. Each type is inferred from its named constructor parameter, and the definition
 * parameters go unused.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.skilldetail.SkillDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SkillDetailViewModelDefinition : (Scope, DefinitionParameters) -> SkillDetailViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SkillDetailViewModel {
        return SkillDetailViewModel(
            skillRepository = scope.get(),
            skillsTrackingManager = scope.get(),
        )
    }
}

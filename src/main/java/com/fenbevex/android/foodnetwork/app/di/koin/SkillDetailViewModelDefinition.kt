package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.skilldetail.SkillDetailViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object SkillDetailViewModelDefinition : (Scope, a) -> SkillDetailViewModel {
    override fun invoke(scope: Scope, parameters: a): SkillDetailViewModel {
        // Both dependencies are resolved from the scope by type; the passed parameters are never
        // read.
        return SkillDetailViewModel(
            skillRepository = scope.get(),
            skillsAnalyticsTracker = scope.get(),
        )
    }
}

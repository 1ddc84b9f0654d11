package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.skillindex.SkillIndexViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object SkillIndexViewModelDefinition : (Scope, a) -> SkillIndexViewModel {
    override fun invoke(scope: Scope, parameters: a): SkillIndexViewModel {
        // Named arguments keep each dependency tied to its parameter; both come from the scope and
        // the passed parameters are unused.
        return SkillIndexViewModel(
            skillsAnalyticsTracker = scope.get(),
            skillRepository = scope.get(),
        )
    }
}

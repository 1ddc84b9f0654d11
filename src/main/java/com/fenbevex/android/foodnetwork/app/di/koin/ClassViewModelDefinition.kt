/*
 * Builds a ClassViewModel by resolving each of its six dependencies from the Koin scope at the
 * moment the definition runs, so every call yields a new view model wired to whatever instances
 * the scope holds then.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.fenbevex.android.foodnetwork.activities.classes.ClassViewModel
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, DefinitionParameters, T> gives the object the same type as a Koin
 * definition lambda, Scope.(DefinitionParameters) -> T, so it can be used wherever such a lambda
 * is expected.
 */
object ClassViewModelDefinition : Function2<Scope, DefinitionParameters, ClassViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClassViewModel {
        // The parameters argument is not read, and if any type below has no Koin definition,
        // scope.get throws and no view model is built.
        return ClassViewModel(
            classRepository = scope.get<CollectionItemRepository>(),
            classProgressRepository = scope.get<ProgressRepository>(),
            classStatusRepository = scope.get<ClassExperienceRepository>(),
            analyticsRepository = scope.get<AnalyticsRepository>(),
            analyticsService = scope.get<AnalyticsService>(),
            newRelicReporter = scope.get<NewRelicReporter>()
        )
    }
}

/*
 * Builds a ScheduleViewModel for Koin from seven dependencies resolved in the given scope and
 * ignores the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.classes.schedule.ScheduleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScheduleViewModelDefinition : (Scope, DefinitionParameters) -> ScheduleViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScheduleViewModel {
        // Each scope.get() infers its type from the named constructor parameter it fills. The
        // construction fails if any of the seven types has no binding reachable from this scope.
        return ScheduleViewModel(
            apiService = scope.get(),
            classStatusRepository = scope.get(),
            unifiedConfigPresentationProvider = scope.get(),
            reminderRepository = scope.get(),
            analyticsManager = scope.get(),
            analyticsRepository = scope.get(),
            newRelicReporter = scope.get(),
        )
    }
}

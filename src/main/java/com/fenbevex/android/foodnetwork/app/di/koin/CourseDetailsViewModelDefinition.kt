/*
 * Creates a CourseDetailsViewModel for Koin from a course link passed as the only read parameter,
 * and resolves every service it needs from the calling scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CourseDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, CourseDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CourseDetailsViewModel {
        // Only the first parameter is read, and any extra values passed in are ignored.
        val (courseLink: String) = parameters
        return CourseDetailsViewModel(
            courseLink = courseLink,
            unifiedApiService = scope.get(),
            sessionUtils = scope.get(),
            sharingHandler = scope.get(),
            shareTextUtils = scope.get(),
            stateRepository = scope.get(),
            analyticsService = scope.get(),
            courseTrackingManager = scope.get()
        )
    }
}

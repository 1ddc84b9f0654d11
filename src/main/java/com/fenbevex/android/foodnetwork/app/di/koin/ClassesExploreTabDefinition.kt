/*
 * Builds a ClassesExploreTab for Koin and pulls all eighteen constructor dependencies from the
 * given scope; the definition parameters are not read.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesExploreTab
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * An object that matches Koin's definition function shape, so a module can be handed this single
 * instance in place of a lambda.
 */
internal object ClassesExploreTabDefinition : (Scope, DefinitionParameters) -> ClassesExploreTab {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClassesExploreTab {
        // Each scope.get() takes its type from the named parameter it fills, so the order here
        // does not matter. A missing binding for any one type makes the whole construction fail.
        return ClassesExploreTab(
            apiService = scope.get(),
            classStatusRepository = scope.get(),
            unifiedApiService = scope.get(),
            configPresentationProvider = scope.get(),
            userSession = scope.get(),
            systemUtils = scope.get(),
            sessionUtils = scope.get(),
            itemStateRepository = scope.get(),
            homeTrackingManager = scope.get(),
            trackingManager = scope.get(),
            exploreTrackingManager = scope.get(),
            analyticsRepository = scope.get(),
            progressWatchManager = scope.get(),
            skillsTrackingManager = scope.get(),
            landingTabUtils = scope.get(),
            progressProvider = scope.get(),
            newRelicReporter = scope.get(),
            appStartTimeCustomEvent = scope.get()
        )
    }
}

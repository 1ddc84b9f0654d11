package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesExploreTab
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClassesExploreTabDefinition : (Scope, DefinitionParameters) -> ClassesExploreTab {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClassesExploreTab {
        // Every dependency is resolved from the scope by the type of the named parameter it fills,
        // so each of those types needs a binding there or building the tab fails. Passed
        // parameters are ignored.
        return ClassesExploreTab(
            contentApi = scope.get(),
            classExperienceRepository = scope.get(),
            fnPlusApi = scope.get(),
            configRepository = scope.get(),
            gdsPlaybackRepository = scope.get(),
            systemUtils = scope.get(),
            sessionUtils = scope.get(),
            savedStateRepository = scope.get(),
            homeLandingAnalytics = scope.get(),
            classesTrackingManager = scope.get(),
            exploreTrackingManager = scope.get(),
            userAuthInfoRepository = scope.get(),
            userIqProgressManager = scope.get(),
            skillsAnalyticsTracker = scope.get(),
            collectionItemFilter = scope.get(),
            videoProgressRepository = scope.get(),
            newRelicReporter = scope.get(),
            appStartTraceGroup = scope.get()
        )
    }
}

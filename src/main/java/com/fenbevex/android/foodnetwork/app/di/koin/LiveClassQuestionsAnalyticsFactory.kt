/*
 * Wraps the questions manager resolved from the Koin scope in live class questions analytics;
 * unlike most factories here, it takes no analytics service argument.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.analytics.managers.classes.LiveClassQuestionsAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveClassQuestionsAnalyticsFactory : ((Scope, DefinitionParameters) -> LiveClassQuestionsAnalytics) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): LiveClassQuestionsAnalytics =
        LiveClassQuestionsAnalytics(
            questionsManager = scope.get(),
        )
}

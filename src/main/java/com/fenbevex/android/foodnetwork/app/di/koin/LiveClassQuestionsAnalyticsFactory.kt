package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.analytics.managers.classes.LiveClassQuestionsAnalytics
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Depends only on the class details tracker, not on the analytics service directly.
 */
object LiveClassQuestionsAnalyticsFactory : ((Scope, a) -> LiveClassQuestionsAnalytics) {
    override operator fun invoke(scope: Scope, parameters: a): LiveClassQuestionsAnalytics =
        LiveClassQuestionsAnalytics(
            classDetailsAnalyticsTracker = scope.get(),
        )
}

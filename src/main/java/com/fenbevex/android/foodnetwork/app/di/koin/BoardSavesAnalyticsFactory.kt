package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.save.BoardSavesAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for analytics tracking for saves boards screens. */
internal object BoardSavesAnalyticsFactory : (Scope, DefinitionParameters) -> BoardSavesAnalytics {

    /**
     * Uses the same analytics service and repository pairing as the saves tracking managers, resolved
     * by type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BoardSavesAnalytics {
        return BoardSavesAnalytics(
            service = scope.get(),
            repository = scope.get()
        )
    }
}

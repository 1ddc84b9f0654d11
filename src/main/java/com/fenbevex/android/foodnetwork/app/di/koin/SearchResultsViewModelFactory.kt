package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.search.LandingPageAnalytics
import com.fenbevex.android.foodnetwork.fragments.search.SearchViewModel2
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Produces SearchViewModel2 (the search results page) from the search repository and the landing page analytics
 * only. `parameters` is ignored, and the argument order follows the constructor.
 */
object SearchResultsViewModelFactory :
    Function2<Scope, DefinitionParameters, SearchViewModel2> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SearchViewModel2 {
        return SearchViewModel2(
            scope.get(SearchRepository::class, null, null),
            scope.get(LandingPageAnalytics::class, null, null)
        )
    }
}

package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.search.SearchResultsTrackingManager
import com.fenbevex.android.foodnetwork.fragments.search.SearchResultsViewModel
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Produces SearchResultsViewModel from the search repository and the search results tracking
 * manager only. `parameters` is ignored, and the argument order follows the constructor.
 */
object SearchResultsViewModelFactory :
    Function2<Scope, DefinitionParameters, SearchResultsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SearchResultsViewModel {
        return SearchResultsViewModel(
            scope.get(SearchRepository::class, null, null),
            scope.get(SearchResultsTrackingManager::class, null, null)
        )
    }
}

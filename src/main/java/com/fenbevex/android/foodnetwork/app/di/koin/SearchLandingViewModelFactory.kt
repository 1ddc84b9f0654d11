/*
 * Builds SearchLandingViewModel for Koin from six dependencies resolved in the calling scope, with
 * no qualifier and no forwarded parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.activities.search.SearchLandingViewModel
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchLandingViewModelFactory : Function2<Scope, DefinitionParameters, SearchLandingViewModel> {
    /**
     * Unlike SearchViewModelFactory, this factory takes no initial tab, so `parameters` is never
     * read and callers need not pass any.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchLandingViewModel {
        // Lookups run left to right in constructor order. The first type without a definition
        // makes Koin throw before the ViewModel exists.
        return SearchLandingViewModel(
            scope.get(ContentApi::class, null, null),
            scope.get(ConfigRepository::class, null, null),
            scope.get(ITKRoomDatabase::class, null, null),
            scope.get(AnalyticsRepository::class, null, null),
            scope.get(SearchAnalytics::class, null, null),
            scope.get(AnalyticsService::class, null, null)
        )
    }
}

package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.search.SearchTrackingManager
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.activities.search.SearchLandingViewModel
import com.fenbevex.android.foodnetwork.api.services.ApiService
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Reads nothing from `parameters`, unlike SearchViewModelFactory, which takes an initial
 * SearchTab. The six arguments are positional, so their order must follow the
 * SearchLandingViewModel constructor's parameter list.
 */
object SearchLandingViewModelFactory : Function2<Scope, a, SearchLandingViewModel> {
    override fun invoke(scope: Scope, parameters: a): SearchLandingViewModel {
        return SearchLandingViewModel(
            scope.f(ApiService::class, null, null),
            scope.f(ConfigRepository::class, null, null),
            scope.f(ITKRoomDatabase::class, null, null),
            scope.f(AnalyticsRepository::class, null, null),
            scope.f(SearchTrackingManager::class, null, null),
            scope.f(AnalyticsService::class, null, null)
        )
    }
}

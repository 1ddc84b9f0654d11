/*
 * Builds SearchViewModel for Koin by combining twelve dependencies resolved from the calling scope
 * with a SearchTab. The injection site must pass that tab as its first parameter. The tab is read
 * before any lookup runs, then placed into the constructor call among the scope lookups.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelFactory : Function2<Scope, DefinitionParameters, SearchViewModel> {
    /**
     * Callers supply the tab with something like parametersOf(tab). If there is no first
     * parameter, or it is not a SearchTab, reading it fails and no dependency is resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchViewModel {
        // First definition parameter is the tab to open initially
        val initialTab = parameters.component1<SearchTab>()
        // The tab is the ninth of thirteen arguments, after AnalyticsService and before
        // PreferencesRepository. `parameters` is not forwarded to the lookups, so no dependency
        // sees the tab.
        return SearchViewModel(
            scope.get(ConfigRepository::class, null, null),
            scope.get(ContentApi::class, null, null),
            scope.get(ITKRoomDatabase::class, null, null),
            scope.get(SearchRepository::class, null, null),
            scope.get(SavedStateRepository::class, null, null),
            scope.get(AnalyticsRepository::class, null, null),
            scope.get(SearchAnalytics::class, null, null),
            scope.get(AnalyticsService::class, null, null),
            initialTab,
            scope.get(PreferencesRepository::class, null, null),
            scope.get(DeviceSessionProvider::class, null, null),
            scope.get(NewRelicReporter::class, null, null),
            scope.get(FnPlusApi::class, null, null)
        )
    }
}

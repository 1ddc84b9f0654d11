package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeTrackingManager
import com.veltavo.fnplus.shared.analytics.ontv.OnTvTrackingManager
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicTracker
import com.veltavo.fnplus.shared.network.RecipeRepository
import com.veltavo.fnplus.shared.network.SessionRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SaveRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoRepository
import com.fenbevex.android.foodnetwork.analytics.managers.AnalyticsManager
import com.fenbevex.android.foodnetwork.api.services.ApiService
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksViewModel
import com.fenbevex.android.foodnetwork.repositories.TopPicksRepository
import com.fenbevex.android.foodnetwork.repositories.TrendingSearchRepository
import com.fenbevex.android.foodnetwork.util.ExploreUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds TopPicksViewModel from nineteen dependencies, all taken from `scope`. `parameters` is
 * never read, so nothing passed at the injection site reaches the view model.
 */
object TopPicksViewModelFactory :
    Function2<Scope, DefinitionParameters, TopPicksViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): TopPicksViewModel {
        // The nineteen positional arguments must follow the TopPicksViewModel constructor order,
        // and any constructor change needs the matching insertion here. All nineteen `scope` calls
        // run on every invocation, including NewRelicReporter and NewRelicTracker side by side,
        // and three separate tracking managers.
        return TopPicksViewModel(
            scope.get(ApiService::class, null, null),
            scope.get(TrendingSearchRepository::class, null, null),
            scope.get(RecipeRepository::class, null, null),
            scope.get(ConfigRepository::class, null, null),
            scope.get(SessionRepository::class, null, null),
            scope.get(SystemUtils::class, null, null),
            scope.get(SessionUtils::class, null, null),
            scope.get(SaveRepository::class, null, null),
            scope.get(HomeTrackingManager::class, null, null),
            scope.get(AnalyticsRepository::class, null, null),
            scope.get(ExploreTrackingManager::class, null, null),
            scope.get(ExploreUtils::class, null, null),
            scope.get(DeveloperSettingsManager::class, null, null),
            scope.get(TopPicksRepository::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(VideoRepository::class, null, null),
            scope.get(NewRelicReporter::class, null, null),
            scope.get(NewRelicTracker::class, null, null),
            scope.get(OnTvTrackingManager::class, null, null)
        )
    }
}

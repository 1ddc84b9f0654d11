/*
 * Builds TopPicksViewModel for Koin by resolving each constructor dependency from the calling
 * scope. Lookups are by class with a null qualifier and null parameters, so only default
 * unqualified definitions match. The object keeps no state of its own, and every call builds a new
 * ViewModel. Whether the dependencies themselves are shared depends on how Koin's definitions for
 * them are declared.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksViewModel
import com.fenbevex.android.foodnetwork.repositories.NavigationAssetRepository
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition function type of Scope and DefinitionParameters, so it can be passed
 * wherever a definition is expected.
 */
object TopPicksViewModelFactory :
    Function2<Scope, DefinitionParameters, TopPicksViewModel> {
    /**
     * `parameters` is never read, so anything passed at the injection site is dropped. Lookups run
     * in argument order. If a type such as DeveloperSettingsManager has no definition, the earlier
     * ones are already resolved when Koin throws, and no ViewModel is returned. Two API clients
     * are both taken, ContentApi first and FnPlusApi third.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): TopPicksViewModel {
        // The nineteen positional arguments must follow the TopPicksViewModel constructor order,
        // and any constructor change needs the matching insertion here. All nineteen `scope` calls
        // run on every invocation, including NewRelicReporter and AppStartTraceGroup side by side,
        // and three separate tracking managers.
        return TopPicksViewModel(
            scope.get(ContentApi::class, null, null),
            scope.get(ClassExperienceRepository::class, null, null),
            scope.get(FnPlusApi::class, null, null),
            scope.get(ConfigRepository::class, null, null),
            scope.get(DeviceSessionProvider::class, null, null),
            scope.get(SystemUtils::class, null, null),
            scope.get(SessionUtils::class, null, null),
            scope.get(SavedStateRepository::class, null, null),
            scope.get(HomeLandingAnalytics::class, null, null),
            scope.get(AnalyticsRepository::class, null, null),
            scope.get(ExploreTrackingManager::class, null, null),
            scope.get(CollectionItemFilter::class, null, null),
            scope.get(DeveloperSettingsManager::class, null, null),
            scope.get(NavigationAssetRepository::class, null, null),
            scope.get(UserIqProgressManager::class, null, null),
            scope.get(VideoProgressRepository::class, null, null),
            scope.get(NewRelicReporter::class, null, null),
            scope.get(AppStartTraceGroup::class, null, null),
            scope.get(OnTvAnalytics::class, null, null)
        )
    }
}

/*
 * Creates a HowToExploreTab by looking up fourteen collaborators by type in the Koin scope when
 * invoked, so each call yields a new tab bound to the scope's current instances. Apart from
 * trackingManager, which is HowToAnalytics here, the argument list is the same as
 * ECommerceExploreTabDefinition's.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.HowToAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.howto.HowToExploreTab
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Being a stateless object whose Function2 type lines up with Scope.(DefinitionParameters) -> T,
 * it can be handed to Koin directly as a definition body.
 */
object HowToExploreTabDefinition : Function2<Scope, DefinitionParameters, HowToExploreTab> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HowToExploreTab {
        // Named arguments leave the constructor's parameter order free, but Kotlin still evaluates
        // them top to bottom. For example, a missing definition for ContentApi stops resolution
        // before FnPlusApi is tried.
        return HowToExploreTab(
            userSession = scope.get<DeviceSessionProvider>(),
            apiService = scope.get<ContentApi>(),
            classStatusRepository = scope.get<ClassExperienceRepository>(),
            unifiedApiService = scope.get<FnPlusApi>(),
            configPresentationProvider = scope.get<ConfigRepository>(),
            systemUtils = scope.get<SystemUtils>(),
            sessionUtils = scope.get<SessionUtils>(),
            itemStateRepository = scope.get<SavedStateRepository>(),
            homeTrackingManager = scope.get<HomeLandingAnalytics>(),
            landingTabUtils = scope.get<CollectionItemFilter>(),
            trackingManager = scope.get<HowToAnalytics>(),
            progressProvider = scope.get<VideoProgressRepository>(),
            newRelicReporter = scope.get<NewRelicReporter>(),
            appStartTimeCustomEvent = scope.get<AppStartTraceGroup>()
        )
    }
}

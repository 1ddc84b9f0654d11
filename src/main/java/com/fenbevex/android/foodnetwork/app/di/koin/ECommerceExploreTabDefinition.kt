/*
 * Creates an ECommerceExploreTab with fourteen collaborators, all fetched by type from the Koin
 * scope, and exposes that as a definition function. Its wiring matches HowToExploreTabDefinition
 * except for trackingManager, which here is ShopAnalytics rather than HowToAnalytics.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.ecommerce.ShopAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.e_commerce.ECommerceExploreTab
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The object holds no state of its own, and each call to invoke returns a new tab.
 */
object ECommerceExploreTabDefinition : Function2<Scope, DefinitionParameters, ECommerceExploreTab> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ECommerceExploreTab {
        // Lookups carry no qualifier or parameters, so each one resolves to the default definition
        // of its type, and any parameters passed to this definition are not forwarded to them.
        // ContentApi and FnPlusApi are resolved separately as apiService and unifiedApiService.
        return ECommerceExploreTab(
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
            progressProvider = scope.get<VideoProgressRepository>(),
            newRelicReporter = scope.get<NewRelicReporter>(),
            appStartTimeCustomEvent = scope.get<AppStartTraceGroup>(),
            trackingManager = scope.get<ShopAnalytics>()
        )
    }
}

/*
 * Builds the on-demand class view model for Koin from two values handed over by the caller plus
 * fourteen dependencies resolved from the scope. The caller-supplied values tie the view model to
 * one class screen and its heartbeat analytics. Everything else is shared graph state looked up at
 * creation time.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsTracker
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.PlayerScreenName
import com.fenbevex.android.foodnetwork.activities.classes.demand.details.OnDemandClassViewModel
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for OnDemandClassViewModel. OnDemandClassFragment passes the class screen's
 * repository, the link data of the heartbeat, the course id and the on-demand message, in that
 * order; the rest comes from the scope.
 */
object OnDemandClassViewModelDefinition : Function2<Scope, DefinitionParameters, OnDemandClassViewModel> {
    /**
     * Parameters are read by position, not by type. The caller must put the repository first and
     * the link data second. A value of the wrong type at either position makes the read fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnDemandClassViewModel {
        // Only positions one and two are read here. Any further values the caller passes do not
        // reach the view model.
        val classRepository = parameters.component1<CollectionItemRepository>()
        val linkData = parameters.component2<AnalyticsLinkData>()

        // The arguments are named, so their order here does not have to match the constructor.
        // screenName is always the OnDemandClass constant's name, and initialStartPositionMs is
        // always null, so no start position is preset. Each scope.get throws if its type is not
        // declared in the graph.
        return OnDemandClassViewModel(
            classRepository = classRepository,
            heatBeatLinkData = linkData,
            screenName = PlayerScreenName.OnDemandClass.name,
            initialStartPositionMs = null,
            classProgressRepository = scope.get<ProgressRepository>(),
            itemStateRepository = scope.get<SavedStateRepository>(),
            shareRecipeRepository = scope.get<ShareRecipeRepository>(),
            shareTextUtils = scope.get<ShareContentBuilder>(),
            sharingHandler = scope.get<SharingHandler>(),
            unifiedConfigPresentationProvider = scope.get<ConfigRepository>(),
            userSession = scope.get<DeviceSessionProvider>(),
            playlistItemHelper = scope.get<PlaylistItemHelper>(),
            analyticsManager = scope.get<ClassDetailsTracker>(),
            analyticsService = scope.get<AnalyticsService>(),
            systemUtils = scope.get<SystemUtils>(),
            mealPlanRepository = scope.get<MealPlanRepository>(),
            analyticsPersistentDataManager = scope.get<AnalyticsPersistentDataManager>(),
            newRelicReporter = scope.get<NewRelicReporter>()
        )
    }
}

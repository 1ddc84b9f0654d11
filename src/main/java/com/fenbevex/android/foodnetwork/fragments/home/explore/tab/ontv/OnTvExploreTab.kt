/*
 * Drives the on-TV tab of the explore landing page, reusing BaseExploreTab for the shared loading
 * and state. It supplies the on-TV landing page data and LandingTab.ON_TV. trackOnTvView first
 * stores the landing page name and then tracks the page load, both through OnTvAnalytics.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.RecipesAnalytics
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseExploreTab
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

/**
 * userSession is kept here as well as being passed to BaseExploreTab, and onTvTrackingManager is
 * held only by this class.
 */
class OnTvExploreTab(
    apiService: ContentApi,
    classStatusRepository: ClassExperienceRepository,
    unifiedApiService: FnPlusApi,
    configPresentationProvider: ConfigRepository,
    private val userSession: DeviceSessionProvider,
    systemUtils: SystemUtils,
    sessionUtils: SessionUtils,
    itemStateRepository: SavedStateRepository,
    homeTrackingManager: HomeLandingAnalytics,
    trackingManager: RecipesAnalytics,
    progressWatchManager: UserIqProgressManager,
    landingTabUtils: CollectionItemFilter,
    progressProvider: VideoProgressRepository,
    newRelicReporter: NewRelicReporter,
    appStartTimeCustomEvent: AppStartTraceGroup,
    private val onTvTrackingManager: OnTvAnalytics
) : BaseExploreTab(
    apiService,
    classStatusRepository,
    unifiedApiService,
    configPresentationProvider,
    userSession,
    systemUtils,
    sessionUtils,
    itemStateRepository,
    homeTrackingManager,
    landingTabUtils,
    progressProvider,
    newRelicReporter,
    appStartTimeCustomEvent
) {

    override fun getScreenEvent(): AnalyticsPageData {
        // The page data comes from OnTvAnalytics, not from the home landing analytics given to the
        // base class.
        return onTvTrackingManager.getLandingPageData()
    }

    override fun getLandingTab(): LandingTab {
        return LandingTab.ON_TV
    }

    fun trackOnTvView() {
        onTvTrackingManager.apply {
            // The landing page name is stored before the page load is tracked.
            storeLandingPageName()
            trackLandingPageLoad()
        }
    }

}

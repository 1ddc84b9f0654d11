/*
 * Drives the how-to tab of the explore landing page, reusing BaseExploreTab for the shared loading
 * and state. It supplies the how-to page data and LandingTab.HOW_TOS, and passes a video opening
 * and the page view to HowToAnalytics. getAnalyticsState exposes the current page that the same
 * analytics object reports.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.howto

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.HowToAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseExploreTab
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

/**
 * userSession is kept here as well as being passed to BaseExploreTab; trackingManager is held only
 * by this class.
 */
class HowToExploreTab(
    private val userSession: DeviceSessionProvider,
    apiService: ContentApi,
    classStatusRepository: ClassExperienceRepository,
    unifiedApiService: FnPlusApi,
    configPresentationProvider: ConfigRepository,
    systemUtils: SystemUtils,
    sessionUtils: SessionUtils,
    itemStateRepository: SavedStateRepository,
    homeTrackingManager: HomeLandingAnalytics,
    landingTabUtils: CollectionItemFilter,
    private val trackingManager: HowToAnalytics,
    progressProvider: VideoProgressRepository,
    newRelicReporter: NewRelicReporter,
    appStartTimeCustomEvent: AppStartTraceGroup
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
        // The page data comes from HowToAnalytics, not from the home landing analytics given to
        // the base class.
        return trackingManager.buildHowToPageData()
    }

    override fun getLandingTab(): LandingTab {
        return LandingTab.HOW_TOS
    }

    /**
     * Returns whatever HowToAnalytics reports as its current page at the time of the call.
     */
    fun getAnalyticsState() = trackingManager.getCurrentPage()

    fun trackHowToSelect(itemName: String) {
        // Only the item's name is sent with the video-open event.
        trackingManager.trackHowToVideoOpen(
            itemName = itemName,
        )
    }

    fun trackHowToView() {
        // The how-to page is tracked first, then sendPageLoad is called on the same analytics
        // instance.
        trackingManager.apply {
            trackHowToPage()
            sendPageLoad()
        }
    }

}

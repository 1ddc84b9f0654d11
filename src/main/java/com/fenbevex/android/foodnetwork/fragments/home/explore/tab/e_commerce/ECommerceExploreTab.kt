/*
 * Drives the shop tab of the explore landing page, reusing BaseExploreTab for the shared loading
 * and state. Its additions are the shop page data, LandingTab.SHOP and two tracking calls into
 * ShopAnalytics: one for a tapped section link and one for the page view. Nothing here holds state
 * of its own, so both calls can run at any time after construction.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.e_commerce

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.ecommerce.ShopAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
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
 * Only the shop analytics is kept on this class; every other constructor argument is handed to
 * BaseExploreTab.
 */
class ECommerceExploreTab(
    userSession: DeviceSessionProvider,
    apiService: ContentApi,
    classStatusRepository: ClassExperienceRepository,
    unifiedApiService: FnPlusApi,
    configPresentationProvider: ConfigRepository,
    systemUtils: SystemUtils,
    sessionUtils: SessionUtils,
    itemStateRepository: SavedStateRepository,
    homeTrackingManager: HomeLandingAnalytics,
    landingTabUtils: CollectionItemFilter,
    progressProvider: VideoProgressRepository,
    newRelicReporter: NewRelicReporter,
    appStartTimeCustomEvent: AppStartTraceGroup,
    private val trackingManager: ShopAnalytics,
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
        // The page data comes from ShopAnalytics, not from the home landing analytics given to the
        // base class.
        return trackingManager.createPageData()
    }

    override fun getLandingTab(): LandingTab {
        return LandingTab.SHOP
    }

    fun trackArticleClick(articleTitle: String, targetUrl: String, sectionTitle: String) {
        trackingManager.trackShopSectionLink(
            articleTitle = articleTitle,
            targetUrl = targetUrl,
            sectionTitle = sectionTitle.lowercase()
        )
    }

    fun trackShopView() {
        // Both calls go to the same ShopAnalytics instance: the shop page is tracked first, then
        // the page load.
        trackingManager.apply {
            trackShopPage()
            trackPageLoad()
        }
    }

}

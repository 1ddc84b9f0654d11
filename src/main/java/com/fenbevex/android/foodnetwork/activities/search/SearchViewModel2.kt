/*
 * Passes search landing analytics to LandingPageAnalytics: it builds a back link on request and
 * tracks page loads.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.search.LandingPageAnalytics
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class SearchViewModel2(private val trackingManager: LandingPageAnalytics) : BaseViewModel() {

    fun getAnalytics(): AnalyticsLinkData = trackingManager.buildBackLink()

    /**
     * Sets the page data first and then tracks the load; both calls go to the same tracking
     * manager.
     */
    fun trackPage(pageData: AnalyticsPageData) {
        trackingManager.setPageData(pageData)
        trackingManager.trackLandingPageLoad()
    }

}

/*
 * Forwards show analytics to AnalyticsService: page views go out through sendState under the fixed
 * Shows page name, and actions through sendAction with the caller's name and data unchanged.
 */
package com.veltavo.fnplus.shared.analytics.features.show

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.AllShows.PageData.Shows
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class ShowAnalytics(
    private val analyticsService: AnalyticsService,
) {
    fun trackPageView(data: HashMap<String, Any>) {
        analyticsService.sendState(Shows.PageName.value, data)
    }

    fun trackAction(action: String, data: HashMap<String, Any>) {
        analyticsService.sendAction(action, data)
    }
}

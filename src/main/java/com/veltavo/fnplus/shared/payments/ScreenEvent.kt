package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData

/**
 * The analytics of a purchase screen a navigator leaves: the page, the module and component the
 * user chose, and whether it counts as a page view ("1") or not ("0").
 */
data class ScreenEvent(
    val pageName: String,
    val moduleName: String,
    val componentName: String,
    val pageView: String
) {
    /**
     * The link the purchase screen reports and hands back as its result: the page is where the
     * link sits, the component is the link's title. A link is never a page view, so [pageView] is
     * not carried.
     */
    fun toLinkData(): AnalyticsLinkData =
        AnalyticsLinkData(moduleName = moduleName, linkTitle = componentName, locUrl = pageName)
}

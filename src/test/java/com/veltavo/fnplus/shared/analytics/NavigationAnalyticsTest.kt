/*
 * Builds NavigationAnalytics over a service with a reporter provider given no reporters and over
 * an AnalyticsRepository that already names the current page. It then checks the link data left in
 * the repository after a shopping-list tap, reading only the repository and no reporter.
 */
package com.veltavo.fnplus.shared.analytics

import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.navigation.NavigationAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Bottom-bar taps keep the tapped tab as the link data that the next page load reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationAnalyticsTest {

    @Test
    fun tabTapIsKeptAsLinkDataWithItsPosition() {
        val persistent = AnalyticsPersistentDataManager(
            RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.values().first()
        )
        val repository = AnalyticsRepository()
        // Set before the tap, because the tap copies the current page name into locUrl.
        repository.currentPageName = "fnk:landing:explore"
        val analytics = NavigationAnalytics(AnalyticsService(persistent, AnalyticsReporterProvider()), repository)

        analytics.clickShoppingList()

        val link = repository.linkData
        assertEquals("bottom nav", link.moduleName)
        assertEquals("list", link.linkTitle)
        assertEquals("fnk:landing:explore", link.locUrl)
        // The shopping list sits at position 3 on the bar, and it is stored as the string 3 both
        // in the field and under the LinkPosition key in stringKeys.
        assertEquals("3", link.linkPosition)
        assertEquals("3", link.stringKeys[AnalyticsKey.LinkPosition.getValue()])
    }
}

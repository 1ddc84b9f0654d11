/*
 * Drives a sign-in analytics manager through a real AnalyticsService whose only reporter records
 * each tracked state, so the test sees exactly what one page load sends. A link is put into the
 * repository first. trackDefaultPageLoad must then send a single state that merges the page data
 * with that link. The link's title and origin stay as they were, while its target becomes the page
 * name.
 */
package com.fenbevex.android.foodnetwork.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import com.fenbevex.android.foodnetwork.analytics.managers.authorization.BaseAuthorizationAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sign-in screens' analytics manager: a page load reports the screen's page together with the
 * link that led there, the link now targeting that page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthorizationAnalyticsTest {

    /**
     * Records every trackState call in order instead of sending it anywhere, and reports itself as
     * the Adobe platform.
     */
    private class Capture : AnalyticsReporter {
        override val platform = AnalyticsPlatforms.Adobe
        val states = mutableListOf<Pair<String, Map<String, Any?>>>()
        override fun trackState(state: String, contextData: Map<String, Any?>) {
            states += state to contextData
        }
    }

    @Test
    fun pageLoadReportsTheScreenAndTheLinkThatOpenedIt() {
        val capture = Capture()
        // Persistent data is bound to the test's application and uses whichever Platform is
        // declared first; nothing below depends on that choice.
        val persistent = AnalyticsPersistentDataManager(
            RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.values().first()
        )
        val service = AnalyticsService(persistent, AnalyticsReporterProvider(listOf(capture)))
        val repository = AnalyticsRepository()
        // The link as it stood before the page opened: titled Sign In, with both its location and
        // its target on the settings page.
        repository.trackLink(AnalyticsLinkData("Settings", "Sign In", "fnk:settings", "fnk:settings"))
        // The anonymous subclass supplies only the page data. Its last value, fnk:login, is what
        // both pageName and targetURL must carry.
        val analytics = object : BaseAuthorizationAnalytics(service, repository) {
            override val pageData = AnalyticsPageData("account", "", "login", "fnk:login")
        }

        analytics.trackDefaultPageLoad()

        // single() fails if the load sent no state or more than one.
        val (_, data) = capture.states.single()
        assertEquals("fnk:login", data["pageName"])
        assertEquals("Sign In", data["linkTitle"])
        assertEquals("the link now leads to the screen's page", "fnk:login", data["targetURL"])
        assertEquals("fnk:settings", data["locURL"])
    }
}

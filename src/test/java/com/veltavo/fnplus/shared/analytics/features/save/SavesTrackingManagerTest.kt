/*
 * Feeds SavesTrackingManager's delete tracking into one recording reporter and compares the two
 * actions it sends for a board and for a card on the same screen. The exact action and link-title
 * strings are not pinned, only that they differ. The page fields are checked on the board action
 * alone.
 */
package com.veltavo.fnplus.shared.analytics.features.save

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Deleting on the saves screen: a board and a card are told apart by both the action and the link
 * title, the page fields come from the screen, and the Edit module reports position 2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavesTrackingManagerTest {

    /**
     * Shared by the reporter below and read by the test; each test instance records only its own
     * manager's actions.
     */
    private val actions = mutableListOf<Pair<String, Map<String, Any?>>>()

    private val reporter = object : AnalyticsReporter {
        override val platform = AnalyticsPlatforms.Adobe
        override fun trackAction(action: String, contextData: Map<String, Any?>) {
            actions += action to contextData
        }
    }

    /**
     * Each call makes a fresh persistent manager, service and repository, while the reporter and
     * its action list stay those of the test instance.
     */
    private fun manager(): SavesTrackingManager {
        val persistent = AnalyticsPersistentDataManager(
            RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.values().first()
        )
        val service = AnalyticsService(persistent, AnalyticsReporterProvider(listOf(reporter)))
        return SavesTrackingManager(service, AnalyticsRepository())
    }

    @Test
    fun deleteBoardAndDeleteCardSendTheirOwnActionAndLink() {
        val manager = manager()

        // Same section and page name, with only isBoard differing, so any difference between the
        // two actions comes from that flag.
        manager.trackDeleteBoardOrCard("recipes", "fnk:saves:recipes", isBoard = true)
        manager.trackDeleteBoardOrCard("recipes", "fnk:saves:recipes", isBoard = false)

        assertEquals(2, actions.size)
        val (boardAction, board) = actions[0]
        val (cardAction, card) = actions[1]
        assertEquals(false, boardAction == cardAction)
        assertEquals(false, board["linkTitle"] == card["linkTitle"])
        // The page name given is copied to both pageName and locURL, and the first argument,
        // recipes, becomes contentSubSection.
        assertEquals("fnk:saves:recipes", board["pageName"])
        assertEquals("fnk:saves:recipes", board["locURL"])
        assertEquals("recipes", board["contentSubSection"])
        assertEquals("saves", board["contentSiteSection"])
        // None of the arguments carries a position, so the 2 is supplied by the manager itself.
        assertEquals("2", board["linkPosition"])
    }
}

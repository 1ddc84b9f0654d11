/*
 * Takes the explore view models from the global Koin context while the host rule runs, calls
 * loadData, and follows their LiveData through forever observers or by polling values under
 * host.settle. ClassesExploreTab is checked for when a second selection keeps its page or reloads
 * it. TopPicksViewModel is checked twice: for a normal load whose blocks all pass
 * CollectionItemFilter, and for a load after the server has stopped.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab

import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesExploreTab
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksViewModel
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The explore feed: a landing tab, as the app's modules build it, finds its landing page in the
 * config served on loopback, loads the blocks and keeps only those the tab can show.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreLandingTest {

    @get:Rule
    val host = MainScreenHost()

    /**
     * A getter, so GlobalContext is read at each use rather than when the test object is built.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun selectingTheClassesTabAgainKeepsItsPageUnlessThePageHasAJumpBackInRow() {
        val classes = koin.get<ClassesExploreTab>()
        val pages = mutableListOf<LandingDataModel>()
        // Every posted page is collected, so the list's size counts the loads.
        classes.landingData.observeForever { pages.add(it) }
        var rebinds = 0
        classes.navigationIsCached.observeForever { rebinds++ }

        classes.loadData(false)
        host.settle { pages.isNotEmpty() }
        assertEquals("the first selection loads the page", 1, pages.size)

        // No settle here: a kept page must show as still one page and one rebind straight after
        // the call.
        classes.loadData(false)
        assertEquals("a page without a jump-back-in row is kept", 1, pages.size)
        assertEquals("the kept page's blocks are rebound", 1, rebinds)

        // Passing true stands for a page with a jump-back-in row, which must post a second page.
        classes.loadData(true)
        host.settle { pages.size > 1 }
        assertEquals("a page with a jump-back-in row is loaded again", 2, pages.size)
    }

    @Test
    fun topPicksLoadsTheConfiguredLandingPageWithSupportedBlocksOnly() {
        val topPicks = koin.get<TopPicksViewModel>()

        topPicks.loadData()
        host.settle { topPicks.landingData.value != null }

        val page = topPicks.landingData.value
        assertNotNull("no landing page was posted", page)
        val kinds = page!!.navigationResponse.navigationItems.map { it.blockKind }
        assertTrue("no blocks on the top picks page", kinds.isNotEmpty())
        // Every kept block kind must pass the filter that Koin provides.
        kinds.forEach { assertTrue("block $it kept", koin.get<CollectionItemFilter>().isSupportedBlockKind(it)) }
        assertEquals(false, topPicks.loadingState.value)
        assertNull(topPicks.firstLoadError.value)
    }

    @Test
    fun aTabThatCannotReachItsPageEndsLoadingWithAFirstLoadError() {
        val topPicks = koin.get<TopPicksViewModel>()
        // Stopping the loopback server before loadData makes the landing request fail.
        host.server.stop()

        topPicks.loadData()
        host.settle { topPicks.loadingState.value == false }

        assertFalse(topPicks.loadingState.value!!)
        // A failed first load posts no page and sets firstLoadError instead.
        assertNull(topPicks.landingData.value)
        assertNotNull(topPicks.firstLoadError.value)
    }
}

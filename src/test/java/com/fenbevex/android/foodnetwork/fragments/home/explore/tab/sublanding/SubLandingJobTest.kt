/*
 * Opens the main screen on a topic page, either directly or from the On TV header, and waits
 * through host.settle for the page's texts to show.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.sublanding

import com.fenbevex.android.foodnetwork.R
import android.widget.TextView
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.Explore.TabPosition
import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.activities.shownScreen
import com.fenbevex.android.foodnetwork.activities.visibleTexts
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A topic page: the main screen opens it under Explore and shows the page it links to, also
 * from a tap on the On TV tab's "Recipes on TV Now" header.
 */
@RunWith(RobolectricTestRunner::class)
class SubLandingJobTest {

    @get:Rule
    val host = MainScreenHost()

    @Test
    fun aTopicPageShowsTheLinkedPageUnderExplore() {
        // trimEnd leaves a single slash between the server's base URL and the path.
        val page = host.server.baseUrl().trimEnd('/') + "/itk/v4/landing/recipes"
        val main = host.start(LandingDestination.SubLandingPage("Desserts", page))

        assertTrue(main.shownScreen() is SubLandingFragment)
        // The topic page is shown with the bottom bar on the Explore item.
        assertEquals(R.id.exploreTab, main.findViewById<BottomNavigationView>(R.id.nav_bottom).selectedItemId)
        val texts = { visibleTexts(main.window.decorView) }
        // Both the title given to the destination and the loaded page's Featured block must show.
        assertTrue(texts().toString(), host.settle { "Desserts" in texts() && "Featured" in texts() })
    }

    @Test
    fun theOnTvHeaderOpensItsTopicPage() {
        val main = host.start(LandingDestination.Explore(TabPosition.OnTv))
        // A lambda, so the header is looked up again on each settle pass; it is nullable because
        // the On TV page may not have bound it yet.
        val header = { main.findViewById<TextView?>(R.id.textHeaderTitle) }
        assertTrue(host.settle { header()?.isShown == true })

        header()!!.performClick()

        // Waits until the shown screen is a SubLandingFragment before reading its texts.
        assertTrue(host.settle { main.shownScreen() is SubLandingFragment })
        val texts = { visibleTexts(main.window.decorView) }
        assertTrue(texts().toString(), host.settle { "Recipes on TV Now" in texts() && "Featured" in texts() })
    }
}

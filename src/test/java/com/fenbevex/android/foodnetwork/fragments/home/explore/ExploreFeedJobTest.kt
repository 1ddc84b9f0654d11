package com.fenbevex.android.foodnetwork.fragments.home.explore

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.Explore.TabPosition
import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.activities.shownScreen
import com.fenbevex.android.foodnetwork.activities.visibleTexts
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.e_commerce.ShopLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.howto.HowToFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.OnTvFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.recipes.RecipesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * N4, the Explore feed: the main screen opened on an Explore tab shows that tab's landing page
 * from the server under the six named tabs, each tab its own page (Top Picks with its hero cards),
 * and the bottom bar's Explore brings back the page the user left.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreFeedJobTest {

    @get:Rule
    val host = MainScreenHost()

    @Test
    fun anExploreTabShowsItsLandingPageAndIsKeptWhenComingBack() {
        val main = host.start(LandingDestination.Explore(TabPosition.Recipes))
        val explore = main.shownScreen() as ExploreTabFragment
        assertEquals(TabPosition.Recipes, explore.getCurrentTabPosition())
        assertTrue(visibleTexts(main.window.decorView).toString(),
            host.settle { "Vegetarian" in visibleTexts(main.window.decorView) })
        assertEquals(listOf("Top Picks", "Recipes", "On TV", "Shop", "How-Tos", "Classes"),
            visibleTexts(main.findViewById(R.id.parentTabLayout)))

        // Coming back through the bottom bar keeps the Explore page the user left.
        val bottomBar = main.findViewById<BottomNavigationView>(R.id.nav_bottom)
        bottomBar.selectedItemId = R.id.searchTab
        host.settle { true }
        bottomBar.selectedItemId = R.id.exploreTab
        host.settle { true }
        assertSame(explore, main.shownScreen())
        assertEquals(TabPosition.Recipes, explore.getCurrentTabPosition())
    }

    @Test
    fun theTopPicksHeroShowsItsCards() {
        val main = host.start()
        assertTrue(visibleTexts(main.window.decorView).toString(),
            host.settle { "Weeknight Wins S1 E1" in visibleTexts(main.window.decorView) })
    }

    @Test
    fun eachExploreTabShowsItsOwnPageUnderItsOwnName() {
        val main = host.start()
        val explore = main.shownScreen() as ExploreTabFragment
        val tabs = main.findViewById<TabLayout>(R.id.parentTabLayout)
        listOf(
            Triple(TabPosition.TopPicks, "Top Picks", TopPicksFragment::class),
            Triple(TabPosition.Recipes, "Recipes", RecipesFragment::class),
            Triple(TabPosition.OnTv, "On TV", OnTvFragment::class),
            Triple(TabPosition.Shop, "Shop", ShopLandingFragment::class),
            Triple(TabPosition.HowTos, "How-Tos", HowToFragment::class),
            Triple(TabPosition.Classes, "Classes", ClassesFragment::class),
        ).reversed().forEach { (position, name, page) ->
            main.navigateTo(LandingDestination.Explore(position))
            host.settle { true }
            val selected = tabs.getTabAt(tabs.selectedTabPosition)!!
            assertEquals(listOf(name), visibleTexts(selected.customView))
            assertEquals(page, explore.childFragmentManager.findFragmentByTag("f${selected.position}")?.let { it::class })
            assertEquals(position, explore.getCurrentTabPosition())
        }
    }
}

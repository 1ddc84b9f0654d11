/*
 * Runs the main screen through MainScreenHost and checks the Explore feed by what is on screen.
 * The helpers walk the view tree for bound RecyclerView holders of a type, scrolling the tab's
 * list until one is bound, since off-screen rows have no holders. The tests cover: the Recipes
 * page and its return through the bottom bar; the Top Picks class, chef and chef-page blocks; each
 * tab's selection and page; and the save ribbon and show cards, which depend on sign-in and start
 * other activities.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.Explore.TabPosition
import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.activities.shownScreen
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.activities.visibleTexts
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.ClassCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.ClassCardViewHolder2
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.CollectionCardViewHolder2
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.RecipeCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.TalentCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.topics.TopicNamedViewHolder
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.e_commerce.ShopLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.howto.HowToFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.OnTvFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.recipes.RecipesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.sublanding.SubLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Explore feed: the main screen opened on an Explore tab shows that tab's landing page
 * from the server under the six named tabs, each tab its own page (Top Picks with its hero cards),
 * and the bottom bar's Explore brings back the page the user left.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreFeedJobTest {

    /**
     * Every test opens the main screen and waits on it through this rule.
     */
    @get:Rule
    val host = MainScreenHost()

    /** The holders that the page's lists have bound, nested rows included. */
    private fun View.allHolders(): List<RecyclerView.ViewHolder> = when (this) {
        is RecyclerView -> (0 until childCount).flatMap { listOf(getChildViewHolder(getChildAt(it))) + getChildAt(it).allHolders() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allHolders() }
        else -> emptyList()
    }

    /**
     * Filters every bound holder, nested rows included, by the reified type.
     */
    private inline fun <reified T : RecyclerView.ViewHolder> View.holders(): List<T> = allHolders().filterIsInstance<T>()

    /** Scrolls the explore page's list down until a holder of [T] is bound, and gives the holders. */
    private inline fun <reified T : RecyclerView.ViewHolder> View.scrollTo(): List<T> {
        // The predicate answers true once a holder of T is bound. Otherwise it scrolls
        // tabRecyclerView 300 pixels down and answers false, so settle tries again; the run block
        // gives the scroll and the false in one expression.
        host.settle { holders<T>().isNotEmpty() || run { findViewById<RecyclerView>(R.id.tabRecyclerView).scrollBy(0, 300); false } }
        return holders<T>()
    }

    @Test
    fun anExploreTabShowsItsLandingPageAndIsKeptWhenComingBack() {
        // Opens directly on the Recipes tab, so the checks below run against that page.
        val main = host.start(LandingDestination.Explore(TabPosition.Recipes))
        val explore = main.shownScreen() as ExploreTabFragment
        assertEquals(TabPosition.Recipes, explore.getCurrentTabPosition())
        // The page's first block, Featured, shows its recipe cards.
        assertTrue(visibleTexts(main.window.decorView).toString(),
            host.settle { "Lemon Chicken Traybake" in visibleTexts(main.window.decorView) })
        // Tab texts are compared in order, so a reordered or renamed tab fails here.
        assertEquals(listOf("Top Picks", "Recipes", "On TV", "Shop", "How-Tos", "Classes"),
            visibleTexts(main.findViewById(R.id.parentTabLayout)))
        // A recipe collection's card is titled with the collection's name.
        val recipes = explore.childFragmentManager.fragments.filterIsInstance<RecipesFragment>().single()
        // The collection cards may not be bound at first, so the Recipes list is scrolled until
        // one is.
        val collections = recipes.requireView().scrollTo<CollectionCardViewHolder2>()
            .map { it.itemView.findViewById<TextView>(R.id.tvCollectionTitle).text.toString() }
        assertTrue(collections.toString(), "30-Minute Dinners" in collections)

        // Coming back through the bottom bar keeps the Explore page the user left.
        val bottomBar = main.findViewById<BottomNavigationView>(R.id.nav_bottom)
        bottomBar.selectedItemId = R.id.searchTab
        // settle is given a predicate that already holds, only to let the tab switch run; the same
        // applies after the switch back.
        host.settle { true }
        bottomBar.selectedItemId = R.id.exploreTab
        host.settle { true }
        // assertSame requires the very same fragment instance, so a rebuilt ExploreTabFragment
        // fails even on the right tab.
        assertSame(explore, main.shownScreen())
        assertEquals(TabPosition.Recipes, explore.getCurrentTabPosition())
    }

    @Test
    fun theTopPicksHeroAndChefsShowTheirCards() {
        // With no destination given, the host opens Explore with a Top Picks page, and its hero
        // title is awaited before any block is read.
        val main = host.start()
        assertTrue(visibleTexts(main.window.decorView).toString(),
            host.settle { "Weeknight Wins S1 E1" in visibleTexts(main.window.decorView) })
        // Our Chefs names each chef, and a chef's card opens the chef's page with the chef's recipes.
        val page = (main.shownScreen() as ExploreTabFragment).childFragmentManager.fragments.filterIsInstance<TopPicksFragment>().single()
        // A class card names the class's level.
        assertTrue("Easy" in visibleTexts(page.requireView().scrollTo<ClassCardViewHolder>().first().itemView))
        // Swiped through, the Classes row shows each live class's card with its title.
        val classes = page.requireView().holders<ClassCardViewHolder>().first().itemView.parent as RecyclerView
        // A set, because the same card is seen on several passes of the loop.
        val liveTitles = mutableSetOf<String>()
        // Each pass records the titles of class cards that are shown, laid out and not blank, then
        // scrolls the row 300 pixels right; the wait ends once the row can scroll right no
        // further.
        host.settle {
            classes.holders<ClassCardViewHolder2>().map { it.itemView.findViewById<TextView>(R.id.tvTitle) }
                .filter { it.isShown && it.width > 0 && it.height > 0 && it.text.isNotBlank() }.forEach { liveTitles += it.text.toString() }
            !classes.canScrollHorizontally(1) || run { classes.scrollBy(300, 0); false }
        }
        // Exactly these two titles must have been seen, and no others.
        assertEquals(setOf("Live: Taco Tuesday", "Live: Brownie Bake-Along"), liveTitles)
        val chef = page.requireView().scrollTo<TopicNamedViewHolder>().first().itemView
        assertEquals("Ada Moreno", chef.findViewById<TextView>(R.id.textView).text.toString())
        // After the click, the shown screen must become a SubLandingFragment listing Lemon Chicken
        // Traybake.
        chef.performClick()
        assertTrue(host.settle { (main.shownScreen() as? SubLandingFragment)?.view.let { "Lemon Chicken Traybake" in visibleTexts(it) } })
    }

    @Test
    fun eachExploreTabShowsItsOwnPageUnderItsOwnName() {
        val main = host.start()
        val explore = main.shownScreen() as ExploreTabFragment
        val tabs = main.findViewById<TabLayout>(R.id.parentTabLayout)
        // Walked in reverse, from Classes back to Top Picks, navigating to each destination and
        // letting it settle.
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
            // The selection is read from the TabLayout itself, so the check fails if navigation
            // moved the page but not the tab.
            val selected = tabs.getTabAt(tabs.selectedTabPosition)!!
            assertEquals(listOf(name), visibleTexts(selected.customView))
            // The page is found by the tag f followed by the selected position, and its class must
            // match the expected one.
            assertEquals(page, explore.childFragmentManager.findFragmentByTag("f${selected.position}")?.let { it::class })
            // The fragment's own record of its tab must also agree with the selection.
            assertEquals(position, explore.getCurrentTabPosition())
        }
    }

    @Test
    fun topPicksSaveIconsOpenTheSaveSheetOnceSignedInAndShowCardsOpenTheShow() {
        val main = host.start(LandingDestination.Explore(TabPosition.TopPicks))
        val page = (main.shownScreen() as ExploreTabFragment).childFragmentManager.fragments.filterIsInstance<TopPicksFragment>().single()
        // The first launch's onboarding, which the main screen opens over itself.
        while (shadowOf(main).nextStartedActivity != null) Unit

        // The save ribbon of the first talent card, after scrolling until a talent card is bound.
        val saveRibbon = page.requireView().scrollTo<TalentCardViewHolder>().first().itemView.findViewById<View>(R.id.saveRibbon)
        // The ribbon takes one tap a second.
        val tapRibbon = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); saveRibbon.performClick() }
        tapRibbon()
        // nextStartedActivity removes the intent it returns, so this AuthActivity intent is gone
        // before the later null check.
        assertEquals("a guest signs in first", AuthActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        // Signs in through the repository Koin holds, then waits until SessionUtils no longer
        // reports a guest.
        GlobalContext.get().get<AuthorizationRepository>().login("cook@example.com", "secret")
        host.settle { !GlobalContext.get().get<SessionUtils>().isGuest() }
        // tapRibbon idles a full second first, so this second tap falls outside the
        // one-tap-a-second limit.
        tapRibbon()
        host.settle { true }
        // Once signed in, the tap starts no activity; the sheet opens among the page's own child
        // fragments instead.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(page.childFragmentManager.findFragmentByTag(SaveContentBottomSheet.TAG) is SaveContentBottomSheet)

        // A recipe card on Top Picks must start the show details activity.
        page.requireView().scrollTo<RecipeCardViewHolder>().first().itemView.performClick()
        assertEquals(ShowDetailsActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}

package com.fenbevex.android.foodnetwork.fragments.skillindex

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.activities.shownScreen
import com.fenbevex.android.foodnetwork.activities.visibleTexts
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesFragment
import com.fenbevex.android.foodnetwork.fragments.skilldetail.SkillDetailTabFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Cooking skills: the skills index, opened from the Classes tab's skills block, lists the
 * skills the server serves; choosing one opens its detail page with the skill's title, and back
 * leads through the index to Explore; an index the server cannot serve ends loading with the
 * (empty) error message.
 */
@RunWith(RobolectricTestRunner::class)
class SkillsJobTest {

    @get:Rule
    val host = MainScreenHost()

    @Before
    fun setUp() {
        // The GraphQL answers come back on Apollo's threads; the view model hands them to the main looper.
        RxAndroidPlugins.reset()
    }

    @Test
    fun theIndexOpensFromTheClassesTabListsTheSkillsAndASkillOpensItsDetail() {
        val main = host.start(LandingDestination.Explore(LandingDestination.Explore.TabPosition.Classes))
        val page = { (main.shownScreen() as ExploreTabFragment).childFragmentManager.fragments.filterIsInstance<ClassesFragment>().single() }
        val blocks = { page().requireView().findViewById<RecyclerView>(R.id.tabRecyclerView) }
        assertTrue(host.settle { blocks().adapter!!.itemCount == 3 })
        // The skills block is the page's last: scrolled to, it offers the index.
        blocks().scrollToPosition(2)
        val more = { blocks().findViewById<TextView?>(R.id.viewMoreTextView) }
        assertTrue(host.settle { more()?.isShown == true && more()!!.text.isNotBlank() })
        more()!!.performClick()
        assertTrue(host.settle { main.shownScreen() is SkillIndexLandingPageFragment })
        val texts = { visibleTexts(main.window.decorView) }
        assertTrue(texts().toString(), host.settle { "Knife Skills" in texts() && "Pasta" in texts() })

        main.findViewById<RecyclerView>(R.id.rvSkillsIndex).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.skillContainer).performClick()
        host.settle { main.shownScreen() is SkillDetailTabFragment }
        assertTrue(main.shownScreen() is SkillDetailTabFragment)
        assertTrue(texts().toString(), host.settle { "Knife Skills" in texts() })
        assertTrue(texts().toString(), host.settle { texts().containsAll(listOf("Easy", "Knife Skills 101", "Stir-Fry Mastery")) })
        // The user has started no class: no row shows a progress percentage.
        assertTrue(texts().toString(), texts().none { it.endsWith("%") })

        // Back from a skill opened on the index returns to the index, and from there to Explore.
        main.onBackPressed()
        host.settle { true }
        assertTrue(main.shownScreen() is SkillIndexLandingPageFragment)
        main.onBackPressed()
        host.settle { true }
        assertTrue(main.shownScreen() is ExploreTabFragment)
    }

    @Test
    fun aSkillsClassesAreListedAgainWhenTheScreenIsRestored() {
        val intent = MainActivity.buildIntent(RuntimeEnvironment.getApplication(), LandingDestination.SKillDetailPage(SkillSummary("skill-knife", "Knife Skills", 2, null), true))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(host.settle { "Knife Skills 101" in visibleTexts(main.get().window.decorView) })

        // The system ends the process and brings the screen back from its saved state.
        val state = Bundle()
        main.saveInstanceState(state).pause().stop().destroy()
        val restored = Robolectric.buildActivity(MainActivity::class.java, intent).setup(state).get()
        val texts = { visibleTexts(restored.window.decorView) }
        assertTrue(texts().toString(), host.settle { "Knife Skills 101" in texts() })
    }

    @Test
    fun anIndexTheServerCannotServeEndsLoadingWithTheErrorMessage() {
        val model = GlobalContext.get().get<SkillIndexViewModel>()
        host.server.stop()

        model.loadSkillIndex()
        host.settle { model.loading.value == false }

        assertNull(model.skillIndexData.value)
        assertEquals("", model.errorMessage.value)
    }
}

/*
 * Opens the chef detail screen from a chef card that points at the loopback server's chef
 * endpoint. It then checks the number of tab pages and how a tab behaves when it is detached while
 * its recipes load. The rule supplies the server link and the open and idle helpers.
 */
package com.fenbevex.android.foodnetwork.app.chefs

import androidx.viewpager.widget.ViewPager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.app.chefs.ui.ChefDetailActivity
import com.fenbevex.android.foodnetwork.app.chefs.ui.ChefsChildFragment
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Chef detail (Dagger): a chef card of the older chefs list opens on the chef's recipe tabs. */
@RunWith(RobolectricTestRunner::class)
class ChefDetailJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun aChefCardOpensOnTheChefsRecentAndPopularRecipes() {
        val card = ChefItemPresentation("chef-1", "talent", "Ada Moreno", "", "", app.link("/itk/v4/chefs/chef-1"))
        val screen = app.open(ChefDetailActivity::class.java, ChefDetailActivity.createIntent(RuntimeEnvironment.getApplication(), card))

        // Exactly two pages, one for recent recipes and one for popular ones.
        assertEquals(2, screen.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
    }

    @Test
    fun aTabLeftWhileItsRecipesLoadShowsNoErrorWhenTheyArrive() {
        val card = ChefItemPresentation("chef-1", "talent", "Ada Moreno", "", "", app.link("/itk/v4/chefs/chef-1"))
        val screen = app.open(ChefDetailActivity::class.java, ChefDetailActivity.createIntent(RuntimeEnvironment.getApplication(), card))
        val tabs = screen.supportFragmentManager
        // first() throws if the screen holds no chef tab fragment.
        val tab = tabs.fragments.filterIsInstance<ChefsChildFragment>().first()

        // Detach, reattach, then detach again, each committed at once, so the replies that idle
        // delivers afterwards reach a tab with no view.
        tabs.beginTransaction().detach(tab).commitNow()
        tabs.beginTransaction().attach(tab).commitNow()
        tabs.beginTransaction().detach(tab).commitNow()
        app.idle()

        // No toast at all means no error message was shown when the late replies arrived.
        assertEquals(0, ShadowToast.shownToastCount())
    }
}

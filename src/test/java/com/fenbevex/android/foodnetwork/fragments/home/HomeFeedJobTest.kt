package com.fenbevex.android.foodnetwork.fragments.home

import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.activities.base.BaseActivity
import com.fenbevex.android.foodnetwork.activities.base.BasePresenter
import com.fenbevex.android.foodnetwork.activities.visibleTexts
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The middle generation's home feed. HomeFragment itself has no host in the build: it drives
 * the app bar of its MainActivity (casting its activity to MainActivity), while BaseFragment casts
 * the same activity to the older BaseActivity, which the current MainActivity is not. So its
 * presenter, as the graph injects it, loads the home collection that the config's home tab links
 * to (one tab per item), and a tab's
 * HomeChildFragment, made as HomeFragment makes it, runs in the older base activity and shows the
 * tab's recipes from the content server, the first one on top.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedJobTest {

    @get:Rule
    val host = MainScreenHost()

    /** The older base activity, with nothing of its own. */
    class OlderHost : BaseActivity<BasePresenter<Any>>() {
        override fun getActionBarTitle() = ""
    }

    @Test
    fun theHomeCollectionGivesTheTabsAndATabShowsItsRecipes() {
        val homeTab = App.getAppComponent().configPresentationProvider.config.homeTab
        val presenter = HomePresenter().apply { create(null) }
        presenter.mPath = homeTab.link
        val home = presenter.createObservable().toBlocking().single()
        assertEquals(listOf("30-Minute Dinners", "Vegetarian Favourites", "Something Sweet", "Brunch Club"), home.items.map { it.title })

        val screen = Robolectric.buildActivity(OlderHost::class.java).setup().get()
        val sweet = home.items[2]
        screen.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HomeChildFragment.newInstance(sweet, sweet.title, 2)).commitNow()
        val rows = { visibleTexts(screen.window.decorView) }
        host.settle { "Chocolate Brownies" in rows() }
        assertTrue(rows().toString(), "Chocolate Brownies" in rows())
    }
}

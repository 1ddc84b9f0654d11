/*
 * Each test builds a SplashPresenter, calls create, and attaches NotingView. It then calls start
 * or processIntent and lets host.settle run until the view has been told something new. The view's
 * config and its ordered lines of recorded calls are the only outputs checked, so success shows up
 * as a config with no lines, and routing shows up as one line per intent.
 */
package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.net.Uri
import com.fenbevex.android.foodnetwork.activities.MainScreenHost
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The middle generation's splash presenter. No screen of the build is its view (the current
 * SplashActivity routes through SplashViewModel and has none of SplashContentView's members), so
 * it runs as the graph builds it under a small view that notes what it is told: it loads the
 * config from the content server, and routes the launch intent, fetching a linked show first.
 */
@RunWith(RobolectricTestRunner::class)
class SplashPresenterJobTest {

    @get:Rule
    val host = MainScreenHost()

    /**
     * The test instance is new for each test method, so each test starts with empty recordings.
     */
    private val screen = NotingView()

    /**
     * The view is attached after create and before any start or processIntent call, so no result
     * reaches the presenter before it has a view.
     */
    private fun presenter() = SplashPresenter().apply {
        create(null)
        takeView(screen)
    }

    @Test
    fun theConfigFromTheServerReachesTheView() {
        presenter().start(1)
        host.settle { screen.config != null }

        // trimEnd('/') joins the base URL and path with a single slash, whether or not the base
        // ends in one.
        assertEquals(host.server.baseUrl().trimEnd('/') + "/itk/v4/home", screen.config?.homeTab?.link)
        // A loaded config is stored, not recorded, so success leaves the lines empty.
        assertEquals(emptyList<String>(), screen.told)
    }

    @Test
    fun anUnreachableServerOnlyEndsTheLoading() {
        host.server.stop()
        presenter().start(1)
        host.settle { screen.told.isNotEmpty() }

        assertNull(screen.config)
        // Only "hide loading" is recorded; showNetworkError is not called.
        assertEquals(listOf("hide loading"), screen.told)
    }

    @Test
    fun theLaunchIntentRoutesByItsLink() {
        val presenter = presenter()
        fun open(link: String?) {
            // Counting lines first makes each open wait for its own new line before the next
            // intent is sent.
            val before = screen.told.size
            // With no link, a data-less ACTION_MAIN intent is sent, which routes home.
            presenter.processIntent(if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            host.settle { screen.told.size > before }
        }
        open("foodnetworkitk://itk/v4/shows/show-1?tab=recipes")
        open("foodnetworkitk://itk/v4/recipes/collections/collection-sweet")
        open("foodnetworkitk://itk/v4/recipes/recipe-01")
        open("foodnetworkitk://saves?tab=boards")
        open(null)

        // The show line carries the fetched title and the tab from the query string. In the Kotlin
        // literal, "\\" is one backslash, so each expected link begins with a single backslash.
        assertEquals(listOf(
            "show Weeknight Wins, tab recipes",
            "recipe-collection collection-sweet \\itk/v4/recipes/collections/collection-sweet",
            "recipe recipe-01 \\itk/v4/recipes/recipe-01",
            "tab boards",
            "home"), screen.told)
    }

    /**
     * Each navigation call appends one line naming its arguments; displayItem records nothing.
     */
    private class NotingView : SplashContentView {
        var config: ConfigPresentation? = null
        val told = mutableListOf<String>()

        /**
         * The config is stored, not appended, so lines hold only navigation and loading calls.
         */
        override fun showConfig(presentation: ConfigPresentation) { config = presentation }
        override fun showNetworkError() { told += "network error" }
        override fun hideLoading() { told += "hide loading" }
        override fun displayItem(item: ConfigPresentation?) {}
        override fun navigateToRecipe(recipeId: String, link: String) { told += "recipe $recipeId $link" }
        override fun navigateToCollection(collectionId: String) { told += "collection $collectionId" }
        override fun navigateToRecipeCollection(collectionId: String, link: String, type: String) { told += "$type $collectionId $link" }
        override fun navigateToVideo(item: VideoPresentation) { told += "video ${item.id}" }
        override fun navigateToChef(item: ChefItemPresentation, tab: String) { told += "chef ${item.id}" }
        override fun navigateToShow(item: ShowsItemPresentation, tab: String) { told += "show ${item.title}, tab $tab" }
        override fun navigateHome() { told += "home" }
        override fun navigateToTab(currentTab: String) { told += "tab $currentTab" }
    }
}

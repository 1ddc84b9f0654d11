/*
 * Parses JSON landing feeds with Gson, passes them through
 * CollectionItemFilter.filterNavigationResponse, and checks which blocks and cards survive. The
 * filter sits on a DeveloperSettingsManager with a restarter that does nothing, a fixed identifier
 * and the test app's shared preferences, so no real restart or device identity is involved. Each
 * response is checked by block kind and by card id, in order.
 */
package com.fenbevex.android.foodnetwork.util

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import com.veltavo.fnplus.shared.utils.Identifiable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LandingFeedFilterTest {

    /**
     * The same filter is built again for each test, since JUnit creates a new instance of the
     * class for every test method.
     */
    private val filter = CollectionItemFilter(DeveloperSettingsManager(
        object : AppRestarter { override fun restart() {} },
        SharedPreferencesUtils(RuntimeEnvironment.getApplication()),
        object : Identifiable { override fun getIdentifier() = "test" }))

    private fun feed(json: String) = Gson().fromJson(json, NavigationResponse::class.java)

    @Test
    fun landingFeedDropsUnknownBlocksAndCardsAndStaleClasses() {
        // The set passed second names c2, so c2 is left out of the classes block.
        val response = filter.filterNavigationResponse(feed("""{"id":"home","type":"landing-page","items":[
            {"type":"block","block_kind":"regular","items":[{"type":"recipe","id":"r1"},{"type":"podcast","id":"p1"}]},
            {"type":"block","block_kind":"mystery","items":[{"type":"recipe","id":"r2"}]},
            {"type":"block","block_kind":"live-and-upcoming-classes","items":[{"type":"class","id":"c1"},{"type":"class","id":"c2"}]}
        ]}"""), setOf("c2"), LandingTab.EXPLORE)

        // The block with the unknown kind "mystery" is dropped as a whole, and the other blocks
        // keep their order.
        assertEquals(listOf("regular", "live-and-upcoming-classes"), response.navigationItems.map { it.blockKind })
        // The podcast card is dropped from the regular block, and the recipe card stays.
        assertEquals(listOf("r1"), response.navigationItems[0].items?.map { it.id })
        assertEquals(listOf("c1"), response.navigationItems[1].items?.map { it.id })
    }

    @Test
    fun jumpBackInKeepsStartedClassesAndSavesShowTheSavedItem() {
        // In jump-back-in, j1 at 50 percent and the recipe card j3, which has no percentage, stay,
        // while j2 at 96 percent goes. In saves, s1 is replaced by its saved item r9, and s2,
        // which has none, is dropped.
        val response = filter.filterNavigationResponse(feed("""{"id":"home","type":"landing-page","items":[
            {"type":"block","block_kind":"jump-back-in","items":[
                {"type":"card","id":"j1","percent_complete":50,"asset":{"type":"class","id":"c1"}},
                {"type":"card","id":"j2","percent_complete":96,"asset":{"type":"class","id":"c2"}},
                {"type":"card","id":"j3","asset":{"type":"recipe","id":"r1"}}]},
            {"type":"block","block_kind":"saves","items":[
                {"type":"card","id":"s1","saved_item":{"type":"recipe","id":"r9"}},
                {"type":"card","id":"s2"}]}
        ]}"""), emptySet(), LandingTab.EXPLORE)

        assertEquals(listOf("j1", "j3"), response.navigationItems[0].items?.map { it.id })
        assertEquals(listOf("r9"), response.navigationItems[1].items?.map { it.id })
    }
}

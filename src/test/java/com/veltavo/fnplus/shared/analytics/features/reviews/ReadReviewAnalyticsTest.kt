/*
 * Connects ReadReviewAnalytics to a capturing reporter, a fresh AnalyticsRepository and a
 * RecipeDetailAnalyticsRepository holding one recipe. The test calls the write-review click first
 * and then two page loads, so the click's link data is in place when the page load reads it.
 */
package com.veltavo.fnplus.shared.analytics.features.reviews

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.extensions.toProvider
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Reviews: the reviews page reports the recipe that the detail screen set, together with
 * the link that opened it; a repeated page load within the duplicate window is not sent twice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReadReviewAnalyticsTest {

    private class Capture : AnalyticsReporter {
        override val platform = AnalyticsPlatforms.Adobe
        val states = mutableListOf<Pair<String, Map<String, Any?>>>()
        override fun trackState(state: String, contextData: Map<String, Any?>) {
            states += state to contextData
        }
    }

    @Test
    fun pageLoadReportsTheDetailRecipeAndTheOpeningLinkOnce() {
        val capture = Capture()
        val persistent = AnalyticsPersistentDataManager(
            RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.values().first()
        )
        val service = AnalyticsService(persistent, AnalyticsReporterProvider(listOf(capture)))
        val repository = AnalyticsRepository()
        val recipes = RecipeDetailAnalyticsRepository()
        // The recipe is given as a CollectionItem converted with toProvider, with id, title and
        // talent set; these three values come back in the page load's data.
        recipes.setRecipe(CollectionItem(id = "r1", title = "Basil Pasta", talentName = "Ann").toProvider())
        val analytics = ReadReviewAnalytics(service, repository, recipes)

        // The click must come first, because its module name, write a review, is what the page
        // load carries as moduleName.
        analytics.trackWriteReviewClick()
        analytics.trackPageLoad()
        // A second page load straight after the first falls inside the duplicate window and
        // produces no state.
        analytics.trackPageLoad()

        assertEquals(1, capture.states.size)
        val (state, data) = capture.states.single()
        assertEquals("page load", state)
        // The page name is the fnk:read-review: prefix plus the recipe title, here giving
        // fnk:read-review:Basil Pasta.
        assertEquals("fnk:read-review:Basil Pasta", data["pageName"])
        assertEquals("Basil Pasta", data["recipeTitle"])
        assertEquals("Ann", data["talentName"])
        assertEquals("r1", data["recipeAssetID"])
        assertEquals("write a review", data["moduleName"])
    }
}

/*
 * Builds ShoppingListTrackingManager from the same persistent manager, repository and reporter
 * provider that its RecipeEnhancedTracker uses, so both write into one set of state and one
 * capturing reporter. Two page loads are tracked, one with a list id and one without. The captured
 * context data is then compared field by field.
 */
package com.veltavo.fnplus.shared.analytics.features.shopping

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.enhanced.EnhancedAnalyticsLogger
import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A shopping list page load names the sort page the list is shown in, takes its page type from
 * that page, and sends the list's content tag in the recipeSource form only when there is one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListTrackingManagerTest {

    /**
     * Holds the context data of each trackState call in order; the state name is not kept.
     */
    private val states = mutableListOf<Map<String, Any?>>()

    private fun manager(): ShoppingListTrackingManager {
        val reporter = object : AnalyticsReporter {
            override val platform = AnalyticsPlatforms.Adobe
            override fun trackState(state: String, contextData: Map<String, Any?>) {
                states += contextData
            }
        }
        val persistent = AnalyticsPersistentDataManager(
            RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.values().first()
        )
        val reporters = AnalyticsReporterProvider(listOf(reporter))
        val repository = AnalyticsRepository()
        val service = AnalyticsService(persistent, reporters)
        // The recipe tracker shares the persistent manager, the repository and the reporters with
        // the service rather than getting its own.
        val recipeTracker = RecipeEnhancedTracker(persistent, repository, EnhancedAnalyticsLogger(), reporters)
        return ShoppingListTrackingManager(service, repository, recipeTracker)
    }

    @Test
    fun pageLoadNamesTheSortPageAndTagsTheList() {
        val manager = manager()

        // First a sort page with the list id list-7, then the recipe drawer with no id.
        manager.trackPageLoad(PageName.CategorySort, "list-7")
        manager.trackPageLoad(PageName.RecipeDrawer, null)

        assertEquals(2, states.size)
        assertEquals("category sort", states[0]["pageName"])
        assertEquals("shopping list", states[0]["contentPageType"])
        assertEquals("shopping list", states[0]["contentSiteSection"])
        // The id is prefixed with recipeSource and a bar, so list-7 becomes recipeSource|list-7.
        assertEquals("recipeSource|list-7", states[0]["contentTags"])
        // contentPageType follows the page: the recipe drawer reports recipe drawer, while the
        // category sort reported shopping list.
        assertEquals("recipe drawer", states[1]["contentPageType"])
        // With no list id, contentTags may be missing, null or empty and the check still passes;
        // only a non-empty tag fails it.
        assertNull(states[1]["contentTags"]?.toString()?.takeIf { it.isNotEmpty() })
    }
}

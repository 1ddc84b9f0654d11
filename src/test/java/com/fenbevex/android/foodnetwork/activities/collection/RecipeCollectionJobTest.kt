/*
 * Opens the recipe collection screen for one loopback collection link through both of its intent
 * builders. The direct builder must show the collection's title, a "7 Recipes" count and seven
 * list items. A second test adds its own analytics reporter to the Koin global container before
 * the screen opens. That reporter records every tracked state's context data, so the test can
 * inspect the one that carries the item count. The bundle builder, given a saved-collection card,
 * must reach the same seven items.
 */
package com.fenbevex.android.foodnetwork.activities.collection

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildCollectionItemPresentation
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Open a recipe collection: the screen titles and counts the collection and lists its recipes.
 * The middle generation's screens open the same screen with a bundle naming the collection card.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeCollectionJobTest {

    @get:Rule val app = LoopbackApp()

    /**
     * A getter, so the link is built from the rule each time it is read.
     */
    private val weeknight get() = app.link("/itk/v4/collections/collection-weeknight")

    @Test
    fun aCollectionOpensWithItsNameCountAndRecipes() {
        val screen = app.open(RecipeCollectionActivity::class.java,
            RecipeCollectionActivity.createIntent(RuntimeEnvironment.getApplication(), weeknight))

        assertEquals("30-Minute Dinners", screen.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // The count text and the adapter size below must agree on the same seven recipes.
        assertEquals("7 Recipes", screen.findViewById<TextView>(R.id.totalRecipes).text.toString())
        assertEquals(7, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun theCollectionViewsPublishDateIsNotItsItemCount() {
        val states = mutableListOf<Map<String, Any?>>()
        // Registered before the screen opens, so states tracked while it is created are not
        // missed.
        GlobalContext.get().get<AnalyticsService>().addReporter(object : AnalyticsReporter {
            override val platform = AnalyticsPlatforms.Adobe
            override fun trackState(state: String, contextData: Map<String, Any?>) { states += contextData }
        })
        app.open(RecipeCollectionActivity::class.java,
            RecipeCollectionActivity.createIntent(RuntimeEnvironment.getApplication(), weeknight))

        // single fails unless exactly one tracked state carries the item-count key, and that
        // state's publish date must be empty.
        assertEquals("", states.single { "recipeCollectionItemCount" in it }["latestPublishDate"])
    }

    @Test
    fun aSavedCollectionCardOfTheOlderSavesScreenOpensItsCollection() {
        // The card carries the collection's id, type, title and link; its remaining strings are
        // empty.
        val card = HomeChildCollectionItemPresentation("collection-weeknight", "collection", "30-Minute Dinners", "", weeknight, "", "")
        val screen = app.open(RecipeCollectionActivity::class.java,
            RecipeCollectionActivity.newIntent(RuntimeEnvironment.getApplication(), RecipeCollectionActivity.SavesBundle(card)))

        // Reaching the same item count as the link-based builder shows the bundle leads to the
        // same collection.
        assertEquals(7, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}

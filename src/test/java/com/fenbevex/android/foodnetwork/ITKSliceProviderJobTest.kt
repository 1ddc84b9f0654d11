package com.fenbevex.android.foodnetwork

import android.app.PendingIntent
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.slice.Slice
import androidx.slice.builders.GridRowBuilder
import androidx.slice.builders.HeaderBuilderDsl
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.LoopbackSearch
import com.snappydb.DBFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Recipe search slices: the provider that the manifest names maps an assistant's intent to a
 * slice uri, binds three loading cells, searches the config's search link on loopback and, once it
 * tells the host that the slice changed, binds the recipes it found, each opening the recipe.
 */
@RunWith(RobolectricTestRunner::class)
class ITKSliceProviderJobTest {

    @get:Rule
    val loopback = LoopbackSearch()

    private fun Slice.cells() = (items.last() as GridRowBuilder).cells

    private fun provider(): ITKSliceProvider {
        // A first launch: the middle generation's store holds no config yet (its stand-in keeps stores for the process).
        DBFactory.open(loopback.app, "foodnetwork").destroy()
        return Robolectric.setupContentProvider(ITKSliceProvider::class.java, loopback.app.packageName)
    }

    @Test
    fun aQuerySliceBindsTheRecipesTheServerFinds() {
        val app = loopback.app
        val provider = provider()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("content://${app.packageName}/search")).putExtra("query", "chicken")
        val uri = provider.onMapIntentToUri(intent)
        assertEquals("content://${app.packageName}/chicken", uri.toString())

        var changed = false
        app.contentResolver.registerContentObserver(uri, false, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) { changed = true }
        })
        assertEquals(List(3) { "..." }, provider.onBindSlice(uri)!!.cells().map { it.parts.last() })

        // The search and the images load on background threads and come back on the main looper.
        assertTrue("the slice never changed", loopback.settle { changed })
        val cells = provider.onBindSlice(uri)!!.cells()
        assertTrue("no recipe bound", cells.isNotEmpty())
        cells.forEach { assertTrue("${it.parts} matches chicken", it.parts.any { part -> part.toString().contains("chicken", true) }) }
        val opened = shadowOf(cells.first().contentIntent).savedIntent
        assertEquals(RecipeDetailActivity::class.java.name, opened.component?.className)

        // The cell opens its recipe.
        val recipe = Robolectric.buildActivity(RecipeDetailActivity::class.java, opened).setup().get()
        val title = recipe.findViewById<TextView>(R.id.recipe_title)
        assertTrue("no recipe shown", loopback.settle { title.text.isNotEmpty() })
        assertTrue(cells.first().parts.toString(), cells.first().parts.any { it.toString() == title.text.toString() })
        assertEquals(View.GONE, recipe.findViewById<View>(R.id.recipe_progress).visibility)
    }

    @Test
    fun aSecondQuerysHeaderOpensItsOwnFirstRecipe() {
        val provider = provider()
        for (query in listOf("chicken", "beef")) {
            val uri = Uri.parse("content://${loopback.app.packageName}/$query")
            provider.onBindSlice(uri)
            loopback.idle()
            val slice = provider.onBindSlice(uri)!!
            val header = (slice.items.first() as HeaderBuilderDsl).primaryAction!!.action
            val link = { pi: PendingIntent -> shadowOf(pi).savedIntent.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_LINK) }
            assertEquals(query, link(slice.cells().first().contentIntent), link(header))
        }
    }

    @Test
    fun aQueryWithoutResultsBindsASliceWithNoRecipe() {
        val provider = provider()
        val uri = Uri.parse("content://${loopback.app.packageName}/qwxzy")
        provider.onBindSlice(uri)
        loopback.idle()
        val cells = provider.onBindSlice(uri)!!.cells()
        assertFalse(cells.toString(), cells.any { it.contentIntent != null })
    }
}

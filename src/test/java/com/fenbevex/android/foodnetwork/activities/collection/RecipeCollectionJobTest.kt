package com.fenbevex.android.foodnetwork.activities.collection

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** N23, open a recipe collection: the screen titles and counts the collection and lists its recipes. */
@RunWith(RobolectricTestRunner::class)
class RecipeCollectionJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun aCollectionOpensWithItsNameCountAndRecipes() {
        val screen = app.open(RecipeCollectionActivity::class.java,
            RecipeCollectionActivity.createIntent(RuntimeEnvironment.getApplication(), app.link("/itk/v4/collections/collection-weeknight")))

        assertEquals("30-Minute Dinners", screen.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("7 Recipes", screen.findViewById<TextView>(R.id.totalRecipes).text.toString())
        assertEquals(7, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}

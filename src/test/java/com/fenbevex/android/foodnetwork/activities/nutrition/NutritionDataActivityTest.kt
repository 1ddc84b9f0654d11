/*
 * Opens two screens with the Loopback rule and the same two nutrition facts: the newer
 * NutritionDataActivity and the older one from the recipe package. Each must show one row for each
 * fact. The newer screen must also close with RESULT_OK when its Close button is tapped.
 */
package com.fenbevex.android.foodnetwork.activities.nutrition

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenbevex.android.foodnetwork.activities.recipe.NutritionDataActivity as OlderNutritionDataActivity

/** The nutrition panel and the older nutrition screen: each lists the facts it is handed, one row a fact. */
@RunWith(RobolectricTestRunner::class)
class NutritionDataActivityTest {

    /**
     * The rule builds the app and opens each activity.
     */
    @get:Rule
    val loopback = Loopback()

    /**
     * A HashMap has no set order, so the tests count rows and never check where a fact appears.
     */
    private val facts = hashMapOf("Calories" to "320", "Total Fat" to "12 g")

    @Test
    fun theNutritionPanelListsTheFactsAndClosesWithAResult() {
        val activity = loopback.open(NutritionDataActivity::class.java, NutritionDataActivity.createIntent(loopback.app, facts))

        assertEquals(2, activity.findViewById<RecyclerView>(R.id.nutritionRecyclerView).adapter!!.itemCount)
        // The button is found by the text it shows. single() fails if no view or several views
        // contain "Close".
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theOlderNutritionScreenListsTheFacts() {
        // Both classes share a simple name, so the older one is imported under an alias.
        val activity = loopback.open(OlderNutritionDataActivity::class.java, OlderNutritionDataActivity.createIntent(loopback.app, facts))

        assertEquals(2, activity.findViewById<RecyclerView>(R.id.fragmentNutritionDataRecyclerView).adapter!!.itemCount)
    }
}

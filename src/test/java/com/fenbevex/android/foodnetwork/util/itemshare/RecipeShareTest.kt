/*
 * Builds a CollectionItem from JSON with Gson and checks the ShareInfo that ShareContentBuilder
 * makes from it. recipe() puts an optional talent fragment, ending in its own comma, into the
 * JSON, so the same recipe can be tested with or without a chef.
 */
package com.fenbevex.android.foodnetwork.util.itemshare

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What a shared recipe carries, as the recipe screen hands it to the share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecipeShareTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The recipe has two direction groups, the first without a label, so the tests can check that
     * step numbers carry on across groups.
     */
    private fun recipe(talent: String) = Gson().fromJson("""{"type":"recipe","id":"r1","title":"Pancakes",$talent
        "links":{"web":{"href":"http://127.0.0.1/recipes/pancakes"}},
        "ingredient_groups":[{"label":"Batter","ingredients":["flour","milk"]}],
        "direction_groups":[{"directions":["Mix"]},{"label":"Cook","directions":["Fry"]}]}""", CollectionItem::class.java)

    @Test
    fun sharedRecipeCarriesTitleByChefIngredientsAndNumberedSteps() {
        // A null third argument leaves branchLink as an empty string.
        val info = ShareContentBuilder(context).createRecipeShareInfo(context, recipe(""""talent":{"name":"Ann"},"""), null)

        assertEquals("Pancakes by Ann", info.emailTitle)
        assertEquals("Pancakes by Ann", info.textContent)
        assertEquals("Pancakes", info.facebookTitle)
        // generalTitle is the title in lower case.
        assertEquals("pancakes", info.generalTitle)
        assertEquals("", info.branchLink)
        val email = info.emailContent!!
        // Each ingredient group's label becomes an h3 heading, followed by one "- " line per
        // ingredient.
        assertTrue(email, email.contains("<br><h3>Batter</h3><br>- flour<br>- milk"))
        // Numbering runs across groups: Mix is step 1 in the unlabelled group and Fry is step 2
        // under Cook.
        assertTrue(email, email.contains("1 - Mix<br><h3>Cook</h3><br>2 - Fry"))
    }

    @Test
    fun recipeWithoutChefIsCreditedToTheApp() {
        // With no talent in the JSON, the credit falls back to the app_name string, and the third
        // argument becomes branchLink.
        val info = ShareContentBuilder(context).createRecipeShareInfo(context, recipe(""), "http://127.0.0.1/r1")

        assertEquals("Pancakes by " + context.getString(com.fenbevex.android.foodnetwork.R.string.app_name), info.emailTitle)
        assertEquals("http://127.0.0.1/r1", info.branchLink)
    }
}

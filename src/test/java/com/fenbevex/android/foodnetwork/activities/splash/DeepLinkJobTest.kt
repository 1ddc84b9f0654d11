package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.net.Uri
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * N2: links and shared text that reach the launcher screen open their screen over the main one,
 * after the config has loaded from the content server: an app link by its path, a web link by the
 * server's lookup, shared text as a recipe to import into Saves.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {

    @get:Rule
    val loopback = LoopbackServer()

    /** The screens that the launcher opens for [intent], by class name. */
    private fun open(intent: Intent) = startSplash(intent).associateBy { it.component!!.className }

    @Test
    fun anAppLinkOpensItsRecipeOverTheMainScreen() {
        val screens = open(Intent(Intent.ACTION_VIEW, Uri.parse("foodnetworkitk://itk/v4/recipes/recipe-01")))

        assertEquals(setOf(MAIN, RECIPE), screens.keys)
        assertTrue(screens.getValue(RECIPE).getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_LINK)!!.endsWith("itk/v4/recipes/recipe-01"))
    }

    @Test
    fun aWebLinkIsLookedUpOnTheServer() {
        val screens = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recipes.example/applink/recipes/recipe-01")))

        val item = screens.getValue(RECIPE).extras!!.get(RecipeDetailActivity.EXTRA_RECIPE_ITEM) as CollectionItem
        assertEquals("recipe-01", item.id)
    }

    @Test
    fun aSignUpLinkOpensSignInOverTheMainScreenWhenSignedOut() {
        val screens = open(Intent(Intent.ACTION_VIEW, Uri.parse("foodnetworkitk://signup")))

        assertEquals(setOf(MAIN, AuthActivity::class.java.name), screens.keys)
    }

    @Test
    fun sharedTextOpensTheRecipeImportInSaves() {
        val url = "https://cooking.example/pie"
        val screens = open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url))

        val destination = screens.getValue(MAIN).getParcelableExtra<LandingDestination>("ARG_LANDING_DESTINATION")
        assertEquals(LandingDestination.Saves(action = LandingDestination.Saves.SaveAction.ImportRecipeAction(Uri.parse(url))), destination)
    }

    private companion object {
        val MAIN: String = MainActivity::class.java.name
        val RECIPE: String = RecipeDetailActivity::class.java.name
    }
}

package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.runUntilIdle
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Links and shared text that reach the launcher screen open their screen over the main one,
 * after the config has loaded from the content server: an app link by its path, a web link by the
 * server's lookup (a recipe's answer is the recipe the screen shows), a video link by the
 * served video that the player plays, shared text as a recipe to import into Saves.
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
    fun aMealPlanLinkWithoutAPlanOpensTheMainScreen() {
        val screens = open(Intent(Intent.ACTION_VIEW, Uri.parse("foodnetworkitk://meal-plan")))

        assertEquals(setOf(MAIN), screens.keys)
    }

    @Test
    fun aWebLinkIsLookedUpOnTheServerAndOpensItsRecipe() {
        val screens = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recipes.example/recipes/lemon-chicken-traybake")))

        val item = screens.getValue(RECIPE).extras!!.get(RecipeDetailActivity.EXTRA_RECIPE_ITEM) as CollectionItem
        assertEquals("recipe-01", item.id)
        // the recipe screen loads what the item links (related recipes, reviews) and shows the recipe
        val recipe = Robolectric.buildActivity(RecipeDetailActivity::class.java, screens.getValue(RECIPE)).setup().get()
        runUntilIdle()
        assertEquals("recipe-01", recipe.recipe?.id)
        assertEquals("Lemon Chicken Traybake", recipe.findViewById<TextView>(R.id.recipe_title).text.toString())
    }

    @Test
    fun aVideoLinkPlaysItsVideoOverTheMainScreen() {
        val screens = open(Intent(Intent.ACTION_VIEW, Uri.parse("foodnetworkitk://itk/v4/videos/episode-01-video")))

        assertEquals(setOf(MAIN, VideoPlayerActivity::class.java.name), screens.keys)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, screens.getValue(VideoPlayerActivity::class.java.name)).setup().get()
        runUntilIdle()
        val item = player.viewModel.playItemLiveData.value!!
        assertEquals(Uri.parse(loopback.server.baseUrl() + "/media/episode-01.m3u8"), item.playableItem.uri)
        assertEquals("Weeknight Wins S1 E1", item.playableItem.streamTitle)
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

package com.fenbevex.android.foodnetwork.activities.sxs

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.Loopback
import com.fenbevex.android.foodnetwork.adapters.sxs.StepsAdapter
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Cooking mode, opened from the recipe screen, loads its steps from the content server on loopback. */
@RunWith(RobolectricTestRunner::class)
class CookingStepsActivityTest {

    @get:Rule
    val loopback = Loopback()

    @Test
    fun aRecipeOpensInCookingModeWithItsSteps() {
        val recipe = loopback.openRecipe("recipe-02")
        recipe.findViewById<View>(R.id.recipe_cook_button).performClick()
        val activity = loopback.follow(recipe, CookingStepsActivity::class.java)

        // The step list: "before you begin" (the recipe has tasks and tips), then its four steps.
        assertEquals(5, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("Beef Tacos", activity.supportActionBar!!.title)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = 1
        loopback.idle()
        assertEquals(0, activity.viewModel.getCurrentStep().value)
        // Before you begin shows its close, the steps page its back and close, each as a picture.
        val buttons = activity.supportFragmentManager.fragments.flatMap { page -> listOf(R.id.backButton, R.id.closeButton).mapNotNull { page.view?.findViewById<ImageView>(it) } }
        assertTrue(buttons.size == 3 && buttons.all { it.drawable != null && it.isShown && it.width > 0 })

        val steps = activity.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<ViewPager2>(R.id.viewPager) }
        // The first step's words lie below its picture, not under it.
        val text = ArrayList<View>().also { steps.findViewsWithText(it, "Prepare the beef.", View.FIND_VIEWS_WITH_TEXT) }.single()
        val picture = (steps.parent as View).findViewById<View>(R.id.stepImage)
        assertTrue(text.isShown && text.height > 0 && picture.height > 0 && IntArray(2).also(text::getLocationOnScreen)[1] >= IntArray(2).also(picture::getLocationOnScreen)[1] + picture.height)

        // A guest who taps Rate this recipe on the last page is sent to sign in first.
        steps.setCurrentItem(steps.adapter!!.itemCount - 1, false)
        loopback.idle()
        ArrayList<View>().also { steps.findViewsWithText(it, "Rate this recipe", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        loopback.idle()
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aStepWithAVideoPostsItsPlaylistToThePlayer() {
        val recipe = loopback.openRecipe("recipe-02")
        recipe.findViewById<View>(R.id.recipe_cook_button).performClick()
        val activity = loopback.follow(recipe, CookingStepsActivity::class.java)
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        loopback.idle()
        val steps = activity.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<ViewPager2>(R.id.viewPager) }

        // The first step as the steps page plays it when it carries a video.
        val video = loopback.link("/media/episode-01.m3u8")
        activity.viewModel.playStep((steps.adapter as StepsAdapter).getItem(0).copy(videoUrl = video), false)
        loopback.idle()
        assertEquals(Uri.parse(video), activity.viewModel.getPlaylistEvent().value?.first?.playableItem?.uri)
    }
}

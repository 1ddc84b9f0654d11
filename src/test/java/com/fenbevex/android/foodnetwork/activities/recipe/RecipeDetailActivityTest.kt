/*
 * Drives the recipe screen end to end under Robolectric. Each test opens RecipeDetailActivity
 * through one of its two intent builders, with the recipe's link pointing into the loopback server
 * that the Loopback rule runs, then clicks views and reads the screen's state back. The rule
 * supplies the application, the links, the activity launch, the share sheet and idle(), so it must
 * be in place before any screen is opened. A click that starts work is followed by loopback.idle()
 * before the checks run. The tick helper lays the ingredient list out before it clicks, because
 * rows only exist after layout.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.recipe.NutritionDataDialogFragment
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem.IngredientItem
import com.fenbevex.android.foodnetwork.views.ShareTargetView
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recipe screen as its callers open it, its view model loading from the content server on loopback. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailActivityTest {

    /**
     * JUnit 4 sees a Kotlin property as a rule only when the annotation sits on its getter, and
     * the rule must stay public.
     */
    @get:Rule
    val loopback = Loopback()

    /**
     * The path goes through loopback.link before createIntent, so the screen gets a link into the
     * loopback server rather than a bare path.
     */
    private fun open(path: String) = loopback.open(RecipeDetailActivity::class.java,
        RecipeDetailActivity.createIntent(loopback.app, loopback.link(path)))

    @Test
    fun aRecipeOpenedByItsLinkShowsItsIngredientsDirectionsAndNutritionAndShares() {
        // The first two tests use recipe-02; its five ingredients and four directions are what the
        // checks below expect.
        val activity = open("/itk/v4/recipes/recipe-02")

        assertEquals("Beef Tacos", activity.findViewById<TextView>(R.id.recipe_title).text.toString())
        // A GONE progress view shows that loading ended before the remaining checks read the
        // screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recipe_progress).visibility)
        // The screen heads the recipe's one group of ingredients itself (no second heading); ticking a row marks its item.
        assertEquals(
            listOf("1 lb beef", "1 onion, diced", "2 cloves garlic", "1 tbsp olive oil", "salt and pepper"),
            activity.ingredients.map { (it as? IngredientItem.HeaderItem)?.title ?: (it as IngredientItem.SelectableIngredientItem).text }
        )
        // Position 1 is the onion row. Since the list holds no heading item, list positions and
        // ingredient positions are the same.
        tick(activity, 1)
        // Every item is cast to SelectableIngredientItem, so this check also proves that the list
        // holds no HeaderItem.
        assertEquals(listOf(false, true, false, false, false),
            activity.ingredients.map { (it as IngredientItem.SelectableIngredientItem).isSelected })
        // The directions arrive as numbered steps joined by newlines in a single TextView.
        assertEquals("1. Prepare the beef.\n2. Soften the onion and garlic in the oil.\n3. Cook the beef until done.\n4. Season and serve.",
            activity.findViewById<TextView>(R.id.recipe_directions).text.toString())

        // The recipe's nutrients are offered, and open the nutrition panel.
        activity.findViewById<View>(R.id.btnNutritionalInfo).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        // The click only queues the fragment transaction, so the looper must run before
        // findFragmentByTag can see the panel.
        loopback.idle()
        // The panel is looked up under its class's simple name; if nothing was added under that
        // tag, !! fails the test.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(NutritionDataDialogFragment::class.java.simpleName)!!.isAdded)

        // Share opens the app's share sheet, which offers printing the recipe.
        val targets = loopback.shareTargets(activity)
        // The last adapter position must hold the print target. findViewHolderForAdapterPosition
        // gives null for a row that is not laid out, and !! turns that into a failure.
        val last = targets.findViewHolderForAdapterPosition(targets.adapter!!.itemCount - 1)!!.itemView as ShareTargetView
        assertEquals(activity.getString(R.string.print), last.findViewById<TextView>(R.id.shareTargetLabel).text.toString())
    }

    @Test
    fun tickedIngredientsGoOnTheShoppingListAndAGuestWhoSavesIsSentToSignIn() {
        val activity = open("/itk/v4/recipes/recipe-02")
        // Ticking beef (0) and garlic (2) but not the onion (1) lets the list check both presence
        // and absence.
        tick(activity, 0, 2)
        activity.findViewById<View>(R.id.recipe_shopping_button).performClick()
        loopback.idle()

        // The shopping list is read back from the loopback server over plain HTTP, so the check
        // covers what the app sent, not what it shows.
        val list = URL(loopback.link("/itk/v4/shopping-list")).readText()
        // The server's text is the assertion message, so a failure prints what the list held.
        assertTrue(list, list.contains("1 lb beef") && list.contains("2 cloves garlic") && !list.contains("1 onion, diced"))

        // Save opens the save sheet, which sends a guest to sign in first.
        activity.findViewById<View>(R.id.recipe_save_button).performClick()
        loopback.idle()
        // Robolectric's shadow records the intents the activity started; the next one's component
        // names the activity it opens.
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Ticks the ingredient rows at [positions], as a cook taps their boxes. */
    private fun tick(activity: RecipeDetailActivity, vararg positions: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recipe_ingredients)
        // The width is exactly 1080 pixels and the height is unbounded, so every row gets
        // measured. Layout then creates the view holders that the lookup below needs; without it
        // the lookup returns null and !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        positions.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckBox>(R.id.checkBox).performClick() }
    }

    @Test
    fun aMissingRecipeEndsTheProgressWithNothingToShare() {
        // The server has no recipe at this path. The screen must still hide its progress, keep
        // Share disabled and leave recipe null.
        val activity = open("/itk/v4/recipes/no-such-recipe")

        assertEquals(View.GONE, activity.findViewById<View>(R.id.recipe_progress).visibility)
        assertFalse(activity.findViewById<View>(R.id.recipe_share_button).isEnabled)
        assertNull(activity.recipe)
    }

    @Test
    fun aRecipeOpenedFromAListLoadsTheEntryLinkAndKeepsItsBundle() {
        val link = loopback.link("/itk/v4/recipes/recipe-03")
        // Besides the id and the link, the entry carries a type and two empty strings; the checks
        // rely only on the id and the link.
        val entry = DetailPresentation("recipe-03", "recipe", "", "", link)
        // newIntent takes the entry wrapped in a ShowBundle instead of a link, so the loaded id
        // proves that the screen followed the entry's link.
        val activity = loopback.open(RecipeDetailActivity::class.java,
            RecipeDetailActivity.newIntent(loopback.app, RecipeDetailActivity.ShowBundle("Baking Show", "Popular", 3, entry)))

        assertEquals("recipe-03", activity.recipe?.id)
        // The cast fails the test if detailBundle comes back as a different bundle type.
        val bundle = activity.detailBundle as RecipeDetailActivity.ShowBundle
        assertEquals("Popular", bundle.listName)
        assertEquals(3, bundle.positionInList)
    }
}

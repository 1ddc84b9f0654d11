/*
 * Each test signs in its own user, seeds that user's plan through MealPlanRepository, opens My
 * plan in MainActivity and waits until the plan lists the seeded recipes. It then acts as a user
 * would. Each result is checked on screen and, where it matters, by fetching the plan again
 * outside the screen. Helpers wait for a dialog fragment to be showing over the screen, tap by
 * sending touch events at a view's centre, find a shown view by its words, and scroll a recipe's
 * row into view. Every wait goes through idleUntil, which throws if its condition never holds.
 */
package com.fenbevex.android.foodnetwork.saves

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.MealPlanning.TabPosition
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.AddToMealPlanBottomSheet
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.DiscardMealPlanDialog
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.ListItem
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.MyMealPlanFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.ToolbarProvider
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.AddNoteScheduler
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.MealPlaningScheduler
import com.fenbevex.android.foodnetwork.activities.mealplan.saves.MealPlanSavesActivity
import com.fenbevex.android.foodnetwork.fragments.ShareDialogFragment
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.model.common.Item
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * My meal plan as the program runs it: the My plan tab of the main screen for a signed-in user, on the
 * content server. A planned recipe is scheduled for a meal from its calendar icon; a note is written
 * from the plan options; saved recipes are added from the saves screen those options open; the more
 * item clears the plan; the selected recipes go to the shopping list; and the plan is shared.
 */
@RunWith(RobolectricTestRunner::class)
class MyMealPlanJobTest {

    @get:Rule
    val program = LoopbackProgram()

    /**
     * As a getter, each use looks the repository up in the Koin graph afresh.
     */
    private val plans get() = program.get<MealPlanRepository>()

    /**
     * Blocks on the repository's fetch and unwraps value, so checks read the plan apart from the
     * screen's own state.
     */
    private fun serverPlan(): MyMealPlanModel = plans.fetchMyMealPlan(true).blockingGet().value

    /**
     * Gathers every asset in the plan: the unscheduled ones, those grouped by meal type, and those
     * in each day's schedules, with a null asset list counting as empty.
     */
    private fun MyMealPlanModel.assets() = unscheduled + byType.flatMap { it.assets.orEmpty() } + byDate.flatMap { day -> day.schedules.flatMap { it.assets.orEmpty() } }

    /**
     * Copies the list state into a plain list by index, giving an empty list before any state
     * arrives.
     */
    private fun MyMealPlanFragment.shown() = viewModel.listState.value?.let { list -> (0 until list.size).map { list.getItem(it) } }.orEmpty()

    /** Opens My plan for the signed-in [user] whose plan holds [recipes], once the screen shows them. */
    private fun myPlan(user: String, vararg recipes: String): MyMealPlanFragment {
        program.signIn(user)
        // Recipes go in before the screen opens; with none given this step is skipped.
        if (recipes.isNotEmpty()) plans.addRecipes(recipes.toList(), null).blockingAwait()
        val main = program.start(MainActivity::class.java, MainActivity.buildIntent(program.app, LandingDestination.MealPlanning(TabPosition.MyPlan)))
        val screen = program.fragments(main).filterIsInstance<MyMealPlanFragment>().single()
        // Compares as sets, so order and duplicates don't matter; with no recipes it waits for a
        // list with no recipe rows.
        program.idleUntil { screen.shown().filterIsInstance<ListItem.AssetItem2>().map { it.asset.item.itemId }.toSet() == recipes.toSet() }
        return screen
    }

    /** The dialog fragment of [type] that [screen] shows, once it is up. */
    private fun <T : DialogFragment> shownOver(screen: MyMealPlanFragment, type: Class<T>): T {
        // Waits until the dialog is showing, not just until the fragment is added, because the
        // fragment can sit in the manager before its dialog is up.
        program.idleUntil { screen.childFragmentManager.fragments.any { type.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true } }
        // last takes the newest instance when an earlier one of the same type is still held.
        return type.cast(screen.childFragmentManager.fragments.last { type.isInstance(it) })!!
    }

    /** Taps the screen where [view] shows, as a finger does: the touch goes to whatever lies on top there. */
    private fun tapOn(view: View) {
        // Gets the view's position in window coordinates, from which the tap point at its centre
        // is computed.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and go to the root view, so they reach whatever lies on
        // top at that point, unlike performClick.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
        program.idle()
    }

    /** The view under [root] that shows [word]. */
    private fun withWord(root: View, word: String) =
        ArrayList<View>().also { root.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }

    /** The recipe row of [recipeId] in the plan's list, laid out. */
    private fun row(screen: MyMealPlanFragment, recipeId: String): View {
        // Scrolling to the row makes the RecyclerView bind a holder for that position, which the
        // wait then polls for.
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val position = screen.shown().indexOfFirst { it is ListItem.AssetItem2 && it.asset.item.itemId == recipeId }
        list.scrollToPosition(position)
        program.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aRecipeIsScheduledForAMealFromItsCalendarIcon() {
        val screen = myPlan("plan-schedule", "recipe-01")

        val calendar = row(screen, "recipe-01").findViewById<View>(R.id.ivCalendar)
        // The icon takes no second tap within a second of the clock, nor a first one before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The tap lands on the icon (nothing lies over the list).
        tapOn(calendar)
        val picker = shownOver(screen, MealPlaningScheduler::class.java)
        val mealTypes = picker.requireView().findViewById<RecyclerView>(R.id.rvMealSchedule)
        // Four meal types are expected; the one whose only visible text is Dinner gets clicked.
        program.idleUntil { mealTypes.childCount == 4 }
        (0 until mealTypes.childCount).map { mealTypes.getChildAt(it).findViewById<View>(R.id.tvName) }
            .single { program.texts(it) == listOf("Dinner") }.performClick()
        picker.requireView().findViewById<View>(R.id.datePickerDoneButton).performClick()

        // Holds once the server's plan lists recipe-01 under the Dinner meal type.
        program.idleUntil { serverPlan().byType.any { it.scheduleType == MyMealPlanModel.ScheduleType.Dinner && it.assets.orEmpty().any { a -> a.item.itemId == "recipe-01" } } }
        // A schedule that the server took tells the cook of no failure.
        program.idleUntil { screen.viewModel.loadingState.value == false }
        // Once loading ends, itemEvent stays null because no failure was reported.
        assertNull(screen.viewModel.itemEvent.value)
    }

    @Test
    fun aNoteWrittenFromThePlanOptionsIsPlanned() {
        val screen = myPlan("plan-note")

        tapOn(withWord(screen.requireView(), "Add to meal plan"))
        val options = shownOver(screen, AddToMealPlanBottomSheet::class.java).requireView()
        // Only the first three texts are compared, in order, so any later options don't affect the
        // check.
        assertEquals(listOf("Add a note", "Import a recipe from the web", "Create a personal recipe"), program.texts(options).take(3))
        options.findViewById<View>(R.id.addNoteOption).performClick()
        // idle lets the sheet act on the click before the note dialog is awaited.
        program.idle()
        val note = shownOver(screen, AddNoteScheduler::class.java).requireView()
        note.findViewById<EditText>(R.id.noteContent).setText("Buy bread")
        note.findViewById<View>(R.id.datePickerDoneButton).performClick()

        program.idleUntil { screen.shown().any { ((it as? ListItem.PlainAssetItem)?.asset?.item as? Item.MealPlanNote)?.note == "Buy bread" } }
        // The cast requires every asset in the plan to be a note, so the plan must hold exactly
        // this one note.
        assertEquals(listOf("Buy bread"), serverPlan().assets().map { (it.item as Item.MealPlanNote).note })
    }

    @Test
    fun savedRecipesAreAddedFromTheSavesScreenThePlanOptionsOpen() {
        program.signIn("plan-from-saves")
        // Saves recipe-02 for the same user, so the saves screen has one entry to pick.
        program.get<FnPlusApi>().createCollection(program.server.baseUrl() + "/itk/v4/recipe-box/cards?asset_id=recipe-02").blockingFirst()
        val screen = myPlan("plan-from-saves")

        // On this screen, clicking login_button brings up the options sheet that is awaited next.
        screen.requireView().findViewById<View>(R.id.login_button).performClick()
        val options = shownOver(screen, AddToMealPlanBottomSheet::class.java).requireView()
        program.idleUntil { options.findViewById<View>(R.id.addFromSavesOption).visibility == View.VISIBLE }
        options.findViewById<View>(R.id.addFromSavesOption).performClick()
        // Robolectric records the start without running it, so the recorded intent is launched by
        // hand below.
        val opened = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(MealPlanSavesActivity::class.java.name, opened.component?.className)

        val saves = program.start(MealPlanSavesActivity::class.java, opened)
        val list = { saves.findViewById<RecyclerView>(R.id.recyclerView) }
        program.idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        // The add button shows once a recipe is picked.
        assertFalse(saves.findViewById<View>(R.id.addToMealPlanBtn).isShown)
        // Selecting the first row through its add icon is what makes the add button appear; that
        // button is then reached by its word with a real touch.
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ibAddToMealPlan).performClick()
        program.idle()
        tapOn(withWord(saves.window.decorView, "Add to meal plan"))

        // The saves screen finishing marks the add as done.
        program.idleUntil { saves.isFinishing }
        // The saved recipe lands among the unscheduled assets, not under any meal or day.
        assertEquals(listOf("recipe-02"), serverPlan().unscheduled.map { it.item.itemId })
    }

    @Test
    fun addFromSavesWithNothingSavedOffersNoAddButton() {
        program.signIn("plan-nothing-saved")
        // This user saved nothing, so the screen opens with no recipe to pick.
        val saves = program.start(MealPlanSavesActivity::class.java, MealPlanSavesActivity.createIntent(program.app))
        program.idle()

        assertFalse(saves.findViewById<View>(R.id.addToMealPlanBtn).isShown)
    }

    @Test
    fun theMoreItemClearsThePlanOnceConfirmed() {
        val screen = myPlan("plan-clear", "recipe-01", "recipe-04")

        // Walks up the parent fragments to the first ToolbarProvider and fires its more item by
        // id.
        generateSequence(screen.parentFragment) { it.parentFragment }.filterIsInstance<ToolbarProvider>().first().getToolbar()!!.menu.performIdentifierAction(R.id.menu_meal_plan_more, 0)
        shownOver(screen, DiscardMealPlanDialog::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The empty view showing means the screen has taken in the cleared plan.
        program.idleUntil { screen.requireView().findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertTrue(serverPlan().isEmpty())
    }

    @Test
    fun theSelectedRecipesGoToTheShoppingList() {
        val screen = myPlan("plan-shop", "recipe-01")

        tapOn(withWord(screen.requireView(), "Add to shopping list"))
        // The button's word carries the count of selected recipes, one here.
        tapOn(withWord(screen.requireView(), "Add 1 recipe"))

        val shopping = program.get<ShoppingListRepository>()
        // Reads the repository's current grouped list; a null or empty list keeps the wait going.
        program.idleUntil { shopping.observeGroupedList().blockingFirst()?.shoppingItemList.orEmpty().isNotEmpty() }
    }

    @Test
    fun sharingThePlanOffersTheShareTargets() {
        val screen = myPlan("plan-share", "recipe-01")

        // Shares the cached plan directly through the view model with the activity as host, and
        // the dialog is then found by ShareDialogFragment.TAG.
        screen.viewModel.shareMealPlan(screen.requireActivity(), screen.viewModel.cacheState.value!!.value)

        program.idleUntil { screen.requireActivity().supportFragmentManager.findFragmentByTag(ShareDialogFragment.TAG) != null }
    }
}

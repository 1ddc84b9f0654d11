/*
 * Starts MainActivity on a LandingDestination for a signed-in user and works the meal-plan screens
 * by taps, waiting through idleUntil on visible text or view-model values. The browse test
 * switches the bottom bar to the meal-planning tab and selects its first tab. It finds the shown
 * card titled with the plan's name, climbs to the list row and clicks it, then waits for the
 * curated plan fragment to show that title. The add test opens the curated plan directly and
 * presses add-all. It waits for five additions, then opens main again on My plan and compares the
 * listed recipe ids.
 */
package com.fenbevex.android.foodnetwork.saves

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.MealPlanning.TabPosition
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.ListItem
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.MyMealPlanFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Meal plans as the program runs them: the Meal plan tab of the bottom bar browses the served
 * plans and a tap on one opens that curated plan; adding a curated plan's recipes puts them in the
 * user's own plan.
 */
@RunWith(RobolectricTestRunner::class)
class MealPlanJobTest {

    @get:Rule
    val program = LoopbackProgram()

    /**
     * Each call starts a new MainActivity, and the destination put in the intent decides which
     * screen it lands on.
     */
    private fun open(destination: LandingDestination) =
        program.start(MainActivity::class.java, MainActivity.buildIntent(program.app, destination))

    @Test
    fun theMealPlanTabBrowsesTheServedPlansAndATapOpensThePlan() {
        program.signIn("plan-browse")
        val main = open(LandingDestination.Saves())

        main.findViewById<BottomNavigationView>(R.id.nav_bottom)!!.selectedItemId = R.id.mealPlanningTab
        program.idle()
        main.findViewById<TabLayout>(R.id.tab_layout_meal_plan)!!.getTabAt(0)!!.view.performClick()
        program.idleUntil { "A Week of Easy Dinners" in program.texts(main.window.decorView) }

        // The card takes no tap within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val titles = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "A Week of Easy Dinners", View.FIND_VIEWS_WITH_TEXT) }
        // Several views can carry the title text, so only one that is actually on screen is taken.
        var card = titles.first { it.isShown }
        // The click must reach the list row, so the walk climbs from the text view until its
        // parent is the RecyclerView, which makes the card the list's direct child.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        program.idleUntil { program.fragments(main).any { it is CuratedMealPlanFragment && it.isVisible } }
        val plan = program.fragments(main).filterIsInstance<CuratedMealPlanFragment>().single()
        program.idleUntil { "A Week of Easy Dinners" in program.texts(plan.requireView()) }
    }

    @Test
    fun addingACuratedPlanPutsItsRecipesInMyMealPlan() {
        program.signIn("plan-add")
        val curated = open(LandingDestination.CuratedMealPlan("mealplan-1"))
        program.idleUntil { "A Week of Easy Dinners" in program.texts(curated.window.decorView) }

        // The button takes no tap in the first 600 ms of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        curated.findViewById<View>(R.id.btnAddAllRecipesToolbar)!!.performClick()
        val plan = curated.supportFragmentManager.fragments.filterIsInstance<CuratedMealPlanFragment>().single()
        // addedCount reaching 5 marks the add-all as finished, matching the five recipe ids
        // expected in My plan below.
        program.idleUntil { plan.viewModel.addedCount.value == 5 }

        val mine = open(LandingDestination.MealPlanning(TabPosition.MyPlan))
        val myPlan = program.fragments(mine).filterIsInstance<MyMealPlanFragment>().single()
        // This is a lambda, so each poll of idleUntil reads the current list state; only
        // AssetItem2 rows count, compared as a set of item ids.
        val planned = { myPlan.viewModel.listState.value?.items.orEmpty().filterIsInstance<ListItem.AssetItem2>().map { it.asset.item.itemId }.toSet() }
        program.idleUntil { planned() == setOf("recipe-01", "recipe-04", "recipe-07", "recipe-10", "recipe-13") }
    }
}


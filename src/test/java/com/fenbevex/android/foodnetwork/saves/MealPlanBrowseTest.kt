package com.fenbevex.android.foodnetwork.saves

import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents
import com.fenbevex.android.foodnetwork.activities.mealplan.browse.BrowseMealPlanViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Browse meal plans: the browse tab's filter entry, through the view model the app's Koin
 * graph builds, opens the filtered meal plans screen with no search and no filter applied, through
 * MealPlanEvents. (A plan tap is followed through the screens in MealPlanJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
class MealPlanBrowseTest {

    @get:Rule
    val program = LoopbackProgram()

    @Test
    fun theFilterEntryOpensTheFilteredPlansWithNothingApplied() {
        val viewModel = program.get<BrowseMealPlanViewModel>()

        viewModel.openFilteredMealPlan()

        val opened = program.get<MealPlanEvents>().filteredPlanEvent.value!!
        assertEquals("", opened.searchUrl)
        assertTrue(opened.appliedFilters.isEmpty())
    }
}

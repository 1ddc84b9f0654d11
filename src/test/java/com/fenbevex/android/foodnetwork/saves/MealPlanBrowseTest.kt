package com.fenbevex.android.foodnetwork.saves

import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents
import com.fenbevex.android.foodnetwork.activities.mealplan.browse.BrowseMealPlanViewModel
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * N16, browse meal plans: the browse tab's view model as the app's Koin graph builds it finds its
 * landing page in the served config and loads it over GraphQL; a tap on a plan hands its id to
 * the curated plan screen, and the filter entry opens the filtered meal plans screen, through
 * MealPlanEvents.
 */
@RunWith(RobolectricTestRunner::class)
class MealPlanBrowseTest {

    @get:Rule
    val program = LoopbackProgram()

    @Test
    fun landingPageLoadsAndAPlanTapOpensThatPlan() {
        val viewModel = program.get<BrowseMealPlanViewModel>()
        val events = program.get<MealPlanEvents>()

        program.idleUntil { viewModel.contentLiveData.value != null }
        val plan = viewModel.contentLiveData.value!!.blocks.flatMap { it.items }.first() as LandingPageModel.ContentItem.CuratedMealPlan
        assertEquals(false, viewModel.loadingLiveData.value)

        viewModel.onMealPlanClicked(plan, 0, "Meal Plans")

        // The curated plan screen loads the plan by the id it is handed.
        assertEquals(plan.id, events.curatedPlanEvent.value)

        viewModel.openFilteredMealPlan()

        val opened = events.filteredPlanEvent.value!!
        assertEquals("", opened.searchUrl)
        assertTrue(opened.appliedFilters.isEmpty())
    }
}

/*
 * Each test signs in planner-1, resolves MyMealPlanService from Koin on first use, and calls it
 * against the loopback content server, mapping results with the app's own mappers. The first test
 * runs the edit calls in order (add, schedule, note, count, read schedule, remove, read plan,
 * clear, count), so each assertion depends on the calls before it. The second reads the meal-plans
 * landing page into topics and typed sections. The third checks how unknown recipe ids are handled
 * when adding to the shopping list.
 */
package com.veltavo.fnplus.shared.network.services

import com.apollographql.apollo.api.Input
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.veltavo.fnplus.shared.signIn
import com.veltavo.fnplus.shared.network.model.common.Item
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel
import com.veltavo.fnplus.shared.network.model.common.LandingPageModelMapper
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanItem
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanMapper
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanScheduleTypeMapper
import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsMapper
import com.veltavo.fnplus.shared.network.v1.type.MealPlanNoteInput
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType.RECIPE
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * My meal plan's GraphQL calls (MyMealPlanService, as Koin hands it to the meal plan repositories)
 * on the content server, for a signed-in cook: what is added, scheduled, noted, removed and cleared
 * is what the server then counts and sends back; the browse page is read into its sections.
 */
@RunWith(RobolectricTestRunner::class)
class MyMealPlanServiceTest {

    @get:Rule
    val loopback = LoopbackServer()

    /**
     * by lazy defers the Koin lookup to the first call inside a test, after the rule and the
     * sign-in have run.
     */
    private val service by lazy { GlobalContext.get().get<MyMealPlanService>() }

    @Before
    fun signInPlanner() = signIn("planner-1")

    @Test
    fun thePlansEditsReachTheServer() {
        service.addRecipes(listOf("recipe-01", "recipe-02")).blockingAwait()
        // The date goes out as 1700000000 seconds and comes back from ScheduleDetailsMapper as
        // 1700000000000 milliseconds.
        service.scheduleAsset("recipe-01", listOf(1700000000), RECIPE, MyMealPlanScheduleType.DINNER).blockingAwait()
        // Only the note text is set; the other three inputs are absent.
        service.saveNoteResponseRequest(MealPlanNoteInput(Input.absent(), "buy bread", Input.absent(), Input.absent())).blockingAwait()
        // There are three items: the two recipes and the note. Scheduling recipe-01 adds none.
        assertEquals(3, service.fetchItemsCount().blockingGet())

        val schedule = ScheduleDetailsMapper(MyMealPlanScheduleTypeMapper())
            .mapScheduleDetails(service.fetchScheduleForAsset("recipe-01", RECIPE).blockingGet())
        assertEquals(listOf(1700000000000L), schedule.byDate.map { it.timeInMillis })
        assertEquals(MyMealPlanModel.ScheduleType.Dinner, schedule.type)

        service.removeRecipesMap(mapOf("recipe-02" to null)).blockingAwait()
        val plan = MyMealPlanMapper(MyMealPlanScheduleTypeMapper()).mapMyMealPlan(service.fetchMyMealPlan().blockingGet())
        // recipe-01 sits under its date because it was scheduled, and recipe-02 is gone after the
        // removal.
        assertEquals("recipe-01", plan.byDate.single().schedules.single().assets!!.single().item.itemId)
        // The note was never scheduled, so it is the only unscheduled asset.
        assertEquals("buy bread", (plan.unscheduled.single().item as Item.MealPlanNote).note)

        service.clearMealPlan().blockingAwait()
        assertEquals(0, service.fetchItemsCount().blockingGet())
    }

    /** The browse page keeps the meal plan topics block and each block's plans, typed as served. */
    @Test
    fun theBrowsePageIsMappedToTopicsAndPlanSections() {
        val page = LandingPageModelMapper(CuratedMealPlanTypeMapper()).toLandingPageModel(service.fetchLandingPage("meal-plans").blockingGet())

        assertEquals(listOf("course:breakfast"), (page.topics!!.items.first() as LandingPageModel.ContentItem.Topic).filters)
        assertEquals(listOf("Meal Plans", "Occasions"), page.blocks.map { it.title })
        // The second block, Occasions, holds one plan typed OCCASION, while the first block's
        // plans are typed MEALPLAN.
        val occasion = page.blocks[1].items.single() as LandingPageModel.ContentItem.CuratedMealPlan
        assertEquals("mealplan-3", occasion.id)
        assertEquals(CuratedMealPlanType.OCCASION, occasion.mealPlanType)
        assertEquals(CuratedMealPlanType.MEALPLAN, (page.blocks[0].items.first() as LandingPageModel.ContentItem.CuratedMealPlan).mealPlanType)
    }

    @Test
    fun onlyRecipesTheServerKnowsGoToTheShoppingList() {
        // A mixed list succeeds and returns 1, the number of known recipes added, and the unknown
        // id is skipped.
        assertEquals(1, service.addToShoppingList(listOf(MealPlanItem("recipe-01", RECIPE), MealPlanItem("no-such-recipe", RECIPE))).blockingGet())

        // With no known recipe at all the call fails, and the error message lists the ids the
        // server could not find.
        service.addToShoppingList(listOf(MealPlanItem("no-such-recipe", RECIPE))).test().await()
            .assertError { it.message!!.contains("not found assets: [no-such-recipe]") }
    }
}

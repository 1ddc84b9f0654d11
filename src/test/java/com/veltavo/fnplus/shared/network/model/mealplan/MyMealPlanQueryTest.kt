/*
 * The first test builds one GraphQL response with an asset in each of the plan's three sections
 * and parses it with MyMealPlanQuery over an okio Buffer. It checks on the raw parsed data that
 * each fragment is filled only for its own __typename, then runs the data through MyMealPlanMapper
 * with a MyMealPlanScheduleTypeMapper to check the screen model. The second test reuses the same
 * JSON with one schedule type renamed to a value the enum does not have.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.model.common.Item
import com.veltavo.fnplus.shared.network.v1.MyMealPlanQuery
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The my-meal-plan job: the GraphQL answer in the content server's shape is parsed by
 * MyMealPlanQuery and mapped to the model the meal plan screen shows.
 */
class MyMealPlanQueryTest {

    /**
     * This is the one recipe asset. Its three ingredients give ingredientsCount 3, and prep 5 plus
     * cook 10 give the total of 15. nutritionData is present with a null calories value, and the
     * mapper still reports hasNutritionInfo for it.
     */
    private val recipe = """{"__typename":"Recipe","id":"r1","title":"Soup","description":"hot",
        "itkUrl":"http://127.0.0.1/itk/v4/recipes/r1","difficulty":"Easy","type":"recipe",
        "ingredientsData":[{"__typename":"IngredientsData","ingredients":["a","b","c"]}],
        "time":{"__typename":"RecipeTime","cook":10,"prep":5,"total":15},
        "nutritionData":{"__typename":"NutritionData","calories":null},
        "talents":[{"__typename":"Talent","title":"Chef"}],
        "primaryImage":{"__typename":"Image","url":"http://127.0.0.1/img/r1.png"},"attribution":null}"""

    /**
     * There are three assets, one per section: e1 dated, e2 by type and e3 unscheduled. So
     * countAll comes to 1 + 1 + 1 = 3, and the date passes through unchanged as 1700000000.
     */
    private val json = """{"data":{"myMealPlan":{"__typename":"MyMealPlan","title":"My Meal Plan","type":"my-meal-plan",
        "byDate":[{"__typename":"MyMealPlanDate","date":1700000000,"schedules":[{"__typename":"MyMealPlanTypeSchedule",
            "scheduledType":"Dinner","assets":[{"__typename":"MyMealPlanAsset","id":"e1",
            "curatedMealPlan":{"__typename":"CuratedMealPlan","id":"mp1","title":"Week"},"asset":$recipe}]}]}],
        "byType":[{"__typename":"MyMealPlanTypeSchedule","scheduledType":"Lunch","assets":[{"__typename":"MyMealPlanAsset",
            "id":"e2","curatedMealPlan":null,"asset":{"__typename":"MealPlanNote","id":"n1","note":"buy bread"}}]}],
        "unscheduled":[{"__typename":"MyMealPlanAsset","id":"e3","curatedMealPlan":null,
            "asset":{"__typename":"Class","id":"c1","title":"Knife skills","primaryImage":null,
            "instructors":[{"__typename":"Talent","title":"Ann"}]}}]}}}"""

    @Test
    fun planSectionsAreParsedAndMapped() {
        val response = MyMealPlanQuery().parse(Buffer().writeUtf8(json))
        // data and myMealPlan are nullable in the generated types, so the !! makes a missing
        // section fail the test at this point.
        val plan = response.data!!.myMealPlan!!
        // The recipe fragment applies only to the Recipe item, the note only to the note.
        val dated = plan.byDate!![0]!!.schedules!![0]!!.assets!![0]!!
        assertEquals("Soup", dated.asset!!.asRecipe!!.title)
        assertNull(dated.asset!!.asMealPlanNote)

        val model = MyMealPlanMapper(MyMealPlanScheduleTypeMapper()).mapMyMealPlan(plan)

        val byDate = model.byDate.single()
        assertEquals(1700000000, byDate.date)
        val schedule = byDate.schedules.single()
        assertEquals(MyMealPlanModel.ScheduleType.Dinner, schedule.scheduleType)
        val asset = schedule.assets!!.single()
        assertEquals("mp1", asset.curatedMealPlan!!.mealPlanId)
        val item = asset.item as Item.Recipe
        assertEquals(3, item.ingredientsCount)
        assertEquals(15, item.prepTime + item.cookTime)
        assertTrue(item.hasNutritionInfo)

        val note = model.byType.single().assets!!.single().item as Item.MealPlanNote
        assertEquals("buy bread", note.note)
        assertEquals(MyMealPlanModel.ScheduleType.Lunch, model.byType.single().scheduleType)

        // A class comes through the mealPlanClass fragment and never keeps a curated plan.
        val classAsset = model.unscheduled.single()
        assertNull(classAsset.curatedMealPlan)
        assertEquals(listOf("Ann"), (classAsset.item as Item.ClassItem).instructors)
        assertEquals(3, model.countAll())
    }

    @Test
    fun unknownScheduleTypeMapsToUnknown() {
        // The quoted "Lunch" occurs only in the byType schedule, so only that section's type
        // changes.
        val response = MyMealPlanQuery().parse(Buffer().writeUtf8(json.replace("\"Lunch\"", "\"Brunch\"")))
        val model = MyMealPlanMapper(MyMealPlanScheduleTypeMapper()).mapMyMealPlan(response.data!!.myMealPlan!!)
        // A schedule type the mapper does not know becomes Unknown__ rather than failing the
        // mapping.
        assertEquals(MyMealPlanModel.ScheduleType.Unknown__, model.byType.single().scheduleType)
    }
}

/*
 * Writes three kinds of LandingDestination into a Parcel and reads each back through one shared
 * roundTrip helper. Each test then checks the fields it asserts on. Every check takes the same
 * path: write, rewind, read.
 */
package com.fenbevex.android.foodnetwork.activities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.fenbevex.android.foodnetwork.fragments.skillindex.SkillSummary
import com.veltavo.fnplus.shared.network.dto.Filter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main shell is opened with its destination as a parcelable extra (the splash hands shared
 * text on as a Saves import; meal plan and skill pages come back the same way), so each
 * destination must read back exactly what it wrote.
 */
@RunWith(RobolectricTestRunner::class)
class LandingDestinationParcelTest {

    /**
     * Writes value with its class name and flags 0, rewinds and reads back a new object. The
     * result is untyped, so each test casts to the destination it expects, and a wrong type fails
     * there with a ClassCastException.
     */
    private fun <T : Parcelable> roundTrip(value: T): Any? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // Without rewinding, the read would start after the bytes just written.
            parcel.setDataPosition(0)
            // The test class's loader is passed so that the destination classes and the
            // parcelables nested in them, such as Filter and SkillSummary, can be found by name.
            return parcel.readParcelable(javaClass.classLoader)
        } finally {
            // Recycling in finally returns the parcel to the pool even when the read throws.
            parcel.recycle()
        }
    }

    @Test
    fun sharedRecipeLinkReachesTheSavesImport() {
        val uri = Uri.parse("https://recipes.example/recipe/plum-tart")
        val back = roundTrip(
            LandingDestination.Saves(
                tab = LandingDestination.Saves.Tab.Recipes,
                action = LandingDestination.Saves.SaveAction.ImportRecipeAction(uri)
            )
        ) as LandingDestination.Saves

        assertEquals(LandingDestination.Saves.Tab.Recipes, back.tab)
        assertEquals(uri, (back.action as LandingDestination.Saves.SaveAction.ImportRecipeAction).externalRecipeUrl)
    }

    @Test
    fun filteredMealPlanKeepsItsSetsAndOrigin() {
        val back = roundTrip(
            LandingDestination.FilteredMealPlan(
                searchUrl = "https://recipes.example/meal-plans?q=quick",
                query = "quick",
                stickyFilters = setOf("vegetarian", "30-minutes"),
                appliedFilters = setOf(Filter("f1", "Vegetarian", 4)),
                topicName = "Weeknight",
                startedFrom = LandingDestination.FilteredMealPlan.FromScreen.Search
            )
        ) as LandingDestination.FilteredMealPlan

        assertEquals("quick", back.query)
        // Comparing as lists also checks order: the read-back set must iterate in the order the
        // two filters were written.
        assertEquals(listOf("vegetarian", "30-minutes"), back.stickyFilters.toList())
        assertEquals(setOf(Filter("f1", "Vegetarian", 4)), back.appliedFilters)
        assertEquals("Weeknight", back.topicName)
        assertEquals(LandingDestination.FilteredMealPlan.FromScreen.Search, back.startedFrom)
    }

    @Test
    fun skillDetailKeepsTheSkillAndWhereItCameFrom() {
        val skill = SkillSummary(id = "knife-skills", skillTitle = "Knife Skills", classCount = 3, primaryImage = null)
        val back = roundTrip(LandingDestination.SKillDetailPage(skill, true)) as LandingDestination.SKillDetailPage

        assertEquals(skill, back.skill)
        assertEquals(true, back.isFromIndexPage)
    }
}

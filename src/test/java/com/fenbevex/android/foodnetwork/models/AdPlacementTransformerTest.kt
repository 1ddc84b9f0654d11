/*
 * Parses a hand-written ad placement document through Gson into Config.AdPlacement and checks the
 * presentations that AdPlacementTransformer builds from it for each page type; a second test
 * checks how KochavaTransformer treats an absent and an enabled section.
 */
package com.fenbevex.android.foodnetwork.models

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement.AdPlacementTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.FixedAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.RepeatingAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.models.dto.config.kochava.KochavaTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The config document's ad placements become the presentations the screens place ads with. */
class AdPlacementTransformerTest {

    private val ad = """{"dfp_id":"/1/recipe","type":"fixed","size":"300x250","location":"top"}"""
    private val repeating = """{"dfp_id":"/1/feed","type":"repeating","size":"320x50","start":2,"frequency":6}"""
    /**
     * The order of entries differs per page: recipe lists the fixed ad first, recipe-collection
     * lists the repeating one first, and talent has only the fixed one.
     */
    private val placement = """{"recipe":[$ad,$repeating],"collection":[$repeating],"video-collection":[$repeating],
        "recipe-collection":[$repeating,$ad],"talent":[$ad],"show":[$repeating],"search-results":[$repeating]}"""

    @Test
    fun recipePagesTakeAFixedAndARepeatingAdOtherPagesTheFirstAd() {
        val presentation = AdPlacementTransformer()
            .transform(Gson().fromJson(placement, Config.AdPlacement::class.java))

        val fixed = presentation.recipe.afterDirections
        assertEquals("/1/recipe", fixed.adUnitId)
        // "300x250" is split as width then height, so 300 becomes the width and 250 the height.
        assertEquals("size is WIDTHxHEIGHT", 250, fixed.height)
        assertEquals(300, fixed.width)
        assertEquals("top", fixed.location)
        // The related recipes take the repeating entry, so its frequency of 6 is used.
        assertEquals(6, presentation.recipe.relatedRecipes.frequency)

        // The first entry of recipe-collection is the repeating one, so the cast holds and gives
        // start 2 and frequency 6.
        val feed = presentation.recipeCollection as RepeatingAdPresentation
        assertEquals(2, feed.start)
        assertEquals(6, feed.frequency)
        assertTrue(presentation.talent is FixedAdPresentation)
    }

    @Test
    fun aConfigWithoutTheKochavaSectionLeavesKochavaOff() {
        // A null section turns Kochava off, while a section with true turns it on.
        assertFalse(KochavaTransformer().transform(null).enable)
        assertTrue(KochavaTransformer().transform(Config.ThirdParty.Kochava(true)).enable)
    }
}

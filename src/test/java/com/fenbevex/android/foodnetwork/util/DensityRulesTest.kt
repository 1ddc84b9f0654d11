/*
 * Checks parseDensity, which reads an ad size written "WIDTHxHEIGHT" in dp and turns it into
 * pixels through DensityUtils.
 */
package com.fenbevex.android.foodnetwork.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The xhdpi qualifier gives a density of 2, so 300x250 dp becomes 600x500 px.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xhdpi")
class DensityRulesTest {

    private val utils = DensityUtils()

    @Test
    fun adSizeIsWidthByHeightInDp() {
        assertEquals(Density(width = 600, height = 500), parseDensity("300x250", utils))
    }

    @Test
    fun sizeWithoutTwoPartsIsNoSize() {
        assertNull(parseDensity("300", utils))
        // Three parts are rejected just like one part, and null gives null as well.
        assertNull(parseDensity("300x250x2", utils))
        assertNull(parseDensity(null, utils))
    }

    @Test
    fun sizeThatIsNotANumberIsAnEmptyDensity() {
        // Parts that are not numbers still give a Density, an empty one, and not null.
        assertEquals(Density(), parseDensity("fluidx250", utils))
    }
}

/*
 * Checks the Volume and Weight enums in Measurements, where from.to(target, amount) converts an
 * amount between two units of the same kind, in both directions.
 */
package com.fenbevex.android.foodnetwork.tools;

import static org.junit.Assert.assertEquals;

import com.fenbevex.android.foodnetwork.tools.Measurements.Volume;
import com.fenbevex.android.foodnetwork.tools.Measurements.Weight;

import org.junit.Test;

/** The kitchen unit conversions behind the conversions screen. */
public class MeasurementsTest {

    @Test
    public void volumesConvertBothWays() {
        // Half a cup gives 8 tablespoons, so a cup is 16 tablespoons.
        assertEquals(8.0, Volume.CUPS.to(Volume.TABLESPOONS, 0.5), 1e-9);
        assertEquals(3.0, Volume.TABLESPOONS.to(Volume.TEASPOONS, 1), 1e-9);
        assertEquals(4.0, Volume.GALLONS.to(Volume.QUARTS, 1), 1e-9);
        double ml = Volume.CUPS.to(Volume.MILLILITERS, 1);
        // Round trips through metric units use a tolerance of 1e-5, not 1e-9, because the metric
        // factors leave some rounding error.
        assertEquals(1.0, Volume.MILLILITERS.to(Volume.CUPS, ml), 1e-5);
    }

    @Test
    public void weightsConvertBothWays() {
        assertEquals(32.0, Weight.POUNDS.to(Weight.OUNCES, 2), 1e-9);
        assertEquals(1.5, Weight.GRAMS.to(Weight.KILOGRAMS, 1500), 1e-9);
        // 16 ounces into grams and back to pounds should come to one pound.
        double grams = Weight.OUNCES.to(Weight.GRAMS, 16);
        assertEquals(1.0, Weight.GRAMS.to(Weight.POUNDS, grams), 1e-5);
    }
}

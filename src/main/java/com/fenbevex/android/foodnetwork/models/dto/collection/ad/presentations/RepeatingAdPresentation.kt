/*
 * An ad presentation that recurs, described by a start value and a frequency. Both values are set
 * by the constructor and are read-only outside the class.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@ProvideEmptyConstructor
class RepeatingAdPresentation : AdPresentation, Serializable {

    constructor(adUnitId: String, height: Int, width: Int, start: Int, frequency: Int) : super(
        adUnitId, height, width
    ) {
        this.start = start
        this.frequency = frequency
    }

    /**
     * The initializer to 0 runs before the constructor body, which then overwrites it with the
     * passed start.
     */
    var start: Int = 0
        private set

    var frequency: Int = 0
        private set
}

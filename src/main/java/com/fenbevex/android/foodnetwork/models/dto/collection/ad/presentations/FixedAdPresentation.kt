/*
 * An ad presentation shown at one named location. The location is set by the constructor after the
 * base size and ad unit id, and it is read-only from outside.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@ProvideEmptyConstructor
class FixedAdPresentation : AdPresentation, Serializable {

    constructor(adUnitId: String, height: Int, width: Int, location: String) : super(
        adUnitId, height, width
    ) {
        this.location = location
    }

    var location: String
        private set
}

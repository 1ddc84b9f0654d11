/*
 * Base ad presentation holding an ad unit id and a pixel size. Subclasses add a placement location
 * or a repeat pattern.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations

import com.google.android.gms.ads.AdSize
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

@ProvideEmptyConstructor
open class AdPresentation : AdPresentationModel {

    override val adUnitId: String
    override val height: Int
    override val width: Int

    constructor(adUnitId: String, height: Int, width: Int) {
        this.adUnitId = adUnitId
        this.height = height
        this.width = width
    }

    /**
     * Built again on each read, with width first: height 250 and width 300 give AdSize(300, 250).
     */
    val adSize: AdSize get() = AdSize(width, height)

    companion object Defaults {
        // The companion is named Defaults, so this can be read as AdPresentation.NONE.
        const val NONE = -1
    }
}

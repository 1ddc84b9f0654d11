/*
 * Holds one asset's state: whether it is saved, its playback progress and whether it is in the
 * meal plan, built directly or from a StateResponse.Asset.
 */
package com.veltavo.fnplus.shared.network.model.assetstate

import com.veltavo.fnplus.shared.network.dto.StateResponse
import com.veltavo.fnplus.shared.utils.extensions.orFalse

data class AssetState(
    var id: String,
    var saves: Saves? = null,
    var progress: Progress? = null,
    var in_my_meal_plan: Boolean? = null
) {
    /**
     * A missing saves object stays null, while a present one passes exists through orFalse because
     * Saves needs a non-null Boolean.
     */
    constructor(apiObject: StateResponse.Asset) : this(
        id = apiObject.id,
        saves = apiObject.saves?.let { Saves(it.exists.orFalse()) },
        progress = apiObject.progress?.let { Progress(it.percentComplete, it.timecode) },
        in_my_meal_plan = apiObject.inMyMealPlan
    )

    data class Saves(
        var exists: Boolean
    )

    data class Progress(
        var percent_complete: Int?,
        var timecode: String?
    )
}

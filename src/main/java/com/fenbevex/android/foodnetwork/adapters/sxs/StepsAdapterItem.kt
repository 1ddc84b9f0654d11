package com.fenbevex.android.foodnetwork.adapters.sxs

import com.veltavo.fnplus.shared.network.dto.VideoHeartBeatTracking
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStep

/**
 * Describes one page of the cooking steps list: either a step built from a CookingStep or the
 * closing rating page. Both constructors derive progress from the step number and the total. The
 * rating form leaves every video and text field empty. recipeSavedState is the only mutable field,
 * and the adapter replaces it by copying the item.
 */
data class StepsAdapterItem(
    val step: Int,
    val stepsTotal: Int,
    val progress: Int,
    val type: ItemType,
    val instructions: String,
    val chefTips: String,
    val videoUrl: String?,
    val imageUrl: String?,
    val heartbeatTracking: VideoHeartBeatTracking?,
    val videoId: String?,
    val videoTitle: String?,
    val duration: Double,
    val previewUrl: String?,
    var recipeSavedState: Boolean?
) {
    constructor(step: Int, stepsTotal: Int, stepItem: CookingStep) : this(
        step = step,
        stepsTotal = stepsTotal,
        progress = calculateProgress(step, stepsTotal),
        type = ItemType.STEP,
        instructions = stepItem.instructions,
        chefTips = stepItem.chefTips,
        videoUrl = stepItem.video?.videoUrl,
        imageUrl = stepItem.images?.primary?.template,
        heartbeatTracking = stepItem.video?.heartbeatTracking,
        videoId = stepItem.video?.videoId,
        videoTitle = stepItem.video?.title,
        duration = (stepItem.video?.duration ?: "0.0").toDouble(),
        previewUrl = stepItem.video?.images?.previewImage?.template,
        recipeSavedState = null
    )

    constructor(step: Int, stepsTotal: Int, imageUrl: String?, recipeSavedState: Boolean?) : this(
        step = step,
        stepsTotal = stepsTotal,
        progress = calculateProgress(step, stepsTotal),
        type = ItemType.RATING,
        instructions = "",
        chefTips = "",
        videoUrl = null,
        imageUrl = imageUrl,
        heartbeatTracking = null,
        videoId = null,
        videoTitle = null,
        duration = 0.0,
        previewUrl = null,
        recipeSavedState = recipeSavedState
    )

    enum class ItemType {
        STEP,
        RATING
    }

    companion object {

        private fun calculateProgress(step: Int, total: Int): Int {
            // Truncates toward zero, e.g. step 1 of 3 gives 33 and step 3 of 3 gives 100.
            return ((step.toFloat() / total) * 100).toInt()
        }
    }
}

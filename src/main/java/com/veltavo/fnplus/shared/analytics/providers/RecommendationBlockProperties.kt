/*
 * Describes a recommendation block and the position of one asset within it for analytics. It turns
 * those values into a map that holds only the fields that are set.
 */
package com.veltavo.fnplus.shared.analytics.providers

class RecommendationBlockProperties(
    val pageType: String,
    val recommendationModelId: String,
    val blockId: String,
    val blockType: String,
    val blockPosition: Int,
    val blockTitle: String,
    val assetPosition: Int,
    val pageTitle: String,
    val pageId: String,
    val experimentId: String,
    val treatmentId: String,
    val experimentControl: Boolean,
    val experimentLabel: String,
    val experimentActive: Boolean,
    val timeToPush: String
) {
    /**
     * Empty strings and a position of -1 count as unset and are left out. experimentControl and
     * experimentActive are written only when experimentId is non-empty, since the two booleans
     * have no unset value of their own. For example, blockPosition 2, assetPosition -1 and all
     * strings empty give {blockPosition=2}.
     */
    fun toMap(): Map<String, Any> {
        // Keys keep the camelCase property names, unlike the snake_case keys that
        // BaseUserIqProperties writes.
        val map: MutableMap<String, Any> = mutableMapOf()
        if (pageType.isNotEmpty()) {
            map["pageType"] = pageType
        }
        if (recommendationModelId.isNotEmpty()) {
            map["recommendationModelId"] = recommendationModelId
        }
        if (blockId.isNotEmpty()) {
            map["blockId"] = blockId
        }
        if (blockType.isNotEmpty()) {
            map["blockType"] = blockType
        }
        if (blockTitle.isNotEmpty()) {
            map["blockTitle"] = blockTitle
        }
        // -1 marks a position that is not set
        if (blockPosition != -1) {
            map["blockPosition"] = blockPosition
        }
        if (assetPosition != -1) {
            map["assetPosition"] = assetPosition
        }
        if (pageTitle.isNotEmpty()) {
            map["pageTitle"] = pageTitle
        }
        if (pageId.isNotEmpty()) {
            map["pageId"] = pageId
        }
        if (experimentId.isNotEmpty()) {
            map["experimentId"] = experimentId
            map["experimentControl"] = experimentControl
            map["experimentActive"] = experimentActive
        }
        if (treatmentId.isNotEmpty()) {
            map["treatmentId"] = treatmentId
        }
        if (experimentLabel.isNotEmpty()) {
            map["experimentLabel"] = experimentLabel
        }
        if (timeToPush.isNotEmpty()) {
            map["timeToPush"] = timeToPush
        }

        return map
    }
}

/*
 * Maps a FreeWheel config entry to a FreeWheelPresentation, turning a null profile or site section
 * into an empty string while id, asset id and URL pass through unchanged.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.freewheel

import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager

class FreeWheelTransformer(
    val developerSettings: DeveloperSettingsManager
) {
    fun transform(freeWheel: Config.ThirdParty.FreeWheel) = FreeWheelPresentation(
            freeWheel.id,
            freeWheel.assetId,
            freeWheel.profile.orEmpty(),
            freeWheel.siteSection.orEmpty(),
            freeWheel.url)
}

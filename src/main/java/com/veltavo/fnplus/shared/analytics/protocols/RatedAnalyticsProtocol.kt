/*
 * Adds rating fields to the legacy protocol. ratedToMap builds the legacy map first, then adds
 * each rating that is set under its key's value string.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface RatedAnalyticsProtocol : LegacyAnalyticsProtocol {
    val ratingOverall: String?
    val ratingStreamQuality: String?
    val ratingTalent: String?
    val ratingCustomText: String?
    val ratingModifyText: String?
    val updateStarRating: String?

    object RatedAnalyticsMaps {
        fun RatedAnalyticsProtocol.ratedToMap(): HashMap<String, Any> {

            // Starts from legacyToMap, which already holds the extras, the action and the content
            // fields.
            val data: HashMap<String, Any> =
                with(LegacyAnalyticsProtocol.LegacyAnalyticsMaps) { this@ratedToMap.legacyToMap() }

            // Null ratings are skipped, so their keys are absent from the map rather than empty.
            // Set ratings overwrite any same-named entry already there.
            ratingOverall?.let {
                data[AnalyticsKey.ContentRatingOverall.value] = it
            }

            ratingStreamQuality?.let {
                data[AnalyticsKey.ContentRatingStreamQuality.value] = it
            }

            ratingTalent?.let {
                data[AnalyticsKey.ContentRatingTalent.value] = it
            }

            ratingCustomText?.let {
                data[AnalyticsKey.ContentRatingCustomText.value] = it
            }

            ratingModifyText?.let {
                data[AnalyticsKey.ContentRatingModifyText.value] = it
            }

            updateStarRating?.let {
                data[AnalyticsKey.ContentUpdateStarRating.value] = it
            }
            return data
        }
    }
}

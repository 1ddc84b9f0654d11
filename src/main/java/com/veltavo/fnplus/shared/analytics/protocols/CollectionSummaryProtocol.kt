/*
 * Maps a collection summary's title, talent name and item count to AnalyticsKey entries, sending
 * each null as an empty string.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface CollectionSummaryProtocol {

    val collectionTitle: String?

    val talentName: String?

    val itemCount: String?

    val analyticsMap: Map<AnalyticsKey, String>

    object CollectionSummaryProtocolMap {
        // Yields exactly three entries even when every property is null, so consumers always find
        // each key.
        fun buildAnalytics(protocol: CollectionSummaryProtocol): Map<AnalyticsKey, String> =
            mapOf(
                AnalyticsKey.RecipeCollectionTitle to (protocol.collectionTitle.orEmpty()),
                AnalyticsKey.TalentName to (protocol.talentName.orEmpty()),
                AnalyticsKey.RecipeCollectionItemCount to (protocol.itemCount.orEmpty())
            )
    }
}

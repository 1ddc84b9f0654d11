/*
 * Maps a recipe collection's id, title, item count, publish dates and tags to six AnalyticsKey
 * entries, sending each null as an empty string.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface RecipeCollectionProtocol {

    val collectionId: String?

    val collectionTitle: String?

    val itemCount: String?

    val latestPublishDate: String?

    val originalPublishDate: String?

    val contentTags: String?

    val analyticsMap: Map<AnalyticsKey, String>

    object RecipeCollectionProtocolMap {
        // Apart from the null case, every value passes through unchanged, so item count and dates
        // stay exactly as the implementer supplies them, with no prefix or formatting.
        fun buildAnalytics(protocol: RecipeCollectionProtocol): Map<AnalyticsKey, String> =
            mapOf(
                AnalyticsKey.RecipeCollectionID to (protocol.collectionId.orEmpty()),
                AnalyticsKey.RecipeCollectionTitle to (protocol.collectionTitle.orEmpty()),
                AnalyticsKey.RecipeCollectionItemCount to (protocol.itemCount.orEmpty()),
                AnalyticsKey.LatestPublishDate to (protocol.latestPublishDate.orEmpty()),
                AnalyticsKey.OriginalPublishDate to (protocol.originalPublishDate.orEmpty()),
                AnalyticsKey.ContentTags to (protocol.contentTags.orEmpty())
            )
    }

}

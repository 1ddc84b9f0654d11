/*
 * Extends the base analytics map from BaseAnalyticsProtocol with content-class fields:
 * buildAnalytics takes the protocol's data() map and writes eleven String entries into it under
 * fixed keys, turning each null into an empty string.
 */
package com.veltavo.fnplus.shared.analytics.protocols

interface ContentClassProtocol : BaseAnalyticsProtocol {

    val contentClassId: String?

    val contentClassTitle: String?

    val talentName: String?

    val contentClassDuration: String?

    val difficulty: String?

    val contentRatingsScore: String?

    val contentAccessType: String?

    val deviceOrientation: String?

    val latestPublishDate: String?

    val originalPublishDate: String?

    val contentTags: String?

    object ContentClassProtocolMap {

        fun buildAnalytics(protocol: ContentClassProtocol): HashMap<String, Any> {
            // These keys are written after data() returns its map, so any base entry with the same
            // key is replaced by the value set here.
            val baseAnalytics = protocol.data()

            baseAnalytics["contentClassID"] = protocol.contentClassId.orEmpty()
            baseAnalytics["contentClassTitle"] = protocol.contentClassTitle.orEmpty()
            baseAnalytics["talentName"] = protocol.talentName.orEmpty()
            baseAnalytics["contentClassDuration"] = protocol.contentClassDuration.orEmpty()
            // A non-null difficulty becomes, for example, "difficulty|Hard", while null gives ""
            // rather than a bare prefix.
            baseAnalytics["contentDifficulty"] = protocol.difficulty?.let { "difficulty|$it" }.orEmpty()
            baseAnalytics["contentRatingsScore"] = protocol.contentRatingsScore.orEmpty()
            baseAnalytics["contentAccessType"] = protocol.contentAccessType.orEmpty()
            baseAnalytics["deviceOrientation"] = protocol.deviceOrientation.orEmpty()
            baseAnalytics["latestPublishDate"] = protocol.latestPublishDate.orEmpty()
            baseAnalytics["originalPublishDate"] = protocol.originalPublishDate.orEmpty()
            baseAnalytics["contentTags"] = protocol.contentTags.orEmpty()

            return baseAnalytics
        }
    }
}

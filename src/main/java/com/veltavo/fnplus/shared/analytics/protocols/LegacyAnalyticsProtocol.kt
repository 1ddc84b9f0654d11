/*
 * Extends the base protocol with content fields and builds a String-keyed map. legacyToMap takes
 * the base extras-and-action map and adds eleven fixed keys, with nulls becoming empty strings.
 * data() is overridden without a body, so implementers must supply it.
 */
package com.veltavo.fnplus.shared.analytics.protocols

/**
 * Interface for classes that represent the data layer as a String-keyed map
 */
interface LegacyAnalyticsProtocol : BaseAnalyticsProtocol {
    val classId: String?
    val classTitle: String?
    val classDuration: String?
    val talentName: String?
    val difficulty2: String?
    val accessType: String?
    val latestPublishDate: String?
    val ratingScore: String?
    val originalPublishDate: String?
    val contentTags: String?
    val smActionType: String?
    override fun data(): HashMap<String, Any>

    object LegacyAnalyticsMaps {
        fun LegacyAnalyticsProtocol.legacyToMap(): HashMap<String, Any> {
            val data: HashMap<String, Any> =
                with(BaseAnalyticsProtocol.BaseProtocolMaps) { this@legacyToMap.toMap() }
            // These puts run after the base map is built, so they overwrite any extras entry with
            // the same key. A null difficulty2 still yields "difficulty|".
            data.apply {
                put("contentClassID", classId.orEmpty())
                put("contentClassTitle", classTitle.orEmpty())
                put("talentName", talentName.orEmpty())
                put("contentClassDuration", classDuration.orEmpty())
                put("contentDifficulty", "difficulty|" + difficulty2.orEmpty())
                put("contentAccessType", accessType.orEmpty())
                put("latestPublishDate", latestPublishDate.orEmpty())
                put("contentRatingsScore", ratingScore.orEmpty())
                put("originalPublishDate", originalPublishDate.orEmpty())
                put("contentTags", contentTags.orEmpty())
                put("smActionType", smActionType.orEmpty())
            }
            return data
        }
    }
}

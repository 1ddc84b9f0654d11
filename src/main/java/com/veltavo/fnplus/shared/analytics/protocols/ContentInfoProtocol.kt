/*
 * Describes a piece of content's analytics fields and maps them to strings, with nulls becoming
 * empty strings. ContentInfoMaps offers the same ten entries keyed either by AnalyticsKey or by
 * each key's value string. It also offers a variant that copies the implementer's data() map and
 * replaces only its access-type entry. Implementers supply data() and getDataWithAccess
 * themselves.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface ContentInfoProtocol {
    val classId: String?
    val classTitle: String?
    val classDuration: String?
    val talentName: String?
    val ratingScore: String?
    val difficulty: String?
    val contentTags: String?
    val accessLocked: Boolean?
    val originalPublishDate: String?
    val latestPublishDate: String?

    val legacyData: Map<String, Any>
    fun getDataWithAccess(hasAccess: Boolean): Map<AnalyticsKey, String>

    fun data(): Map<AnalyticsKey, String>

    object ContentInfoMaps {

        // A null difficulty gives an empty string, not a bare "difficulty|" prefix.
        fun ContentInfoProtocol.contentInfoToKeyMap(): Map<AnalyticsKey, String> = mapOf(
            AnalyticsKey.ContentClassID to (classId.orEmpty()),
            AnalyticsKey.ContentClassTitle to (classTitle.orEmpty()),
            AnalyticsKey.TalentName to (talentName.orEmpty()),
            AnalyticsKey.ContentClassDuration to (classDuration.orEmpty()),
            AnalyticsKey.ContentRatingsScore to (ratingScore.orEmpty()),
            AnalyticsKey.ContentDifficulty to (difficulty?.let { "difficulty|$it" }.orEmpty()),
            AnalyticsKey.ContentAccessType to BaseAnalyticsProtocol.lockStatus(accessLocked),
            AnalyticsKey.LatestPublishDate to (latestPublishDate.orEmpty()),
            AnalyticsKey.OriginalPublishDate to (originalPublishDate.orEmpty()),
            AnalyticsKey.ContentTags to (contentTags.orEmpty())
        )

        // Works on a mutable copy of data(), so the implementer's map is left unchanged.
        // ContentAccessType becomes "locked" only when accessLocked and userHasAccess are both
        // true.
        fun ContentInfoProtocol.contentInfoWithAccess(
            userHasAccess: Boolean
        ): Map<AnalyticsKey, String> =
            this.data().toMutableMap().apply {
                put(
                    AnalyticsKey.ContentAccessType,
                    BaseAnalyticsProtocol.combinedLockStatus(accessLocked, userHasAccess)
                )
            }

        // Mirrors contentInfoToKeyMap entry for entry, but keys each entry by its AnalyticsKey's
        // value string instead.
        fun ContentInfoProtocol.contentInfoToStringMap(): Map<String, Any> = mapOf(
            AnalyticsKey.ContentClassID.value to (classId.orEmpty()),
            AnalyticsKey.ContentClassTitle.value to (classTitle.orEmpty()),
            AnalyticsKey.TalentName.value to (talentName.orEmpty()),
            AnalyticsKey.ContentClassDuration.value to (classDuration.orEmpty()),
            AnalyticsKey.ContentRatingsScore.value to (ratingScore.orEmpty()),
            AnalyticsKey.ContentDifficulty.value to (difficulty?.let { "difficulty|$it" }.orEmpty()),
            AnalyticsKey.ContentAccessType.value to BaseAnalyticsProtocol.lockStatus(accessLocked),
            AnalyticsKey.LatestPublishDate.value to (latestPublishDate.orEmpty()),
            AnalyticsKey.OriginalPublishDate.value to (originalPublishDate.orEmpty()),
            AnalyticsKey.ContentTags.value to (contentTags.orEmpty())
        )
    }
}

/*
 * Describes a course's analytics fields. CourseMaps turns them into a key map of ten entries, with
 * each null field becoming an empty string. The map holds no access-type entry, and implementers
 * supply courseData themselves.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface CourseProtocol {
    val courseTitle: String?
    val courseId: String?
    val sxSProgress: String?
    val totalStepCount: String?
    val playlistLength: String?
    val ratingsScore: String?
    val talentName: String?
    val latestPublishDate: String?
    val originalPublishDate: String?
    val contentTags: String?
    val courseData: Map<AnalyticsKey, String>

    object CourseMaps {
        // Values pass through as given, with no prefixes: a null sxSProgress yields "" under
        // ContentSxSProgress.
        fun CourseProtocol.courseToKeyMap(): Map<AnalyticsKey, String> = mapOf(
            AnalyticsKey.CourseId to (courseId.orEmpty()),
            AnalyticsKey.CourseTitle to (courseTitle.orEmpty()),
            AnalyticsKey.ContentTotalStepCount to totalStepCount.orEmpty(),
            AnalyticsKey.ContentPlaylistLength to playlistLength.orEmpty(),
            AnalyticsKey.ContentRatingsScore to ratingsScore.orEmpty(),
            AnalyticsKey.TalentName to (talentName.orEmpty()),
            AnalyticsKey.LatestPublishDate to (latestPublishDate.orEmpty()),
            AnalyticsKey.OriginalPublishDate to (originalPublishDate.orEmpty()),
            AnalyticsKey.ContentTags to (contentTags.orEmpty()),
            AnalyticsKey.ContentSxSProgress to (sxSProgress.orEmpty())
        )
    }
}

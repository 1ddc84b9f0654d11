/*
 * Holds course analytics values behind the course protocol, built either field by field or from a
 * courses response. Step count, playlist length, ratings score and progress are kept private and
 * exposed through the protocol's getters. courseData turns the record into an analytics key map
 * through the protocol's mapping helper.
 */
package com.fenbevex.android.foodnetwork.activities.courses.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.CourseProtocol
import com.veltavo.fnplus.shared.network.model.courses.CoursesResponse

data class CourseAnalyticsData(

    override val courseId: String?,

    override val courseTitle: String?,

    private val contentTotalStepCount: String?,

    private val contentPlaylistLength: String?,

    private val contentRatingsScore: String?,

    override val talentName: String?,

    override val latestPublishDate: String?,

    override val originalPublishDate: String?,

    override val contentTags: String?,

    private val contentSxSProgress: String?

) : CourseProtocol {

    /**
     * From a response, the step count is the class count, which reads "0" when classes is null.
     * Dates, tags and progress stay null.
     */
    constructor(coursesResponse: CoursesResponse) : this(
        courseId = coursesResponse.id,
        courseTitle = coursesResponse.title,
        contentTotalStepCount = (coursesResponse.classes?.size ?: 0).toString(),
        contentPlaylistLength = coursesResponse.duration.toString(),
        contentRatingsScore = coursesResponse.percentLikes.toString(),
        talentName = coursesResponse.instructors?.fold("") { aggregate, instructor -> return@fold "$aggregate,$instructor" },
        latestPublishDate = null,
        originalPublishDate = null,
        contentTags = null,
        contentSxSProgress = null

    )

    override val sxSProgress: String? get() = contentSxSProgress

    override val totalStepCount: String?
        get() = contentTotalStepCount

    override val playlistLength: String?
        get() = contentPlaylistLength

    override val ratingsScore: String?
        get() = contentRatingsScore

    override val courseData: Map<AnalyticsKey, String>
        get() = with(CourseProtocol.CourseMaps) { courseToKeyMap() }
}

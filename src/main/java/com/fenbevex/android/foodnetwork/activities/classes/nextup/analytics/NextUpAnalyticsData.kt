package com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.ContentClassProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull

/**
 * Adapts one class item to ContentClassProtocol for page tracking. Every field comes from
 * collectionItem when this object is built.
 */
class NextUpAnalyticsData(
        val pageData: AnalyticsPageData?,
        val analyticsContext: AnalyticsLinkData?,
        private val actionName: String?,
        private val collectionItem: CollectionItem,
        private val orientation: String
) : ContentClassProtocol {
    private var pageType: String? = null
    private var pageSection: String? = null
    private var pageSubSection: String? = null
    private val classId: String? = collectionItem.classId
    private val title = collectionItem.title
    /**
     * Only the first instructor is reported. With no instructors, or a null list, this is an empty
     * string.
     */
    private val instructorName = collectionItem.instructors?.getOrNull(0)?.name ?: ""
    private val duration = collectionItem.duration.toString()
    private val description = collectionItem.description
    /**
     * When rating is null the let is skipped, and toString() on null gives the text "null".
     */
    private val rating = collectionItem.rating?.let { firstNonNull(it, 0) }.toString()
    private val ctaUrl = collectionItem.ctaUrl

    override fun getDeviceOrientation() = orientation
    override fun getTalentName() = instructorName

    override fun getOriginalPublishDate() = pageSection
    override fun getContentTags() = pageSubSection
    override fun getLatestPublishDate() = pageType
    override fun getContentAccessType() = ctaUrl
    override fun getDifficulty() = description

    override fun getContentRatingsScore() = rating
    override fun getContentClassTitle() = title

    override fun getContentClassId() = classId

    override fun getContentClassDuration() = duration

    override fun getClassExtras() = analyticsContext

    override fun getContentExtras() = pageData

    override fun getAction() = actionName
}

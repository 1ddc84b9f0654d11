/*
 * Bundles the page data, link data, action and review ratings of one class analytics event and
 * exposes them through the RatedAnalyticsProtocol properties that data() turns into a map. Class
 * details (id, title, instructor, duration, rating score, difficulty) are read once at
 * construction, each from item when it has the value and otherwise from fallbackItem. The four
 * public vars are read on each getter call, so callers set them before calling data().
 */
package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.RatedAnalyticsProtocol
import com.veltavo.fnplus.shared.analytics.protocols.RatedAnalyticsProtocol.RatedAnalyticsMaps.ratedToMap
import com.veltavo.fnplus.shared.network.dto.CollectionItem

class AnalyticsEventData(
    val pageData: AnalyticsPageData,
    val linkData: AnalyticsLinkData,
    override val action: String,
    val item: CollectionItem? = null,
    private val fallbackItem: CollectionItem? = null,
    val overallRating: String? = null,
    val streamRating: String? = null,
    val instructorRating: String? = null,
    val reviewTitle: String? = null,
    val ratingProvided: String? = null,
    val reviewComment: String? = null
) : RatedAnalyticsProtocol {

    /**
     * Each field falls back on its own: if item has a classId but a null title, the id comes from
     * item and the title from fallbackItem; when both lack the value the result is the empty
     * string.
     */
    private val contentSection = item?.classId ?: fallbackItem?.classId ?: ""
    private val title = item?.title ?: fallbackItem?.title ?: ""
    /**
     * Takes the first instructor's name; an empty or null instructor list on both items gives the
     * empty string.
     */
    private val instructorName = item?.instructors?.firstOrNull()?.name
        ?: fallbackItem?.instructors?.getOrNull(0)?.name ?: ""
    /**
     * item wins over fallbackItem here; it is null when neither has a duration.
     */
    private val sectionId = item?.duration ?: fallbackItem?.duration
    private val pageType = item?.ratingScore ?: fallbackItem?.ratingScore ?: ""
    private val subsection = item?.difficulty ?: fallbackItem?.difficulty ?: ""
    /**
     * Fixed at construction by the private function below.
     */
    private val accessStatus = accessStatus()
    /**
     * Unlike the fields above, these stay mutable and are not taken from the items; each stays
     * null unless the caller sets it.
     */
    var reviewId: String? = null
    var sessionId: String? = null
    var pageUrl: String? = null
    var contentId: String? = null

    private fun accessStatus(): String {
        // Access is always reported as unlocked.
        return "unlocked"
    }

    override val classExtras: AnalyticsLinkData
        get() = linkData

    override val classId: String
        get() = contentSection

    override val classTitle: String
        get() = title

    override val talentName: String
        get() = instructorName

    override val ratingOverall: String?
        get() = overallRating

    override val ratingStreamQuality: String?
        get() = streamRating

    override val ratingTalent: String?
        get() = instructorRating

    override val ratingCustomText: String?
        get() = reviewTitle

    override val ratingModifyText: String?
        get() = ratingProvided

    override val updateStarRating: String?
        get() = reviewComment

    override val latestPublishDate: String?
        get() = reviewId

    override val originalPublishDate: String?
        get() = sessionId

    override val contentExtras: AnalyticsPageData
        get() = pageData

    override val contentTags: String?
        get() = pageUrl

    override val smActionType: String?
        get() = contentId

    override val accessType: String
        get() = accessStatus

    override val classDuration: String?
        get() = sectionId

    override val ratingScore: String
        get() = pageType

    override val difficulty2: String
        get() = subsection

    /** The legacy entries plus each rating that is set. */
    override fun data(): HashMap<String, Any> = ratedToMap()
}

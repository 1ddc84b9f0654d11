package com.fenbevex.android.foodnetwork.activities.shows.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.VideoProtocol
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse

/**
 * Adapts an episodes response to VideoProtocol. A null response gives empty id and title strings.
 */
class EpisodesListAnalyticsData(private val analyticsSource: AnalyticsPageData?,
                                private val analyticsConfig: AnalyticsLinkData?,
                                private val action: String?,
                                private val episodesResponse: EpisodesResponse?,
                                private val sourceName: String? = null)
    : VideoProtocol {

    private var pageSection: String? = null
    private var pageType: String? = null
    private var pageSubsection: String? = null
    private var pageCategory: String? = null
    private var pageSubcategory: String? = null

    private val collectionId: String = episodesResponse?.id ?: ""
    private val collectionTitle: String = episodesResponse?.title ?: ""
    /**
     * The size is null when the response or its items are null, and valueOrZero covers that case
     * before the count becomes text.
     */
    private val itemCount: String = episodesResponse?.items?.size.valueOrZero().toString()
    /**
     * Both pageTitle and collectionTitle come from the response title.
     */
    private val pageTitle: String = episodesResponse?.title ?: ""


    override fun getVideoTitle() = collectionTitle
    override fun getTalentName() = pageType
    override fun getVideoPlaylistItemCount() = itemCount
    override fun getOriginalPublishDate() = pageCategory
    override fun getContentTags() = pageSubcategory
    override fun getLatestPublishDate() = pageSubsection
    override fun getContentAccessType() = pageSection
    override fun getSmActionType() = sourceName
    override fun getVideoPlaylist() = pageTitle
    override fun getVideoPlaylistId() = collectionId

    override fun getClassExtras() = analyticsConfig
    override fun getContentExtras() = analyticsSource
    override fun getAction() = action

    /**
     * Builds the analytics map from this object's getters.
     */
    fun data(): HashMap<String, Any> = VideoProtocol.VideoProtocolMap.buildAnalytics(this)
}

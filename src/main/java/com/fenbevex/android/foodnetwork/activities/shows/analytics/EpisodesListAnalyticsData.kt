/*
 * Adapts an EpisodesResponse into the fields of VideoProtocol for analytics. The collection id and
 * title fall back to an empty string and the item count falls back through valueOrZero when the
 * response or its items are missing. The remaining protocol properties read private page fields
 * that begin as null, and the caller's page and link data are passed through as extras.
 */
package com.fenbevex.android.foodnetwork.activities.shows.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.VideoProtocol
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse

class EpisodesListAnalyticsData(private val analyticsSource: AnalyticsPageData?,
                                private val analyticsConfig: AnalyticsLinkData?,
                                override val action: String?,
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
     * The count is sent as text: a response with 12 items gives "12".
     */
    private val itemCount: String = episodesResponse?.items?.size.valueOrZero().toString()
    private val pageTitle: String = episodesResponse?.title ?: ""


    /**
     * Several protocol properties read fields with other names, for example contentAccessType
     * returns pageSection, so renaming either side changes what is reported.
     */
    override val videoTitle get() = collectionTitle
    override val talentName get() = pageType
    override val videoPlaylistItemCount get() = itemCount
    override val originalPublishDate get() = pageCategory
    override val contentTags get() = pageSubcategory
    override val latestPublishDate get() = pageSubsection
    override val contentAccessType get() = pageSection
    override val smActionType get() = sourceName
    override val videoPlaylist get() = pageTitle
    override val videoPlaylistId get() = collectionId

    override val classExtras get() = analyticsConfig
    override val contentExtras get() = analyticsSource

    /**
     * Builds the analytics map from this object's properties. VideoProtocolMap starts from the
     * protocol's base map, so it is handed a view whose data() is that base map.
     */
    override fun data(): HashMap<String, Any> = VideoProtocol.VideoProtocolMap.buildAnalytics(
        object : VideoProtocol by this {
            // The wrapper forwards every member to this object, but its data() calls the interface
            // default rather than the override, so buildAnalytics gets the base map without
            // calling back into this method.
            override fun data(): HashMap<String, Any> = super.data()
        }
    )
}

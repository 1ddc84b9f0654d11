package com.fenbevex.android.foodnetwork.activities.shows.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.ShowProtocol2
import com.fenbevex.android.foodnetwork.models.dto.shows.ShowDetailsResponse

/**
 * Adapts show details to ShowProtocol2. A null response, or a null id, name or talent, becomes an
 * empty string.
 */
class ShowDetailsAnalyticsData(private val analyticsSource: AnalyticsPageData?,
                               private val analyticsConfig: AnalyticsLinkData?,
                               private val action: String?,
                               private val showDetails: ShowDetailsResponse?,
                               private val sourceName: String? = null)
    : ShowProtocol2 {

    private var pageSection: String? = null
    private var pageSubsection: String? = null
    private var pageCategory: String? = null
    private var pageSubcategory: String? = null

    private val showId: String = showDetails?.id ?: ""
    private val showName: String = showDetails?.name ?: ""
    /**
     * This is empty when either the show details or their talent is null.
     */
    private val talentName: String = showDetails?.talent?.name ?: ""

    override fun showID() = showId
    override fun talentName() = talentName
    override fun originalPublishDate() = pageCategory
    override fun contentTags() = pageSubcategory
    override fun latestPublishDate() = pageSubsection
    override fun contentAccessType() = pageSection
    override fun smActionType() = sourceName

    override fun getAction() = action
    override fun getShowTitle() = showName

    override fun getClassExtras() = analyticsConfig
    override fun getContentExtras() = analyticsSource

    /**
     * Builds the analytics map from this object's getters.
     */
    fun data(): HashMap<String, Any> = ShowProtocol2.ShowProtocolMapper.toHashMap(this)
}

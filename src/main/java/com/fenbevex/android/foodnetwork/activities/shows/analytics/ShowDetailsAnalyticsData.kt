/*
 * Exposes a ShowDetailsResponse's id, name and talent name through ShowProtocol2, using an empty
 * string whenever the response or a field is missing. The caller's page data, link data, action
 * and source name are passed straight through. The publish-date, tag and access-type properties
 * read private page fields that begin as null.
 */
package com.fenbevex.android.foodnetwork.activities.shows.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.ShowProtocol2
import com.fenbevex.android.foodnetwork.models.dto.shows.ShowDetailsResponse

class ShowDetailsAnalyticsData(private val analyticsSource: AnalyticsPageData?,
                               private val analyticsConfig: AnalyticsLinkData?,
                               override val action: String?,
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
     * Computed once at construction, walking from the response to its talent, so a later change to
     * showDetails would not be reflected.
     */
    override val talentName: String = showDetails?.talent?.name ?: ""

    override val showID get() = showId
    override val originalPublishDate get() = pageCategory
    override val contentTags get() = pageSubcategory
    override val latestPublishDate get() = pageSubsection
    override val contentAccessType get() = pageSection
    override val smActionType get() = sourceName

    override val showTitle get() = showName

    /**
     * The link data and page data given to the constructor are returned unchanged as the
     * protocol's extras.
     */
    override val classExtras get() = analyticsConfig
    override val contentExtras get() = analyticsSource

    // The analytics map is ShowProtocol2.data(), built from these properties.
}

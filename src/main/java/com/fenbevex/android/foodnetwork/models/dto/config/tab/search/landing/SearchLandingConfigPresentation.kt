/*
 * Carries search landing settings: a trending link, its header and a recent-searches header. It is
 * a ContentItem with an empty id and a default self link, and the three values are assigned only
 * by the three-argument constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.search.landing

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

open class SearchLandingConfigPresentation: ContentItem, Serializable {

    lateinit var trendingLink: String
        private set

    lateinit var trendingHeader: String
        private set

    lateinit var recentSearchesHeader: String
        private set

    constructor( trendingLink: String, trendingHeader: String, recentSearchesHeader: String) : super("", "", null, ContentItem.Self(Link())) {
        this.trendingLink = trendingLink
        this.trendingHeader = trendingHeader
        this.recentSearchesHeader = recentSearchesHeader
    }

    /**
     * The three lateinit fields stay unassigned here, so reading one throws
     * UninitializedPropertyAccessException.
     */
    constructor() : super()
}

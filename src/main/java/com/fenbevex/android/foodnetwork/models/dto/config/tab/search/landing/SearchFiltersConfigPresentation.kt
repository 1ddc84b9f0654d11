/*
 * Carries two links and two headers as a ContentItem that can also be Java-serialized.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.search.landing

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

open class SearchFiltersConfigPresentation : ContentItem, Serializable {

    /**
     * The setters are private, so these values come only from the four-argument constructor. After
     * the empty constructor, reading any of them throws UninitializedPropertyAccessException.
     */
    lateinit var trendingLink: String
        private set

    lateinit var trendingHeader: String
        private set

    lateinit var recentSearchesHeader: String
        private set

    lateinit var filtersLink: String
        private set

    constructor()

    /**
     * Fills the ContentItem base with three empty strings and a Self wrapping a new Link.
     */
    constructor(trendingLink: String,
        trendingHeader: String,
        recentSearchesHeader: String,
        filtersLink: String
    ) : super("", "", "", ContentItem.Self(Link())) {
        this.trendingLink = trendingLink
        this.trendingHeader = trendingHeader
        this.recentSearchesHeader = recentSearchesHeader
        this.filtersLink = filtersLink
    }
}

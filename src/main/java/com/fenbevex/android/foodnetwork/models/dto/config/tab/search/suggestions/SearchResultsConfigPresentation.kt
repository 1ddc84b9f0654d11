/*
 * Wraps one search link in a Java-serializable ContentItem. The link is set only by the
 * one-argument constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

open class SearchResultsConfigPresentation : ContentItem, Serializable {

    lateinit var searchLink: String
        private set

    /**
     * Leaves searchLink unset, so reading it throws UninitializedPropertyAccessException.
     */
    constructor()

    constructor(searchLink: String) : super("", "", "", ContentItem.Self(Link())) {
        this.searchLink = searchLink
    }
}

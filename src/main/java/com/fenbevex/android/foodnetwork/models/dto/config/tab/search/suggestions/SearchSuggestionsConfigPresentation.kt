/*
 * Wraps one suggest link in a Java-serializable ContentItem. The link is set only by the
 * one-argument constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

open class SearchSuggestionsConfigPresentation : ContentItem, Serializable {

    lateinit var suggestLink: String
        private set

    /**
     * Leaves suggestLink unset, so reading it throws UninitializedPropertyAccessException.
     */
    constructor()

    constructor(suggestLink: String) : super("", "", "", ContentItem.Self(Link())) {
        this.suggestLink = suggestLink
    }
}

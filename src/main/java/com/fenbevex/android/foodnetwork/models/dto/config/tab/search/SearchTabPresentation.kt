/*
 * Bundles the search tab's prompt text with three config objects for search filters, suggestions
 * and results, as a serializable ContentItem. The full constructor requires all four to be
 * non-null, but the properties are nullable because the no-argument constructor leaves them unset,
 * so code reading them must handle null.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.search

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.landing.SearchFiltersConfigPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchResultsConfigPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchSuggestionsConfigPresentation
import java.io.Serializable

@ProvideEmptyConstructor
class SearchTabPresentation : ContentItem, Serializable {
    var searchPrompt: String? = null
        private set
    var searchFiltersConfigPresentation: SearchFiltersConfigPresentation? = null
        private set
    var searchSuggestionsConfigPresentation: SearchSuggestionsConfigPresentation? = null
        private set
    var searchResultsConfigPresentation: SearchResultsConfigPresentation? = null
        private set

    constructor(
        searchPrompt: String,
        searchFiltersConfigPresentation: SearchFiltersConfigPresentation,
        searchSuggestionsConfigPresentation: SearchSuggestionsConfigPresentation,
        searchResultsConfigPresentation: SearchResultsConfigPresentation
    ) : super("", "", "", ContentItem.Self(Link())) {
        // Empty strings and a default Link are passed to ContentItem, so this item gets an empty
        // id rather than one from the tab config.
        this.searchPrompt = searchPrompt
        this.searchFiltersConfigPresentation = searchFiltersConfigPresentation
        this.searchSuggestionsConfigPresentation = searchSuggestionsConfigPresentation
        this.searchResultsConfigPresentation = searchResultsConfigPresentation

    }

    constructor()
}

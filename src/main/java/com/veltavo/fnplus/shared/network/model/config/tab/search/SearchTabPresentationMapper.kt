/*
 * Builds the search tab model from the UI config, and falls back to empty strings where links or
 * strings are absent.
 */
package com.veltavo.fnplus.shared.network.model.config.tab.search

import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.config.tab.search.results.SearchResultsConfigPresentation

open class SearchTabPresentationMapper {
    fun toSearchTabPresentation(tab: Config.UI.UiSearch): SearchTabPresentation {
        // Any null along links, search or href gives "" here, not an exception.
        val searchUrl = tab.links?.search?.href ?: ""
        // One URL feeds both the results config and the tab link, so they always match.
        return SearchTabPresentation(
            tab.strings?.searchPrompt ?: "",
            SearchResultsConfigPresentation(searchUrl),
            searchUrl
        )
    }
}

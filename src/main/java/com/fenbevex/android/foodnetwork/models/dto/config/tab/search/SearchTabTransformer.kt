/*
 * Turns a search tab config into a SearchTabPresentation, splitting its links and text strings
 * across the prompt and three nested config objects.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.search

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.landing.SearchFiltersConfigPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchResultsConfigPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchSuggestionsConfigPresentation

@ProvideEmptyConstructor
class SearchTabTransformer {
    fun transform(tab: Config.UI.Tab?): SearchTabPresentation {
        // Throws NullPointerException when tab or its links is null, and the next line does the
        // same for a null text block; only the individual href and string values get empty-string
        // fallbacks.
        val links = tab?.links!!
        val strings = tab.text!!

        return SearchTabPresentation(
            strings.searchPrompt ?: "",
            SearchFiltersConfigPresentation(
                links.trending.href ?: "",
                strings.trendingHeading ?: "",
                strings.recentHeading ?: "",
                links.filter.href ?: ""
            ),
            SearchSuggestionsConfigPresentation(
                links.suggest.href ?: ""
            ),
            SearchResultsConfigPresentation(
                links.search.href ?: ""
            )
        )
    }
}

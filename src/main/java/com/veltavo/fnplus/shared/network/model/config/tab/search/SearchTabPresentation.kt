/*
 * Search tab model, named "search", that holds its prompt, its results configuration and its link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab.search

import com.veltavo.fnplus.shared.network.model.config.tab.TabPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.search.results.SearchResultsConfigPresentation
import java.io.Serializable

/**
 * The prompt and the results config are private, so only the link and the name are readable from
 * outside.
 */
open class SearchTabPresentation(
    private val searchPrompt: String,
    private val searchResultsConfigPresentation: SearchResultsConfigPresentation,
    override val link: String
) : TabPresentation(name = "search"), Serializable

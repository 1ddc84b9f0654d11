package com.veltavo.fnplus.shared.network.model.config.tab

/**
 * Configuration for a tab's search
 *
 * @param name used to identify tab
 * @param searchUrl url to use when querying the search endpoint
 * @param suggestionUrl url to use when querying the suggestion endpoint
 */
class TabSearchConfig constructor(
    val name: String,
    val searchUrl: String,
    val suggestionUrl: String
)

/*
 * Wraps the search link in a serializable ModelBase.
 */
package com.veltavo.fnplus.shared.network.model.config.tab.search.results

import com.veltavo.fnplus.shared.network.model.ModelBase
import java.io.Serializable

/**
 * searchLink is private and has no accessor.
 */
open class SearchResultsConfigPresentation(private val searchLink: String) : ModelBase, Serializable

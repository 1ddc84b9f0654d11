/*
 * Adapts a CollectionItem to CollectionSummaryProtocol; analyticsMap is rebuilt by the protocol's
 * shared builder on every read.
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.CollectionSummaryProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

data class RecipeCollectionClickActionProvider(
    override val collectionTitle: String?,
    override val talentName: String?,
    override val itemCount: String?
) : CollectionSummaryProtocol {

    override val analyticsMap: Map<AnalyticsKey, String>
        get() = CollectionSummaryProtocol.CollectionSummaryProtocolMap.buildAnalytics(this)

    /**
     * userName falls back to the empty string, and the count passes through valueOrZero before
     * being turned into text; the title is passed through and may be null.
     */
    constructor(item: CollectionItem) : this(
        item.title,
        item.userName ?: "",
        item.itemCount.valueOrZero().toString()
    )
}

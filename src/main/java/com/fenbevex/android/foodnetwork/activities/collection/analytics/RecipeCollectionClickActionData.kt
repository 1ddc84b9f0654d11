/*
 * Packages a Collection's title, item count and talent name for CollectionSummaryProtocol, whose
 * shared builder turns them into analytics pairs. The secondary constructor substitutes empty
 * strings when the name or the talent name is null.
 */
package com.fenbevex.android.foodnetwork.activities.collection.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.CollectionSummaryProtocol
import com.veltavo.fnplus.shared.network.dto.Collection

data class RecipeCollectionClickActionData(
    val recipeCollectionTitle: String?,
    val recipeCollectionItemCount: String?,
    override val talentName: String?) : CollectionSummaryProtocol {

    override val collectionTitle: String? get() = recipeCollectionTitle
    override val itemCount: String? get() = recipeCollectionItemCount
    override val analyticsMap: Map<AnalyticsKey, String>
        get() = CollectionSummaryProtocol.CollectionSummaryProtocolMap.buildAnalytics(this)

    /**
     * Unlike RecipeCollectionAnalyticsData, this class carries no collection ID and no publish or
     * tag fields.
     */
    constructor(item: Collection) : this(
        recipeCollectionTitle = item.name?: "",
        recipeCollectionItemCount = "${item.itemCount}",
        talentName = item.talentName?: ""
    )
}

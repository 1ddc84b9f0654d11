package com.fenbevex.android.foodnetwork.activities.collection.analytics

import com.veltavo.fnplus.shared.analytics.protocols.CollectionSummaryProtocol
import com.veltavo.fnplus.shared.network.dto.Collection

data class RecipeCollectionClickActionData(
    override val recipeCollectionTitle: String?,
    override val recipeCollectionItemCount: String?,
    override val talentName: String?) : CollectionSummaryProtocol {

    /**
     * A null name or talent name becomes an empty string; the item count is passed as text.
     */
    constructor(item: Collection) : this(
        recipeCollectionTitle = item.name?: "",
        recipeCollectionItemCount = "${item.itemCount()}",
        talentName = item.talentName()?: ""
    )
}

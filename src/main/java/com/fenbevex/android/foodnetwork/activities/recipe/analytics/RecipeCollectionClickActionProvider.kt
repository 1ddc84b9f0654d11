package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.veltavo.fnplus.shared.analytics.protocols.CollectionSummaryProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

/**
 * Analytics summary of a collection item for collection click tracking; the count is sent as text.
 */
data class RecipeCollectionClickActionProvider(
    override val recipeCollectionTitle: String?,
    override val talentName: String?,
    override val recipeCollectionItemCount: String?
) : CollectionSummaryProtocol {

    constructor(item: CollectionItem) : this(
        item.title,
        item.userName ?: "",
        item.itemCount.valueOrZero().toString()
    )
}

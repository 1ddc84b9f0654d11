/*
 * Adapts a Collection DTO to RecipeCollectionProtocol so that the protocol's shared map builder
 * can turn its ID, title and item count into analytics key/value pairs. The secondary constructor
 * fills only those three fields from the DTO and leaves the publish dates and content tags null.
 */
package com.fenbevex.android.foodnetwork.activities.collection.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.RecipeCollectionProtocol
import com.veltavo.fnplus.shared.network.dto.Collection

data class RecipeCollectionAnalyticsData(val recipeCollectionID: String?,
                                         val recipeCollectionTitle: String?,
                                         val recipeCollectionItemCount: String?,
                                         override val latestPublishDate: String?,
                                         override val originalPublishDate: String?,
                                         override val contentTags: String?) : RecipeCollectionProtocol {

    override val collectionId: String? get() = recipeCollectionID
    override val collectionTitle: String? get() = recipeCollectionTitle
    override val itemCount: String? get() = recipeCollectionItemCount
    /**
     * This is a getter, so the map is rebuilt from the current property values on every read.
     */
    override val analyticsMap: Map<AnalyticsKey, String>
        get() = RecipeCollectionProtocol.RecipeCollectionProtocolMap.buildAnalytics(this)

    constructor(item: Collection) : this(
        recipeCollectionID = item.id,
        recipeCollectionTitle = item.name?: "",
        recipeCollectionItemCount = "${item.itemCount}",
        latestPublishDate = null,
        originalPublishDate = null,
        contentTags = null)
}

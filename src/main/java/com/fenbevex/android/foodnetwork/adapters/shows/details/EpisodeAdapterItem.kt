/*
 * Represents one row of the episode list: either a HEADER holding a RecipeGroup, or an EPISODE or
 * RECIPE holding a CollectionItem. ItemType.id doubles as the RecyclerView view type.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.details

import com.veltavo.fnplus.shared.network.dto.CollectionItem

class EpisodeAdapterItem(
    val itemType: ItemType,
    val header: RecipeGroup?,
    val item: CollectionItem?
) {

    enum class ItemType(val id: Int) {
        HEADER(0), EPISODE(1), RECIPE(2)
    }

    constructor(header: RecipeGroup) : this(ItemType.HEADER, header, null)

    constructor(type: ItemType, item: CollectionItem) : this(type, null, item)

    class RecipeGroup(val recipes: List<EpisodeAdapterItem>) {
        // True while this group's recipe rows are inserted in the list.
        var recipesShown = false
    }
}

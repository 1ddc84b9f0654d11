/*
 * Models one row of the on-TV episode list. An ItemType goes with exactly one of a header, a
 * watch-live link, a collection item or a separator. Each secondary constructor pairs a type with
 * its matching payload and leaves the other fields null.
 */
package com.fenbevex.android.foodnetwork.adapters.ontv

import com.veltavo.fnplus.shared.network.dto.CollectionItem

class OnTVEpisodeAdapterItem(
    val type: ItemType,
    val header: Header?,
    seperator: Separator?,
    val watchLive: WatchLive?,
    val item: CollectionItem?
) {

    constructor(header: Header) : this(ItemType.HEADER, header, null, null, null)

    constructor(watchLive: WatchLive) : this(ItemType.WATCH_LIVE, null, null, watchLive, null)

    /**
     * Used for both EPISODE and RECIPE rows; nothing checks that the type given matches the item.
     */
    constructor(type: ItemType, item: CollectionItem) : this(type, null, null, null, item)

    constructor(seperator: Separator) : this(ItemType.SEPERATOR, null, seperator, null, null)

    /**
     * recipes is mutable and holds the RECIPE rows that expanding the header inserts into the
     * adapter.
     */
    class Header internal constructor(
        val recipes: MutableList<OnTVEpisodeAdapterItem>,
        val isWatchLiveTv: Boolean
    )

    class Separator internal constructor()

    class WatchLive internal constructor(
        val watchLiveUrl: String?
    )

    /**
     * The ids serve as RecyclerView view types in OnTVEpisodeAdapter, so each must stay distinct.
     */
    enum class ItemType(val id: Int) {
        HEADER(0),
        EPISODE(1),
        RECIPE(2),
        WATCH_LIVE(3),
        SEPERATOR(4)
    }
}

/*
 * Carousel entry that pairs a kind with an optional item. value exposes each kind's integer, 0
 * through 5, which equals its ordinal.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import com.veltavo.fnplus.shared.network.dto.CollectionItem

data class SavesCarouselItem(val type: ItemType, val data: CollectionItem? = null) {
    enum class ItemType(private val type: Int) {
        HEAD(0), CLASS(1), COURSE(2), EPISODE(3), RECIPE(4), UNKNOWN(5);

        val value: Int
            get() = type
    }

}

package com.fenbevex.android.foodnetwork.models.dto.collection.item.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

import java.io.Serializable

/**
 * Home wrapper around a Collection.Item, keeping the raw item as source.
 */
@ProvideEmptyConstructor
open class HomeCollectionItemPresentation(
    override var id: String,
    var title: String,
    type: String,
    val link: String,
    source: Collection.Item
) : ContentItem(id, type, "", ContentItem.Self(Link())), Serializable {

    /**
     * Kept so equality can compare by the source item's id.
     */
    val source: Collection.Item = source

    /**
     * Two items are equal when the base item matches and their source items share an id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeCollectionItemPresentation) return false
        if (!super.equals(other)) return false
        return this.source.id == other.source.id
    }

    /**
     * Combines the base hash with the hash of the source item's id.
     */
    override fun hashCode(): Int {
        var hc = super.hashCode()
        hc = hc * 31 + source.id.hashCode()

        return hc
    }
}

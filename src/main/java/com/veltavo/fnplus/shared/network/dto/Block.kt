/*
 * Describes one content block from JSON, with identity, display text, counts and nested items,
 * links and images; Gson maps each key onto a camelCase field.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and missing keys keep null.
 */
data class Block (
    @SerializedName("block_id") var blockId: String? = null,
    @SerializedName("block_type") var blockType: String? = null,
    @SerializedName("recommendations_model_id") var recommendationsModelId: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("reference") var reference: String? = null,
    @SerializedName("block_kind") var blockKind: String? = null,
    @SerializedName("item_count") var itemCount: Int? = null,
    @SerializedName("recipe_count") var recipeCount: Int? = null,
    @SerializedName("talent") var talent: String? = null,
    @SerializedName("items") var items: List<CollectionItem>? = null,
    @SerializedName("links") var links: Links? = null,
    @SerializedName("images") var images: CollectionImages? = null
): Serializable {
        /**
         * Empty companion lets extension members be written on Block.Companion and called as
         * Block.name().
         */
        companion object
}

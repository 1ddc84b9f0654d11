package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key filters is read into categories, and links is the nested Links below holding only a
 * self link, not the package-level Links other DTOs use. Only the nested Category and Links are
 * Serializable; this response itself is not.
 */
class SubIngredientCategoriesResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("links")
        val links: Links?,
        @SerializedName("filters")
        val categories: List<Category>) {

    /**
     * A category represents a collection assets.
     *
     * @property id The id for the collection.
     * @property name The name for the collection.
     */
    class Category(@SerializedName("id") val id: String, @SerializedName("name") val name: String) : Serializable {

        /**
         * Override the equals method to be able to check if two Category objects represent the same data.
         *
         * @param other The object to compare this object to.
         * @return If this object represents an equivalent data representation.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false
            if (id != other.id) return false
            if (name != other.name) return false
            return true
        }

        /**
         * Override the hashCode method to calculates the correct hashCode.
         *
         * @return The calculated hash code for this object.
         */
        override fun hashCode(): Int {
            // For example, id "a" and name "b" give 31 * 97 + 98 = 3105.
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        /**
         * Override the toString method.
         *
         * @return The string representation of this object.
         */
        override fun toString(): String {
            return "Category(id=$id, name=$name)"
        }
    }

    /**
     * Represents the links related to this object.
     *
     * @property self The self link that links to this object itself.
     */
    class Links : Serializable {

        @SerializedName("self")
        var self: Link? = null

        /**
         * Override the equals method.
         *
         * @param other The object to compare this object to.
         * @return If this object represents an equivalent data representation.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Links) return false
            if (self != other.self) return false
            return true
        }

        /**
         * Override the hashCode method.
         *
         * @return The calculated hash code for this object.
         */
        override fun hashCode(): Int {
            // With no self link the hash is 0, and two Links without self are equal.
            return self?.hashCode() ?: 0
        }

        /**
         * Override the toString method.
         *
         * @return The string representation of this object.
         */
        override fun toString(): String {
            return "Links(self=$self)"
        }
    }

    /**
     * Override the equals method.
     *
     * @param other The object to compare this object to.
     * @return If this object represents an equivalent data representation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubIngredientCategoriesResponse) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (links != other.links) return false
        if (categories != other.categories) return false
        return true
    }

    /**
     * Override the hashCode method.
     *
     * @return The calculated hash code for this object.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        // links may be null and adds 0; categories is then compared and hashed in list order.
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + categories.hashCode()
        return result
    }

    /**
     * Override the toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "SubIngredientCategoriesResponse(id=$id, type=$type, links=$links, categories=$categories)"
    }
}

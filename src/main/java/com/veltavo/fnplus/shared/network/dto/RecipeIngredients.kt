package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecipeIngredients(
    @SerializedName("ingredient_groups")
    val ingredientGroups: List<IngredientGroups>?,
    @SerializedName("label")
    val label: String?
) : Serializable {

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If this object represents an equivalent data representation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // RecipeIngredients is final, so this is-check keeps equals symmetric.
        if (other !is RecipeIngredients) return false

        if (ingredientGroups != other.ingredientGroups) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for the object.
     */
    override fun hashCode(): Int {
        // Combines the same two fields equals compares; for example, null groups and label "a"
        // give 31 * 0 + 97 = 97.
        var result = ingredientGroups?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "RecipeIngredients(ingredientGroups=$ingredientGroups, label=$label)"
    }
}

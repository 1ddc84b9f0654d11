/*
 * One adapter row. itemType is the only constructor value, and the payload fields are nullable
 * vars set afterwards, with requireEntitlement false by default. Because those vars live in the
 * class body, equals, hashCode, toString and copy use only itemType: items of one type compare
 * equal whatever their payloads, and copy() returns an item with every payload null.
 */
package com.fenbevex.android.foodnetwork.models.dto.classes_od

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.adapters.classes.ClassAdapter

data class ClassesODAdapterItem(val itemType: Int) {
    var metaDataItem: MetaDataItem? = null
    var ingredientItem: IngredientItem? = null
    var titledItem: TitledItem? = null
    var buttonItem: ButtonItem? = null
    var showLessMore: ShowLessMore? = null
    var instructorsRow: InstructorsItem? = null
    var relatedItem: RelatedItem? = null
    var ingredientsButtons: IngredientsButtons? = null
    var requireEntitlement: Boolean = false

    data class MetaDataItem(
        val title: String,
        val classesMessage: String,
        val videoLength: String,
        val complexity: String,
        val savesCount: String
    )

    /**
     * isChecked is a constructor var, so toggling it changes this item's equals and hashCode; the
     * same holds for showMore in ShowLessMore.
     */
    data class IngredientItem(val title: String, var isChecked: Boolean)

    data class IngredientsButtons(val isEnabled: Boolean)

    data class InstructorsItem(val instructors: List<Instructor>)

    data class TitledItem(val title: String)

    data class ButtonItem(val state: ClassAdapter.ButtonState)

    data class ShowLessMore(var showMore: Boolean)

    data class RelatedItem(val relatedItem: CollectionItem)
}

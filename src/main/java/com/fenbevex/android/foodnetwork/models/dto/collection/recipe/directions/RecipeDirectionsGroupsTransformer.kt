/*
 * Flattens a collection's direction groups into one ordered list for display. Each group adds a
 * header entry for its non-blank label, followed by one entry per step, and a footer entry closes
 * the list.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

import org.apache.commons.lang3.StringUtils

class RecipeDirectionsGroupsTransformer {
    fun transform(collection: Collection): ArrayList<RecipeDirectionsPresentation> {
        val directions = ArrayList<RecipeDirectionsPresentation>()
        collection.directionGroups?.let { directionGroups ->
            directionGroups.forEach { group ->
                if(StringUtils.isNotBlank(group.label)) {
                    directions.add(RecipeDirectionsHeaderPresentation(group.label!!))
                }
                group.directions?.let { it.forEach { direction -> directions.add(RecipeDirectionsPresentation(direction))} }
            }
        }
        directions.add(RecipeDirectionsFooterPresentation(collection.copyright ?: ""))
        return directions
    }

}

/*
 * Converts an imported recipe DTO into the CollectionItem shape, copying ids, title, links and
 * times, and wrapping images, ingredients and directions in single groups.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe

import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.DirectionGroups
import com.veltavo.fnplus.shared.network.dto.Images
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.dto.IngredientGroups
import com.veltavo.fnplus.shared.network.dto.Links

fun ImportedRecipe.toCollectionItem(): CollectionItem {
    // The first image field gets an empty string when image_url is null, while the second keeps
    // the null.
    val images =  CollectionImages(Images.Image(image_url.orEmpty(),image_url))
    // A missing ingredients array yields one group holding null rather than an empty list, unlike
    // directions below.
    val ingredientGroups = listOf(IngredientGroups(null,ingredients?.toList()))
    val directionGroups = listOf(DirectionGroups(null,null,directions?.toList() ?: emptyList()))
    // servings is carried over as yield.
    return CollectionItem(type= this.type, id= this.id, links= this.links.toLinks(), title= this.title, images= images, ingredientGroups=ingredientGroups, directionGroups=directionGroups, totalTime= total_time, prepTime = prep_time,cookTime=cook_time,yield=servings)
}

fun ImportedRecipe.Links.toLinks() = Links(this.self)

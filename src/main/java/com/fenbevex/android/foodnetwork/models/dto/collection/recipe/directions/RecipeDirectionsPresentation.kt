/*
 * Holds one direction step's text and gives the content item base empty strings and a new Self, so
 * only the text carries data.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem

import java.io.Serializable

@ProvideEmptyConstructor
open class RecipeDirectionsPresentation(val text: String) :
    ContentItem("", "", "", Self()), Serializable

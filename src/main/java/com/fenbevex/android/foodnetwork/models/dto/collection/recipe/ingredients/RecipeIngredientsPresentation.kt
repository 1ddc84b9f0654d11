/*
 * Holds one ingredient line as its name, plus a mutable checked flag that starts true unless the
 * caller passes false.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem

import java.io.Serializable

@ProvideEmptyConstructor
open class RecipeIngredientsPresentation(val name: String, var isChecked: Boolean = true) : ContentItem("", "", "", Self()), Serializable

/*
 * An ingredients entry that IngredientGroupsTransformer places before a group's items, with the
 * group's label as its name.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

import java.io.Serializable

@ProvideEmptyConstructor
class RecipeIngredientsHeaderPresentation(name: String) : RecipeIngredientsPresentation(name), Serializable

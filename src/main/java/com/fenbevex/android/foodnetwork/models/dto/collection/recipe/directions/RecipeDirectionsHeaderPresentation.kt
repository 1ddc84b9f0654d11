/*
 * A directions entry that the transformer inserts before a group's steps, holding the group's
 * non-blank label.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

import java.io.Serializable

@ProvideEmptyConstructor
class RecipeDirectionsHeaderPresentation(name: String) : RecipeDirectionsPresentation(name), Serializable

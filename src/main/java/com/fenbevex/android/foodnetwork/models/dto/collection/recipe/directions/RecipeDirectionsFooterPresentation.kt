package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

import java.io.Serializable

@ProvideEmptyConstructor
class RecipeDirectionsFooterPresentation(text: String) : RecipeDirectionsPresentation(text), Serializable

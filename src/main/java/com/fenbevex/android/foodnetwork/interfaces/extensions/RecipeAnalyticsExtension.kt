/*
 * Builds the text labels used in recipe share analytics events.
 */
@file:JvmName("RecipeAnalyticsExtensionKt")

package com.fenbevex.android.foodnetwork.interfaces.extensions

fun socialShareLabel(socialNetwork: String) = "Social Share : $socialNetwork"

fun recipeLabel(recipeName: String) = "$recipeName:Recipe"

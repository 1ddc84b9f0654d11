/*
 * Recipes tab model that pairs the fixed name "recipes" with its link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

class RecipesPresentation(
    override val link: String
) : TabPresentation(name = "recipes")

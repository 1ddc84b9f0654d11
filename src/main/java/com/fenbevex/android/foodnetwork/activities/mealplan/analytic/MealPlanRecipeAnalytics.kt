/*
 * Adapts several recipe-like models to RecipeProtocol so analytics can build a key-to-value map
 * for each one. The primary constructor takes all sixteen fields. Each secondary constructor fills
 * only the fields its source model provides and passes null for the rest.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.analytic

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.RecipeProtocol
import com.veltavo.fnplus.shared.network.model.common.Item as Item2
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel

class MealPlanRecipeAnalytics(
    override val title: String?,
    override val talentName: String?,
    override val difficulty: String?,
    override val cookTime: Int?,
    override val ingredientCount: Int?,
    override val hasNutritionInfo: Int?,
    override val dish: String?,
    override val mainIngredient: String?,
    override val mealType: String?,
    override val mealPart: String?,
    override val technique: String?,
    override val cuisine: String?,
    override val prepTime: Int?,
    override val nutrition: String?,
    override val occasions: String?,
    override val taste: String?
) : RecipeProtocol {

    /**
     * Rebuilt by RecipeProtocolMap.buildAnalytics on every read; it is not cached.
     */
    override val analyticsMap: Map<AnalyticsKey, String>
        get() = RecipeProtocol.RecipeProtocolMap.buildAnalytics(this)

    /**
     * A null recipe gives a null title, an empty talentName, hasNutritionInfo 0 and null for every
     * other field. talentName comes from the first talent, or "" when there are no talents.
     */
    constructor(recipe: Item2.Recipe?) : this(
        recipe?.title,
        recipe?.talents?.getOrNull(0)?.name ?: "",
        recipe?.difficulty,
        recipe?.cookTime,
        recipe?.ingredientsCount,
        if (recipe?.hasNutritionInfo == true) 1 else 0,
        null,
        null,
        null,
        null,
        null,
        null,
        recipe?.prepTime,
        null,
        null,
        null
    )

    /**
     * Same mapping as the Recipe constructor, but the asset and its talents list are non-null, so
     * only a missing first talent gives "".
     */
    constructor(asset: MealPlanRecipeAssetModel) : this(
        asset.title,
        asset.talents.getOrNull(0)?.name ?: "",
        asset.difficulty,
        asset.cookTime,
        asset.ingredientsCount,
        if (asset.hasNutritionInfo) 1 else 0,
        null,
        null,
        null,
        null,
        null,
        null,
        asset.prepTime,
        null,
        null,
        null
    )

    /**
     * Only the title is set. Unlike the recipe constructors, talentName and hasNutritionInfo stay
     * null here, not "" or 0.
     */
    constructor(asset: Item2.UserRecipe) : this(
        asset.title,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Same as the UserRecipe constructor: title only, with every other field null.
     */
    constructor(asset: Item2.ClassItem) : this(
        asset.title,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
}

/*
 * Converts a MyMealPlanQuery.MyMealPlan network result into a MyMealPlanModel with three lists:
 * assets grouped by date, assets grouped by schedule type, and unscheduled assets. mapMyMealPlan
 * is the entry point. Each section reaches the per-item mappers through its own generated query
 * types, so recipe, user recipe and note each have three mappers with identical bodies. Each asset
 * is tested as recipe, user recipe, note, then class fragment, and the first match is wrapped in
 * an Asset. Null lists become empty lists, and assets matching none of the four shapes are
 * dropped.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Image
import com.veltavo.fnplus.shared.network.model.common.Item
import com.veltavo.fnplus.shared.network.v1.MyMealPlanQuery
import com.veltavo.fnplus.shared.network.v1.fragment.MealPlanClass
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

/**
 * Schedule types from the response are converted only through the injected
 * myMealPlanScheduleTypeMapper; everything else is mapped locally and the class keeps no state
 * between calls.
 */
class MyMealPlanMapper(private val myMealPlanScheduleTypeMapper: MyMealPlanScheduleTypeMapper) {
    /**
     * Shared by all three sections for class fragments; a missing image URL yields no Image, and a
     * null instructor list becomes empty, with null instructors and null titles skipped.
     */
    private fun mapClass(mealPlanClass: MealPlanClass) = Item.ClassItem(
        itemId = mealPlanClass.id,
        title = mealPlanClass.title,
        primaryImage = mealPlanClass.primaryImage?.url?.let { Image(it) },
        instructors = mealPlanClass.instructors?.mapNotNull { it?.title } ?: emptyList()
    )

    /**
     * Used only by the byType section. ingredientsCount adds the sizes of every ingredients group,
     * counting a null group or null ingredients as 0, so groups of 3, 2 and null give 5 before
     * valueOrZero is applied. hasNutritionInfo only records whether nutritionData is present, not
     * what it holds.
     */
    fun mapRecipe1(recipe: MyMealPlanQuery.AsRecipe1) = Item.Recipe(
        itemId = recipe.id,
        title = recipe.title,
        primaryImage = recipe.primaryImage?.url?.let { Image(it) },
        url = recipe.itkUrl,
        description = recipe.description.orEmpty(),
        talents = recipe.talents.orEmpty().filterNotNull().map { Item.Recipe.Talent(it.title) },
        difficulty = recipe.difficulty.orEmpty(),
        type = recipe.type,
        ingredientsCount = recipe.ingredientsData?.sumOf { it?.ingredients?.size ?: 0 }.valueOrZero(),
        prepTime = recipe.time?.prep.valueOrZero(),
        cookTime = recipe.time?.cook.valueOrZero(),
        hasNutritionInfo = recipe.nutritionData != null,
        attribution = recipe.attribution.orEmpty()
    )

    /**
     * Used only by the unscheduled section; its body matches mapRecipe1 and mapRecipe, so a change
     * to one needs the same change in the other two.
     */
    fun mapRecipe2(recipe: MyMealPlanQuery.AsRecipe2) = Item.Recipe(
        itemId = recipe.id,
        title = recipe.title,
        primaryImage = recipe.primaryImage?.url?.let { Image(it) },
        url = recipe.itkUrl,
        description = recipe.description.orEmpty(),
        talents = recipe.talents.orEmpty().filterNotNull().map { Item.Recipe.Talent(it.title) },
        difficulty = recipe.difficulty.orEmpty(),
        type = recipe.type,
        ingredientsCount = recipe.ingredientsData?.sumOf { it?.ingredients?.size ?: 0 }.valueOrZero(),
        prepTime = recipe.time?.prep.valueOrZero(),
        cookTime = recipe.time?.cook.valueOrZero(),
        hasNutritionInfo = recipe.nutritionData != null,
        attribution = recipe.attribution.orEmpty()
    )

    /**
     * Used only by the byDate section, with the same field rules as mapRecipe1.
     */
    fun mapRecipe(recipe: MyMealPlanQuery.AsRecipe) = Item.Recipe(
        itemId = recipe.id,
        title = recipe.title,
        primaryImage = recipe.primaryImage?.url?.let { Image(it) },
        url = recipe.itkUrl,
        description = recipe.description.orEmpty(),
        talents = recipe.talents.orEmpty().filterNotNull().map { Item.Recipe.Talent(it.title) },
        difficulty = recipe.difficulty.orEmpty(),
        type = recipe.type,
        ingredientsCount = recipe.ingredientsData?.sumOf { it?.ingredients?.size ?: 0 }.valueOrZero(),
        prepTime = recipe.time?.prep.valueOrZero(),
        cookTime = recipe.time?.cook.valueOrZero(),
        hasNutritionInfo = recipe.nutritionData != null,
        attribution = recipe.attribution.orEmpty()
    )

    /**
     * A missing attribution becomes an empty brand.
     */
    fun mapUserRecipe1(recipe: MyMealPlanQuery.AsUserRecipe1) = Item.UserRecipe(
        itemId = recipe.id,
        title = recipe.title,
        primaryImage = recipe.primaryImage?.url?.let { Image(it) },
        url = recipe.itkUrl,
        sourceUrl = recipe.sourceUrl,
        type = recipe.type,
        brand = recipe.attribution.orEmpty(),
    )

    /**
     * Used only by the unscheduled section; same mapping as mapUserRecipe1.
     */
    fun mapUserRecipe2(recipe: MyMealPlanQuery.AsUserRecipe2) = Item.UserRecipe(
        itemId = recipe.id,
        title = recipe.title,
        primaryImage = recipe.primaryImage?.url?.let { Image(it) },
        url = recipe.itkUrl,
        sourceUrl = recipe.sourceUrl,
        type = recipe.type,
        brand = recipe.attribution.orEmpty(),
    )

    /**
     * Used only by the byDate section; same mapping as mapUserRecipe1.
     */
    fun mapUserRecipe(recipe: MyMealPlanQuery.AsUserRecipe) = Item.UserRecipe(
        itemId = recipe.id,
        title = recipe.title,
        primaryImage = recipe.primaryImage?.url?.let { Image(it) },
        url = recipe.itkUrl,
        sourceUrl = recipe.sourceUrl,
        type = recipe.type,
        brand = recipe.attribution.orEmpty(),
    )

    /**
     * Used only by the byType section. Notes always get an empty title and no image, and a null
     * note becomes an empty string.
     */
    fun mapAsset(asMealPlanNote1: MyMealPlanQuery.AsMealPlanNote1) = Item.MealPlanNote(
        itemId = asMealPlanNote1.id,
        title = "",
        primaryImage = null,
        note = asMealPlanNote1.note.orEmpty()
    )

    /**
     * Used only by the unscheduled section, building notes the same way as mapAsset.
     */
    fun mapAssetVariant(asMealPlanNote: MyMealPlanQuery.AsMealPlanNote) = Item.MealPlanNote(
        itemId = asMealPlanNote.id,
        title = "",
        primaryImage = null,
        note = asMealPlanNote.note.orEmpty()
    )

    /**
     * Used only by the byDate section, building notes the same way as mapAsset.
     */
    fun mapBasicAsset(mealPlanNote: MyMealPlanQuery.MealPlanNote) = Item.MealPlanNote(
        itemId = mealPlanNote.id,
        title = "",
        primaryImage = null,
        note = mealPlanNote.note.orEmpty()
    )

    /**
     * Unlike byType and unscheduled, byDate does not filter out null entries: a null day still
     * yields a ByDate, built from valueOrZero on a null date and an empty schedule list. A null
     * schedule inside a day likewise yields a ByType with a null scheduleType and no assets.
     */
    fun mapMyMealPlan(myMealPlan: MyMealPlanQuery.MyMealPlan) = MyMealPlanModel(
        title = myMealPlan.title,
        type = myMealPlan.type,
        byDate = myMealPlan.byDate?.map { date ->
            MyMealPlanModel.ByDate(
                date = date?.date.valueOrZero(),
                schedules = date?.schedules?.map { schedule ->
                    MyMealPlanModel.ByType(
                        scheduleType = schedule?.scheduledType?.let { myMealPlanScheduleTypeMapper.toScheduleType(it) },
                        assets = schedule?.assets?.filterNotNull()?.mapNotNull { asset ->
                            val curatedMealPlan = asset.curatedMealPlan?.let { curated ->
                                Asset.CuratedMealPlan(
                                    mealPlanId = curated.id,
                                    title = curated.title
                                )
                            }
                            // The elvis chain stops at the first shape that is present, so an
                            // asset exposing both recipe and note data is mapped as a recipe. Only
                            // recipes and user recipes keep the curatedMealPlan built above; notes
                            // get null. If no shape matches, the lambda returns null and
                            // mapNotNull removes the asset.
                            asset.asset?.asRecipe?.let { recipe ->
                                Asset(asset.id, curatedMealPlan, mapRecipe(recipe))
                            } ?: asset.asset?.asUserRecipe?.let { recipe ->
                                Asset(asset.id, curatedMealPlan, mapUserRecipe(recipe))
                            } ?: asset.asset?.asMealPlanNote?.let { mealPlanNote ->
                                Asset(asset.id, null, mapBasicAsset(mealPlanNote))
                            } ?: asset.asset?.fragments?.mealPlanClass?.let {
                                // createAsset passes null for the curated meal plan, so a class
                                // never keeps the curatedMealPlan computed for this asset.
                                createAsset(asset.id) {
                                    mapClass(it)
                                }
                            }
                        } ?: emptyList()
                    )
                } ?: emptyList()
            )
        } ?: emptyList(),
        byType = myMealPlan.byType?.filterNotNull()?.map { type ->
            MyMealPlanModel.ByType(
                scheduleType = type.scheduledType?.let { myMealPlanScheduleTypeMapper.toScheduleType(it) },
                assets = type.assets?.filterNotNull()?.mapNotNull { asset ->
                    val curatedMealPlan = asset.curatedMealPlan?.let { curated ->
                        Asset.CuratedMealPlan(
                            mealPlanId = curated.id,
                            title = curated.title
                        )
                    }
                    // Same precedence and curated-plan rules as the byDate chain, but read through
                    // the suffix-1 query types and their matching mappers.
                    asset.asset?.asRecipe1?.let { recipe ->
                        Asset(asset.id, curatedMealPlan, mapRecipe1(recipe))
                    } ?: asset.asset?.asUserRecipe1?.let { recipe ->
                        Asset(asset.id, curatedMealPlan, mapUserRecipe1(recipe))
                    } ?: asset.asset?.asMealPlanNote1?.let { mealPlanNote ->
                        Asset(asset.id, null, mapAsset(mealPlanNote))
                    } ?: asset.asset?.fragments?.mealPlanClass?.let {
                        createAsset(asset.id) {
                           mapClass(it)
                        }
                    }
                } ?: emptyList()
            )
        } ?: emptyList(),
        unscheduled = myMealPlan.unscheduled?.filterNotNull()?.mapNotNull { unscheduled ->
            val curatedMealPlan = unscheduled.curatedMealPlan?.let { curated ->
                Asset.CuratedMealPlan(
                    mealPlanId = curated.id,
                    title = curated.title
                )
            }
            // The unscheduled entry is itself the asset holder, so its own id becomes the Asset
            // id. The chain uses the suffix-2 recipe types, and notes go through mapAssetVariant.
            unscheduled.asset?.asRecipe2?.let { recipe ->
                Asset(unscheduled.id, curatedMealPlan, mapRecipe2(recipe))
            } ?: unscheduled.asset?.asUserRecipe2?.let { recipe ->
                Asset(unscheduled.id, curatedMealPlan, mapUserRecipe2(recipe))
            } ?: unscheduled.asset?.asMealPlanNote?.let { mealPlanNote ->
                Asset(unscheduled.id, null, mapAssetVariant(mealPlanNote))
            } ?: unscheduled.asset?.fragments?.mealPlanClass?.let {
                // Like the other sections, a class here is wrapped without the curated meal plan.
                createAsset(unscheduled.id) {
                   mapClass(it)
                }
            }
        } ?: emptyList()
    )

    // Wraps the item built by block in an asset without a curated meal plan.
    fun createAsset(id: String, block: () -> Item): Asset = Asset(id, null, block())
}

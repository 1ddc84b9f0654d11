/*
 * Models the rows of a single-recipe list as plain data. Each SingleRecipeAdapterItem pairs an Int
 * type with nullable payload fields, and the nested classes hold each row's content built from
 * CollectionItem, RecipeNote, ad placements, review state or plain strings. The ingredient and
 * direction sections nest their own sealed row hierarchies, so one item can carry a whole section.
 * Nothing here computes anything; consumers read type and the matching payload.
 */
package com.fenbevex.android.foodnetwork.models.dto.singlerecipe

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Config
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import com.fenbevex.android.foodnetwork.repositories.RecipeRelatedMealPlanEntity

/**
 * Nothing here checks that type matches which payload fields are non-null. Because most fields are
 * var, equals and hashCode change after mutation, so a mutated item can stop matching copies or
 * map keys.
 */
data class SingleRecipeAdapterItem(
    val type: Int,
    var isRecipeIngredient: Boolean = false,
    var headerItem: HeaderItem? = null,
    var notesItem: NotesItem? = null,
    var directionHeaderItem: DirectionHeaderItem? = null,
    var directionItem: DirectionItem? = null,
    var titledItem: TitledItem? = null,
    val seeMoreItem: SeeMoreItem? = null,
    val reviewItem: ReviewItem? = null,
    var relatedRecipeItem: RelatedRecipeItem? = null,
    val relatedMealPlan: RecipeRelatedMealPlanEntity? = null,
    val shopItem: ShopItem? = null,
    var descriptionItem: DescriptionItem? = null,
    val addReviewRatingItem: AddReviewRatingItem? = null,
    var ingredientsListItem: IngredientsListItem? = null,
    var recipeClassItem: RecipeClassItem? = null,
    var recipeInfoItem: RecipeInfoItem? = null,
    var specialEquipmentItem: SpecialEquipmentItem? = null,
    var hasSelectedRecipeItem: Boolean? = null,
    var recipeTitleItem: RecipeTitleItem? = null,
    var howToVideoItem: HowToItem? = null,
    var warning: WarningItem? = null,
    var copyright: CopyrightItem? = null,
    var adItem: AdItem? = null,
    var ingredientsSectionItem: IngredientSectionItem? = null,
    var directionItemSection: DirectionItemSection? = null,
    var emptySectionItem: EmptySectionItem? = null,
    var ingredient: String? = null,
    val reviewHeaderItem: ReviewHeaderItem? = null,
    val seeMoreReviewsItem: SeeMoreReviewsItem? = null,
    val ratingSubmissionItem: RatingSubmissionItem? = null
) {
    data class HeaderItem(
        val item: CollectionItem,
        val isRecipeSaved: Boolean = false
    )

    // notes has no default, so it must always be passed, even as null, while item may be left out.
    data class NotesItem(
        val item: CollectionItem? = null,
        val notes: RecipeNote?
    )

    data class DirectionHeaderItem(
        val item: CollectionItem
    )

    // position and totalDirectionsSize are stored as given; nothing checks that position falls
    // inside the total.
    data class DirectionItem(
        val position: Int,
        val text: String,
        val totalDirectionsSize: Int
    )

    data class DirectionItemSection(
        val adItem: AdItem? = null,
        val warningItem: WarningItem? = null,
        val copyrightItem: CopyrightItem? = null,
        val items: List<DirectionSectionItem>,
        val recipeItem: CollectionItem
    )

    data class WarningItem(
        val text: String
    )

    data class CopyrightItem(
        val text: String
    )

    data class SeeMoreItem(
        val seeMore: Boolean
    )

    data class ReviewItem(
        val review: ReviewUIItem
    )

    data class RatingSubmissionItem(
        val reviewSubmissionState: ReviewSubmissionState
    )

    data class ReviewHeaderItem(
        val rating: Float,
        val reviews: Int,
        val recipeItem: CollectionItem
    )

    data class AddReviewRatingItem(
        val item: CollectionItem
    )
    data class SeeMoreReviewsItem(
        val recipe: CollectionItem
    )

    data class SpecialEquipmentItem(
        val item: CollectionItem
    )

    data class IngredientsListItem(
        val ingredients: List<String>
    )

    data class TitledItem(
        val title: String
    )

    data class DescriptionItem(
        val description: String
    )

    data class RecipeInfoItem(
        val item: CollectionItem
    )

    data class RecipeClassItem(
        val item: CollectionItem
    )

    data class RelatedRecipeItem(
        val item1: CollectionItem
    )

    data class ShopItem(
        val item: CollectionItem
    )

    data class RecipeTitleItem(
        val header: String
    )

    data class HowToItem(
        val item: CollectionItem
    )

    // Wraps one ad from the shared Config placements.
    data class AdItem(
        val ad: Config.AdPlacement.Ad
    ) {
        // value holds the string form of each location, for example "after_ingredients" for
        // AFTER_INGREDIENTS.
        enum class AdLocation(val value: String) {
            AFTER_DIRECTIONS  ("after_directions"),
            AFTER_INGREDIENTS("after_ingredients")
        }
    }

    // A plain class, not a data class, so two instances are equal only when they are the same
    // object.
    class EmptySectionItem

    // Groups the ingredient rows of one recipe with an optional ad and special-equipment row.
    data class IngredientSectionItem(
        val recipe: CollectionItem,
        val adItem: AdItem? = null,
        val specialEquipmentItem: SpecialEquipmentItem? = null,
        val items: List<IngredientItem>
    )

    // Sealed, so a when over IngredientItem can be exhaustive without an else branch.
    sealed class IngredientItem {
        data class HeaderItem(val title: String) : IngredientItem()
        data class IngredientPeekHeaderItem(val title: String) : IngredientItem()
        data class IngredientPeekItem(val item: CollectionItem? = null, val text: String? = null) : IngredientItem()

        /**
         * Open and not a data class, so equality is by identity. isSelected is mutable and can be
         * toggled in place without replacing the row.
         */
        open class SelectableIngredientItem(
            var isSelected: Boolean = false,
            val item: CollectionItem? = null,
            val hasNotes: Boolean? = false,
            val text: String? = null
        ) : IngredientItem()
        /**
         * Passes only isSelected and text to the parent, so item stays null and hasNotes stays
         * false.
         */
        class SelectAllIngredientsItem(isSelected: Boolean = false, text: String? = null) : SelectableIngredientItem(isSelected, text = text)
    }

    // Sealed rows of a direction section. Direction repeats the position and total fields of
    // DirectionItem.
    sealed class DirectionSectionItem {
        data class HeaderItem(val title: String) : DirectionSectionItem()
        data class YieldItem(val title: String) : DirectionSectionItem()
        data class Direction(
            val position: Int,
            val text: String,
            val totalDirectionsSize: Int
        ) : DirectionSectionItem()
    }
}

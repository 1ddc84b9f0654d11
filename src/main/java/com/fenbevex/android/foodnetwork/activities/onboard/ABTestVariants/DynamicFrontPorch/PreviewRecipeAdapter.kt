/*
 * Turns one RecipeUIItem into a flat list of typed rows and shows them in a RecyclerView.
 * setRecipe runs buildItems, which lays out header, optional description, ingredients header,
 * grouped ingredient rows, directions header, numbered steps and an optional warning; submitItems
 * then diffs that list against the held one, swaps it in and dispatches the changes.
 * getItemViewType reads each row's type code, and onCreateViewHolder maps the code to a layout and
 * holder. The items list is the state that binding, counting and diffing all share.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.CookModeViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.DescriptionViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.DirectionStepViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.PlaceholderViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.RecipeNameViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.SingleRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.UnknownItemViewHolder
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class PreviewRecipeAdapter(
        private val requestManager: RequestManager,
        private val userSession: DeviceSessionProvider
) : RecyclerView.Adapter<SingleRecipeViewHolder>() {

    /**
     * Replaced only inside submitItems; every read of rows, sizes and types goes through it.
     */
    private var items = emptyList<SingleRecipeAdapterItem>()
    /**
     * Created once and handed to every direction step holder, so steps share one bold typeface
     * instance.
     */
    private val numberTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    /**
     * The codes here match the numbers buildItems passes to SingleRecipeAdapterItem; 24 is used
     * for both ingredient and direction group labels, so both render through RecipeNameViewHolder,
     * and any other code, including 14 and -1, gets UnknownItemViewHolder on empty_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleRecipeViewHolder =
        when (viewType) {
            1 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_preview_recipe_header, parent, false)
                RecipeHeaderViewHolder(v, requestManager)
            }
            2 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_description_od, parent, false)
                DescriptionViewHolder(v)
            }
            6 -> {
                val v  = LayoutInflater.from(parent.context).inflate(R.layout.item_recipe_ingredients_header, parent, false);
                PlaceholderViewHolder(v)
            }
            9 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recipe_ingredient_preview, parent, false)
                PreviewIngredientViewHolder(v)
            }

            24 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ingredient_recipe, parent, false)
                RecipeNameViewHolder(v)
            }
            12 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_direction_preview_header, parent, false)
                CookModeViewHolder(userSession, v, null)
            }
            13 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_direction, parent, false)
                DirectionStepViewHolder(v, numberTypeface)
            }
            else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.empty_item, parent, false)
                UnknownItemViewHolder(v)
            }
        }

    override fun onBindViewHolder(holder: SingleRecipeViewHolder, position: Int) {
        // Unlike getItemViewType, this indexes directly, so position must lie inside items.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Out-of-range positions yield -1, which onCreateViewHolder sends to the else branch.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.type ?: -1

    /**
     * Example: blank description, one unlabeled ingredient group of 3, and one direction group
     * labeled "Sauce" with 2 steps and no warnings gives types 1, 6, 9, 9, 9, 12, 24, 13, 13, nine
     * rows.
     */
    private fun buildItems(data: RecipeUIItem): List<SingleRecipeAdapterItem> {
        val recipe = data.recipe
        val items = mutableListOf<SingleRecipeAdapterItem>()
        val headerItem = SingleRecipeAdapterItem(1).apply {
            this.headerItem = SingleRecipeAdapterItem.HeaderItem(recipe)
        }
        items.add(headerItem)

        // orEmpty treats a null description as empty, and whitespace-only text is skipped as
        // blank.
        if (recipe.description.orEmpty().isNotBlank()) {
            items.add(
                SingleRecipeAdapterItem(2).apply {
                    descriptionItem = SingleRecipeAdapterItem.DescriptionItem(recipe.description.orEmpty())
                }
            )
        }

        // Called before ingredientGroups and directionGroups are read below; its return value is
        // not used.
        recipe.prepare()

        // The ingredients header row is added even when ingredientGroups is null or empty.
        items.add(SingleRecipeAdapterItem(6))
        recipe.ingredientGroups?.forEach { group ->
            if (group.label?.isNotEmpty().orFalse()) {
                items.add(SingleRecipeAdapterItem(24).apply {
                    recipeTitleItem = SingleRecipeAdapterItem.RecipeTitleItem(group.label.orEmpty())
                })
            }
            // A group with a null ingredients list contributes no ingredient rows.
            group.ingredients.orEmpty().forEach { ingredient ->
                items.add(
                        SingleRecipeAdapterItem(9).apply {
                            isRecipeIngredient = true
                            this.ingredient = ingredient
                        }
                )
            }
        }


        // The directions header is added unconditionally, even with no direction groups.
        val headerODItem = SingleRecipeAdapterItem(12).apply {
            this.directionHeaderItem = SingleRecipeAdapterItem.DirectionHeaderItem(recipe)
        }
        items.add(headerODItem)

        recipe.directionGroups?.forEach { directionGroup ->
            if (directionGroup.label?.isNotEmpty().orFalse()) {
                items.add(SingleRecipeAdapterItem(24).apply {
                    recipeTitleItem = SingleRecipeAdapterItem.RecipeTitleItem(directionGroup.label.orEmpty())
                })
            }

            // Numbering restarts for each group: a group of 3 steps yields DirectionItem(1, step,
            // 3), (2, step, 3), (3, step, 3).
            for (index in directionGroup.directions.indices) {
                val directionItem = SingleRecipeAdapterItem(13).apply {
                    this.directionItem = SingleRecipeAdapterItem.DirectionItem(index + 1, directionGroup.directions[index], directionGroup.directions.size)
                }
                items.add(directionItem)
            }
        }


        // Only the first warning is turned into a row; a null first element becomes the string
        // "null" via toString.
        if(!recipe.warnings.isNullOrEmpty()){
            items.add(SingleRecipeAdapterItem(14).apply {
                warning = SingleRecipeAdapterItem.WarningItem(recipe.warnings?.get(0).toString())
            })
        }

        return items
    }

    fun submitItems(newItems: List<SingleRecipeAdapterItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val oldItem = items[oldPos]
                val newItem = newItems[newPos]
                // Rows count as the same item whenever their type codes match, so any two
                // ingredient rows can be paired regardless of which ingredient they hold.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                val oldItem = items[oldPos]
                val newItem = newItems[newPos]
                // Contents match only when every listed field is equal under its own equals.
                return oldItem.directionItem == newItem.directionItem &&
                        oldItem.headerItem == newItem.headerItem &&
                        oldItem.directionHeaderItem == newItem.directionHeaderItem &&
                        oldItem.recipeTitleItem == newItem.recipeTitleItem &&
                        oldItem.ingredient == newItem.ingredient &&
                        oldItem.titledItem == newItem.titledItem &&
                        oldItem.seeMoreItem == newItem.seeMoreItem &&
                        oldItem.descriptionItem == newItem.descriptionItem &&
                        oldItem.hasSelectedRecipeItem == newItem.hasSelectedRecipeItem &&
                        oldItem.relatedRecipeItem == newItem.relatedRecipeItem &&
                        oldItem.recipeClassItem == newItem.recipeClassItem
            }

            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }
        }
        // The callback reads this.items as the old list, so the diff must be computed before the
        // next line replaces it.
        val diff = DiffUtil.calculateDiff(diffCallback)
        // Items are swapped before dispatch so the adapter's counts and binds during the
        // dispatched notifications see the new list.
        this.items = newItems
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Entry point from the fragment; each call rebuilds the whole row list from the recipe.
     */
    fun setRecipe(recipe : RecipeUIItem) {
            recipe.recipe
            submitItems(buildItems(recipe))
    }
}

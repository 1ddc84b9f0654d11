/*
 * Builds a recipe detail screen as typed rows: header, info, optional ingredients, optional
 * special equipment, a direction header, one row per direction and an optional warning. setRecipe
 * stores the recipe and calls refresh. refresh rebuilds the row list and applies a DiffUtil
 * result, so only the changed rows rebind. setRecipeSaved rebuilds only when the saved flag
 * changes, and saveState writes that flag to the Bundle that the constructor reads back. Each
 * factory object stamps a type number on its row, and onCreateViewHolder must map that same number
 * to a view holder.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeSharedListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeTapListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.CookModeViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.DirectionStepViewHolder as DirectionViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.IngredientsViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.RecipeHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.RecipeInfoViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.SingleRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.SpecialEquipmentViewHolder
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class SingleRecipeAdapter(
  savedInstanceState: Bundle?,
  private val requestManager: RequestManager,
  private val onSaveListener: OnRecipeSharedListener,
  private val onHelpMeCookThisClickListener: OnRecipeTapListener,
  private val userSession: DeviceSessionProvider
) : RecyclerView.Adapter<SingleRecipeViewHolder>() {

  /**
   * This stays null until setRecipe is called, and while it is null refresh does nothing.
   */
  private var recipe: CollectionItem? = null
  private var items: List<SingleRecipeAdapterItem> = emptyList()
  private val numberTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
  /**
   * Read from the key that saveState writes, and false when there is no Bundle or no entry.
   */
  private var recipeSaved: Boolean = savedInstanceState?.getBoolean(ARG_IS_RECIPE_SAVED) ?: false

  override fun getItemCount(): Int = items.size

  /**
   * Each row carries the type number set by its factory, from 1 to 7.
   */
  override fun getItemViewType(position: Int): Int = items[position].type

  /**
   * Rows are built in screen order. For example, a recipe with ingredients, no special equipment,
   * three directions and no warnings gives header, info, ingredients, direction header and three
   * direction rows, seven rows in all.
   */
  private fun buildItems(collectionItem: CollectionItem): List<SingleRecipeAdapterItem> {
    val mutableItems = mutableListOf<SingleRecipeAdapterItem>()

    mutableItems += HeaderItemFactory.create(collectionItem, recipeSaved)
    mutableItems += InfoItemFactory.create(collectionItem)

    if (collectionItem.ingredients.isNotEmpty()) {
      mutableItems += IngredientsItemFactory.create(collectionItem.ingredients)
    }

    if (!collectionItem.specialEquipment.isNullOrBlank()) {
      mutableItems += SpecialEquipmentItemFactory.create(collectionItem)
    }

    mutableItems += DirectionHeaderItemFactory.create(collectionItem)

    // Only the first direction group is used. A null or empty group list, or a null directions
    // list, gives no direction rows.
    val directions = collectionItem.directionGroups.orEmpty().firstOrNull()?.directions.orEmpty()
    for (i in directions.indices) {
      // Positions are 1-based: the second of four directions gets position 2 with a total of 4.
      mutableItems += DirectionItemFactory.create(
          position = i + 1,
          direction = directions[i],
          totalDirections = directions.size
      )
    }

    val warnings = collectionItem.warnings
    if (!warnings.isNullOrEmpty()) {
      // Only the first warning is shown, turned into a string with toString.
      mutableItems += WarningItemFactory.create(warnings?.get(0).toString())
    }

    return mutableItems
  }

  /**
   * Computes the changes from the old list to the new one on the calling thread. Whether contents
   * match depends on the equality of the nested item classes.
   */
  private fun getDiff(
    oldItems: List<SingleRecipeAdapterItem>,
    newItems: List<SingleRecipeAdapterItem>
  ): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

    // Every row part is compared, so both the saved flag and a different recipe count as changes.
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem = oldItems[oldItemPosition]
      val newItem = newItems[newItemPosition]
      return oldItem.headerItem == newItem.headerItem &&
          oldItem.recipeInfoItem == newItem.recipeInfoItem &&
          oldItem.ingredientsListItem == newItem.ingredientsListItem &&
          oldItem.specialEquipmentItem == newItem.specialEquipmentItem &&
          oldItem.directionHeaderItem == newItem.directionHeaderItem &&
          oldItem.directionItem == newItem.directionItem &&
          oldItem.warning == newItem.warning
    }

    // Row identity is the type number alone, so DiffUtil relies on areContentsTheSame to decide
    // whether a row of the same type must rebind.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].type == newItems[newItemPosition].type

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size
  })

  /**
   * The diff is computed while items still holds the old rows. items is replaced before dispatch,
   * so any rebinding triggered by the notifications reads the new rows.
   */
  fun refresh() {
    recipe?.let {
      val newItems = buildItems(it)
      val diffResult = getDiff(items, newItems)
      items = newItems
      diffResult.dispatchUpdatesTo(this)
    }
  }

  override fun onBindViewHolder(holder: SingleRecipeViewHolder, position: Int) {
    holder.bind(items[position])
  }

  /**
   * Each case must match a type number set by a factory below.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleRecipeViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      1 -> {
        RecipeHeaderViewHolder(
            layoutInflater.inflate(R.layout.item_associated_recipe_header, parent, false), requestManager, onSaveListener)
      }
      2 -> {
        RecipeInfoViewHolder(
            layoutInflater.inflate(R.layout.item_recipe_info, parent, false))
      }
      3 -> {
        SpecialEquipmentViewHolder(
            layoutInflater.inflate(R.layout.item_special_equipment, parent, false))
      }
      4 -> {
        IngredientsViewHolder(
            layoutInflater.inflate(R.layout.item_ingredients_list, parent, false))
      }
      5 -> {
        CookModeViewHolder(
            userSession, layoutInflater.inflate(R.layout.item_direction_header, parent, false),
            onHelpMeCookThisClickListener)
      }
      6 -> {
        DirectionViewHolder(
            layoutInflater.inflate(R.layout.item_direction, parent, false), numberTypeface)
      }
      7 -> {
        // Warnings are shown with the direction view holder on their own layout
        DirectionViewHolder(
            layoutInflater.inflate(R.layout.item_warning, parent, false), numberTypeface)
      }
      else -> {
        // Any type number outside 1 to 7 throws here.
        throw IllegalArgumentException()
      }
    }
  }

  /**
   * Writes the saved flag under the key that the constructor reads back.
   */
  fun saveState(bundle: Bundle) {
    bundle.putBoolean(ARG_IS_RECIPE_SAVED, recipeSaved)
  }

  /**
   * Always rebuilds, even when the same recipe is passed again.
   */
  fun setRecipe(recipe: CollectionItem) {
    this.recipe = recipe
    refresh()
  }

  /**
   * Does nothing when the flag is unchanged, which avoids a needless rebuild and diff.
   */
  fun setRecipeSaved(saved: Boolean) {
    if (saved != recipeSaved) {
      recipeSaved = saved
      refresh()
    }
  }

  /**
   * Each factory object creates a row with its type number and fills exactly one nested item
   * property.
   */
  private object DirectionHeaderItemFactory {

    fun create(collectionItem: CollectionItem): SingleRecipeAdapterItem = SingleRecipeAdapterItem(
        5).apply {
      directionHeaderItem = SingleRecipeAdapterItem.DirectionHeaderItem(collectionItem)
    }
  }

  private object DirectionItemFactory {

    fun create(
      position: Int,
      direction: String,
      totalDirections: Int
    ): SingleRecipeAdapterItem =
        SingleRecipeAdapterItem(6).apply {
          directionItem = SingleRecipeAdapterItem.DirectionItem(position, direction, totalDirections)
        }
  }

  private object HeaderItemFactory {

    fun create(collectionItem: CollectionItem, saved: Boolean): SingleRecipeAdapterItem =
        SingleRecipeAdapterItem(1).apply {
          headerItem = SingleRecipeAdapterItem.HeaderItem(collectionItem, saved)
        }
  }

  private object InfoItemFactory {

    fun create(collectionItem: CollectionItem): SingleRecipeAdapterItem =
        SingleRecipeAdapterItem(2).apply {
          recipeInfoItem = SingleRecipeAdapterItem.RecipeInfoItem(collectionItem)
        }
  }

  private object IngredientsItemFactory {

    fun create(ingredients: List<String>): SingleRecipeAdapterItem =
        SingleRecipeAdapterItem(4).apply {
          ingredientsListItem = SingleRecipeAdapterItem.IngredientsListItem(ingredients)
        }
  }

  private object SpecialEquipmentItemFactory {

    fun create(collectionItem: CollectionItem): SingleRecipeAdapterItem =
        SingleRecipeAdapterItem(3).apply {
          specialEquipmentItem = SingleRecipeAdapterItem.SpecialEquipmentItem(collectionItem)
        }
  }

  private object WarningItemFactory {

    fun create(warning: String)
        : SingleRecipeAdapterItem = SingleRecipeAdapterItem(7).apply {
      // this.warning is needed because the parameter named warning shadows the property.
      this.warning = SingleRecipeAdapterItem.WarningItem(warning)
    }
  }

  companion object {
    private const val ARG_IS_RECIPE_SAVED = "arg_is_recipe_saved"
  }
}

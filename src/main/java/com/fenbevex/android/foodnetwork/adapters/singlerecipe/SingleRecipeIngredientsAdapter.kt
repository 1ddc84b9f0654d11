/*
 * Displays five kinds of ingredient rows from a list that setItems replaces. getItemViewType maps
 * each IngredientItem subclass to a number from 1 to 5, and onCreateViewHolder maps that number
 * back to a view holder and layout, so the two must change together. The select-all and selectable
 * rows receive the action listener, so taps on them can reach it.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients.IngredientCheckViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients.IngredientHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients.IngredientPeekHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients.IngredientPeekViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients.IngredientViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients.SelectAllViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients.UnknownIngredientViewHolder
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class SingleRecipeIngredientsAdapter(
  private val onSelectListener: RecipeActionListener
) : RecyclerView.Adapter<IngredientViewHolder>() {

  /**
   * Only setItems changes this list, always by a full replacement.
   */
  private val items = mutableListOf<SingleRecipeAdapterItem.IngredientItem>()

  override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    // This is a when expression with no else, so it only compiles if every IngredientItem subtype
    // is covered. A new subtype fails to compile until it is mapped here.
    return when (item) {
      is SingleRecipeAdapterItem.IngredientItem.HeaderItem -> 1
      is SingleRecipeAdapterItem.IngredientItem.SelectAllIngredientsItem -> 2
      is SingleRecipeAdapterItem.IngredientItem.SelectableIngredientItem -> 3
      is SingleRecipeAdapterItem.IngredientItem.IngredientPeekHeaderItem -> 4
      is SingleRecipeAdapterItem.IngredientItem.IngredientPeekItem -> 5
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      1 -> {
        IngredientHeaderViewHolder(
            layoutInflater.inflate(R.layout.item_ingredient_recipe, parent, false))
      }
      2 -> {
        // The select-all and checkable rows share one layout but bind through different holders.
        SelectAllViewHolder(
            layoutInflater.inflate(R.layout.item_recipe_ingredient, parent, false),
            onSelectListener)
      }
      3 -> {
        IngredientCheckViewHolder(
            layoutInflater.inflate(R.layout.item_recipe_ingredient, parent, false),
            onSelectListener)
      }
      4 -> {
        IngredientPeekHeaderViewHolder(
            layoutInflater.inflate(R.layout.item_recipe_ingredient_peek_subheader, parent, false))
      }
      5 -> {
        IngredientPeekViewHolder(
            layoutInflater.inflate(R.layout.item_recipe_ingredient_peek, parent, false))
      }
      else -> {
        // Any other number gets a placeholder holder instead of throwing.
        UnknownIngredientViewHolder(layoutInflater.inflate(R.layout.item_unknown, parent, false))
      }
    }
  }

  /**
   * The elements are copied into the adapter's own list, so later changes to the caller's list do
   * not reach it. Every row is redrawn, with no diffing.
   */
  fun setItems(itemList: List<SingleRecipeAdapterItem.IngredientItem>) {
    items.clear()
    items.addAll(itemList)
    notifyDataSetChanged()
  }
}

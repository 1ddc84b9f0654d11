/*
 * Lays out a recipe's ingredients section: a toolbar with three buttons, a nested ingredient list,
 * an optional special-equipment card and an optional ad. bind hides the card, the ad container and
 * the toolbar, and each helper shows its part again only when the section item has data for it.
 * The toolbar and the list share one hasItems flag, so they are shown or hidden together.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Config
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.SingleRecipeIngredientsAdapter
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class RecipeIngredientsViewHolder(itemView: View,
                                  private val position: Int,
                                  private val listener: RecipeActionListener,
                                  private val adManager: AdViewManager,
                                  private val numbered: Boolean) : SingleRecipeViewHolder(itemView) {

    private val addToListButton: Button = itemView.findViewById(R.id.btnAddToList)
    private val shareListButton: Button = itemView.findViewById(R.id.btnShareList)
    private val substitutionsButton: Button = itemView.findViewById(R.id.btnSubstitutions)
    private val specialEquipmentCard: CardView = itemView.findViewById(R.id.specialEquipmentCard)
    private val specialEquipmentText: TextView = itemView.findViewById(R.id.tvSpecialEquipment)
    private val ingredientsToolbar: LinearLayout = itemView.findViewById(R.id.recipeIngredientsToolbar)
    private val ingredientsRecycler: RecyclerView = itemView.findViewById(R.id.ingredients)
    private val adContainer: LinearLayout = itemView.findViewById(R.id.adContainer)

    override fun bind(item: SingleRecipeAdapterItem) {
        specialEquipmentCard.visibility = View.GONE
        adContainer.visibility = View.GONE
        ingredientsToolbar.visibility = View.GONE

        // With no ingredientsSectionItem the three parts hidden above stay hidden, and the
        // ingredient list's visibility is left unchanged.
        item.ingredientsSectionItem?.let { item ->
            val hasItems = item.items.isNotEmpty()

            bindToolbar(hasItems, item.recipe)
            bindIngredients(item, hasItems)
            item.specialEquipmentItem?.apply { bindSpecialEquipment(this) }
            item.adItem?.ad?.apply { bindAd(this) }
        }
    }

    private fun bindAd(ad: Config.AdPlacement.Ad){
        adContainer.visibility = View.VISIBLE
        // The position given at construction is passed to showAd only when numbered is true;
        // otherwise null is passed.
        adManager.showAd(adContainer, ad, if(numbered) position else null)
    }

    private fun bindIngredients(item: SingleRecipeAdapterItem.IngredientSectionItem, hasItems: Boolean) {
        ingredientsRecycler.visibility = if (hasItems) View.VISIBLE else View.GONE

        if(hasItems) {
            ingredientsRecycler.apply {
                // Each bind that has items creates a new adapter and layout manager, which replace
                // whatever the nested list held before.
                val itemsAdapter = SingleRecipeIngredientsAdapter(listener)
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = itemsAdapter
                itemsAdapter.setItems(item.items)
            }
        }
    }

    private fun bindSpecialEquipment(item: SingleRecipeAdapterItem.SpecialEquipmentItem) {
        specialEquipmentCard.visibility = View.VISIBLE
        specialEquipmentText.text = formatEquipmentNames(item.item.specialEquipment ?: "")
    }

    private fun bindToolbar(hasItems: Boolean, item: CollectionItem) {
        ingredientsToolbar.visibility = if (hasItems) View.VISIBLE else View.GONE

        if(hasItems) {
            // Add-to-list calls onHeaderClicked, share calls onDismissed, and substitutions passes
            // the section's recipe to onRecipeSelected; none of these is attached when there are
            // no items, because the toolbar is hidden then.
            addToListButton.setOnClickListener { listener.onHeaderClicked() }
            shareListButton.setOnClickListener { listener.onDismissed() }
            substitutionsButton.setOnClickListener { listener.onRecipeSelected(item) }
        }
    }

    /**
     * Splits on semicolons, trims each name and ends each with a line separator, so "pan; whisk "
     * becomes "pan\nwhisk\n". An empty input splits into one empty name, so the result is a single
     * line separator.
     */
    private fun formatEquipmentNames(equipmentNames: String): String {
        val names = equipmentNames.split(";")
        val sb = StringBuilder()
        names.forEach { name ->
            sb.append(name.trim()).appendln()
        }
        return sb.toString()
    }
}

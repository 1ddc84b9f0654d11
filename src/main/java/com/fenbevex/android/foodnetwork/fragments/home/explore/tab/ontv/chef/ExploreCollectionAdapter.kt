/*
 * Holds two separate lists of collection items, one for recipes and one for classes, and displays
 * whichever list was filled most recently. setRecipes and setClasses each replace their own list,
 * flip the showingRecipes flag and redraw the whole list. For each position, RecyclerView calls
 * getItemViewType, which maps the item's type string to a view type code. onCreateViewHolder then
 * inflates the matching card holder, and every card holder receives the shared Glide request
 * manager. updateItemState edits the saved flag of items in either list in place and refreshes
 * only the rows it changed.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.ClassCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.TalentCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.UnknownCardViewHolder

/**
 * Adapter for Recyclerview to show Explore data as a compact list of Recipes or Classes.
 */
class ExploreCollectionAdapter(
        private val requestManager: RequestManager,
        private val recipeClickListener: CollectionItemOpenListener,
        private val classClickListener: CollectionItemActionListener)
    : RecyclerView.Adapter<CollectionItemViewHolder>() {

    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them; any type string
     * other than "recipe" or "class" maps to UNKNOWN_VIEW_TYPE.
     */
    companion object {
        const val RECIPE_VIEW_TYPE = 1
        const val CLASS_VIEW_TYPE = 2
        const val UNKNOWN_VIEW_TYPE = 3
    }
    private val recipes: ArrayList<CollectionItem> = arrayListOf()
    private val classes: ArrayList<CollectionItem> = arrayListOf()
    /**
     * Starts false, so until either setter runs the adapter reads the empty classes list and
     * reports zero items.
     */
    private var showingRecipes: Boolean = false

    /**
     * Indexes the list that is currently shown, so position must come from the same list that
     * getItemCount measured.
     */
    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        holder.bindItem(currentCollection()[position], position)
    }

    override fun getItemCount(): Int {
        return currentCollection().size
    }

    /**
     * Example: an item whose type is "recipe" yields 1, "class" yields 2, and "video" or a null
     * type yields 3, which renders an unknown card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentCollection()[position].type) {
            "recipe" -> RECIPE_VIEW_TYPE
            "class" -> CLASS_VIEW_TYPE
            else -> UNKNOWN_VIEW_TYPE
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        return when (viewType) {
            // Recipe cards are built with TalentCardViewHolder, the recipe open listener and the
            // item_recipe_card layout; only this holder receives the extra true argument.
            RECIPE_VIEW_TYPE -> TalentCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_recipe_card, parent, false),
                requestManager,
                recipeClickListener,
                true
            )

            // Class cards get the action listener rather than the open listener used by recipe
            // cards.
            CLASS_VIEW_TYPE -> ClassCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_single_class, parent, false),
                requestManager,
                classClickListener
            )

            else -> UnknownCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_unknown, parent, false)
            )
        }
    }

    /**
     * Every item with a matching id is updated and notified, so duplicate ids each trigger a
     * change; if nothing matches, the list is left untouched and nothing is redrawn.
     */
    fun updateItemState(itemId: String, selected: Boolean, isRecipeList: Boolean) {
        val list = if (isRecipeList) {
            recipes
        } else {
            classes
        }

        list.forEachIndexed { index, item ->
            if (item.id == itemId) {
                item.isSaved = selected
                notifyItemChanged(index)
            }
        }
    }

    /**
     * clear then addAll copies the references into the adapter's own list, so later changes to the
     * caller's list do not reach the adapter; a full notifyDataSetChanged is used because
     * switching lists can change every position and the count.
     */
    fun setClasses(classes: List<CollectionItem>) {
        showingRecipes = false
        this.classes.clear()
        this.classes.addAll(classes)
        notifyDataSetChanged()
    }

    fun setRecipes(recipes: List<CollectionItem>) {
        showingRecipes = true
        this.recipes.clear()
        this.recipes.addAll(recipes)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy, and every adapter callback reads through it.
     */
    private fun currentCollection(): ArrayList<CollectionItem> {
        return if (showingRecipes) {
            recipes
        } else {
            classes
        }
    }
}

package com.fenbevex.android.foodnetwork.adapters.ontv.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapter.OnTVEpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem.Header

class RecipesHeaderViewHolder(
    view: View,
    private val headerListener: RecipesHeaderListener
) : OnTVEpisodeViewHolder(view) {

    private val resources = view.context.resources
    private val recipesNumberView = view.findViewById<TextView>(R.id.recipesNumberView)
    private val arrowView = view.findViewById<ImageView>(R.id.arrowImageView)
    private val separatorView = view.findViewById<View>(R.id.separatorView)
    /**
     * Holders are recycled, so bindHeader resets this to true on each bind.
     */
    private var expanded:Boolean = true

    override fun bind(item: OnTVEpisodeAdapterItem, position: Int) {
        item.header?.let { bindHeader(it, position) }
    }

    private fun bindHeader(header:Header, position:Int) {
        resetArrow()
        // The count is passed twice: once to pick the plural form, once as the format argument.
        val quantity = resources.getQuantityString(
            R.plurals.formatted_recipes_count, header.recipes.size, header.recipes.size)
        recipesNumberView.text = quantity
        itemView.setOnClickListener { toggleExpanded(header) }
        separatorView.visibility = if (header.isWatchLiveTv) View.INVISIBLE else View.VISIBLE
    }

    private fun toggleExpanded(header:Header) {
        // The flag flips before the branch, so the branch tests the new state.
        expanded = !expanded
        if (expanded) {
            // layoutPosition is read at click time, so it matches the header's current place in
            // the list.
            headerListener.onRecipesCollapsed(layoutPosition, header.recipes.size)
        } else {
            headerListener.onRecipesExpanded(layoutPosition, header.recipes)
        }
        rotateArrow(arrowView)
        // make separator not visible when the section is expanded
        separatorView.visibility = if (expanded && !header.isWatchLiveTv)
            View.VISIBLE else View.INVISIBLE
    }

    private fun resetArrow() {
        expanded = true
        rotateArrow(arrowView)
    }

    private fun rotateArrow(view: View) {
        // The arrow is at 0° when expanded and 180° when collapsed, animated over 150 ms.
        val targetRotation = if (expanded) 0f else 180f
        view.animate()
            .setDuration(150)
            .rotation(targetRotation)
    }

    interface RecipesHeaderListener {
        /**
         * Called when an collapsed recipes header is clicked.
         * @param position: the position of the header view that was clicked.
         * @param recipes: the recipes that should be expanded
         */
        fun onRecipesExpanded(position: Int, recipes:List<OnTVEpisodeAdapterItem>)

        /**
         * Called when an expanded recipes header is clicked.
         * @param position: the position of the header view that was clicked.
         * @param size: the item count of recipes to be collapsed
         */
        fun onRecipesCollapsed(position: Int, size:Int)
    }
}

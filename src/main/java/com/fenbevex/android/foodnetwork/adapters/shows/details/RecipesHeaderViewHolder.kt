/*
 * Shows a recipe group's count and an arrow that toggles the group. A tap flips the holder's local
 * expanded flag and stores its opposite in the shared RecipeGroup.recipesShown. It then asks the
 * listener to insert or remove the recipe rows after layoutPosition. bind derives the flag from
 * recipesShown, so a recycled holder picks up the group's actual state.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.details

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shows.details.EpisodeAdapterItem.RecipeGroup

internal class RecipesHeaderViewHolder(
    view: View,
    private val listener: RecipesHeaderListener
) : EpisodesAdapter.BaseEpisodeViewHolder(view) {

    private val resources: Resources = view.context.resources
    private val recipesCountView: TextView = view.findViewById(R.id.recipesNumberView)
    private val arrowView: ImageView = view.findViewById(R.id.arrowImageView)
    private val separatorView: View = view.findViewById(R.id.separatorView)

    /**
     * This is always the inverse of recipesShown: true means the recipes are hidden and the arrow
     * rests at 0 degrees.
     */
    private var expanded = true

    override fun bind(item: EpisodeAdapterItem, position: Int) {
        item.header?.let { bindHeader(it, position) }
    }

    private fun bindHeader(header: RecipeGroup, position: Int) {
        expanded = !header.recipesShown
        // Cancelling any running rotation before setting it directly stops an animation from a
        // previous binding from finishing on this view.
        arrowView.animate().cancel()
        arrowView.rotation = if (expanded) 0f else 180f
        separatorView.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
        recipesCountView.text = resources.getQuantityString(
            R.plurals.formatted_recipes_count, header.recipes.size, header.recipes.size
        )
        // The header object is captured so that the toggle updates the group itself, which
        // outlives this holder.
        itemView.setOnClickListener { toggleExpanded(header) }
    }

    private fun toggleExpanded(header: RecipeGroup) {
        expanded = !expanded
        header.recipesShown = !expanded
        // When expanded becomes true the rows are removed; otherwise they are inserted. For
        // example, a group of 3 at layout position 5 adds rows 6 to 8.
        if (expanded) {
            listener.onRecipesCollapsed(layoutPosition, header.recipes.size)
        } else {
            listener.onRecipesExpanded(layoutPosition, header.recipes)
        }
        rotateArrow(arrowView)
        separatorView.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
    }

    private fun rotateArrow(view: View) {
        val rotation = if (expanded) 0f else 180f
        // Rotates to 0 or 180 degrees over 150 ms. A ViewPropertyAnimator starts on its own,
        // without an explicit start call.
        view.animate()
            .setDuration(150L)
            .rotation(rotation)
    }

    interface RecipesHeaderListener {

        fun onRecipesExpanded(position: Int, recipes: List<EpisodeAdapterItem>)

        fun onRecipesCollapsed(position: Int, recipesCount: Int)
    }
}

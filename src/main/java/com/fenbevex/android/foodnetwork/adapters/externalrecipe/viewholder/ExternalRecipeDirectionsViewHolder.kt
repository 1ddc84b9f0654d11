/*
 * Shows a recipe's directions as a nested vertical list inside one row of the outer recipe list.
 * bind takes the direction strings from either a directions item or a directions-and-notes item;
 * any other item gives an empty list. It then hands the strings to DirectionsAdapter, which
 * inflates one step holder per string and numbers the steps from one.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem

class ExternalRecipeDirectionsViewHolder(view: View) : ExternalRecipeBaseViewHolder(view) {
    private val recyclerView: RecyclerView = view.findViewById(R.id.directions)

    override fun bind(item: ExternalRecipeItem) {
        val directions = when (item) {
            is ExternalRecipeItem.DirectionsItem -> item.directions
            is ExternalRecipeItem.DirectionsAndNotesItem -> item.directions
            else -> emptyList()
        }
        // A fresh layout manager and adapter are attached on every bind, so a recycled holder
        // drops the previous recipe's steps.
        with(recyclerView) {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = DirectionsAdapter(directions)
        }
    }

    class DirectionsAdapter(private val items: List<String>) :
        RecyclerView.Adapter<ExternalRecipeDirectionViewHolder>() {
        override fun onBindViewHolder(
            holder: ExternalRecipeDirectionViewHolder,
            position: Int
        ) {
            // Adds one to the zero-based position so the first step reads 1 of itemCount.
            holder.bind(items[position], position + 1, itemCount)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = ExternalRecipeDirectionViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_direction, parent, false)
        )
    }
}

/*
 * Binds a list of popular item names to rows. Each row hides its divider when it is the last row.
 * A tap reports the name and position to the EmptyStateListener and then marks the row
 * unclickable.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty.listeners.EmptyStateListener

class PopularItemsAdapter(
    private val itemClickListener: EmptyStateListener,
    private val items: List<String>
) : RecyclerView.Adapter<PopularItemsAdapter.PopularItemViewHolder>() {

    /**
     * With 3 items only position 2 returns true. With no items the target is -1, so no position
     * matches.
     */
    fun isLastItem(position: Int): Boolean {
        return position == items.size - 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PopularItemViewHolder, position: Int) {
        holder.bind(items[position], isLastItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularItemViewHolder {
        val itemView: View = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_popular_list_item, parent, false)
        return PopularItemViewHolder(itemView, itemClickListener)
    }


    class PopularItemViewHolder(view: View, private val itemClickListener: EmptyStateListener) :
        RecyclerView.ViewHolder(view) {

        /**
         * Looks up the views on every bind. The lookups are cheap for this small layout but are
         * repeated whenever a holder is recycled.
         */
        fun bind(item: String, isLastItem: Boolean, position: Int) {
            itemView.findViewById<TextView>(R.id.popularItemText).text = item
            itemView.findViewById<View>(R.id.popularItemDivider).visibility =
                if (isLastItem) View.GONE else View.VISIBLE

            // Setting a click listener makes a View clickable again, so rebinding a recycled
            // holder re-enables taps that an earlier click disabled.
            itemView.findViewById<ConstraintLayout>(R.id.popularItemLayout).setOnClickListener {
                itemClickListener.onItemSelected(item, position)
                // Blocks further taps on this row until it is bound again. This keeps repeated
                // taps from adding the same item more than once.
                itemView.findViewById<ConstraintLayout>(R.id.popularItemLayout).isClickable = false
            }

        }
    }

}

package com.fenbevex.android.foodnetwork.adapters.shows.allshows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowSelectionListener
import com.fenbevex.android.foodnetwork.util.ImageUtils

/**
 * The list is used exactly as given and is never replaced. It must already hold header and show
 * rows in display order, as buildItems produces.
 */
internal class AllShowsAdapter(
    private val items: List<AllShowsAdapterItem>,
    private val chipListener: ShowSelectionListener,
    private val imageUtils: ImageUtils
) : RecyclerView.Adapter<AllShowsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Return different view types for the different item types
        return if (items[position].itemType == AllShowsAdapterItem.ItemType.TITLE) {
            // These values must match the cases in onCreateViewHolder: 0 means title row and 1
            // means show row. Any other value throws.
            0
        } else {
            1
        }
    }

    /**
     * We can have two types of list rows, so we need to create different view types based on this
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllShowsAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The title row is just a simple view with a title
            0 -> {
                val view = inflater.inflate(R.layout.item_all_shows_row_title, parent, false)
                TitleViewHolder(view)
            }
            // The show row displays a single show card
            1 -> {
                val view = inflater.inflate(R.layout.item_all_shows_row_shows, parent, false)
                ShowViewHolder(view, imageUtils, chipListener)
            }
            else -> throw IllegalArgumentException("Wrong view type detected.")
        }
    }

    /**
     * This shared base lets onBindViewHolder bind either row type without a cast.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AllShowsAdapterItem)
    }
}

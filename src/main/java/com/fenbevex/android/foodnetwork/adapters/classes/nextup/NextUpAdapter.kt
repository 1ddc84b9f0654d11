/*
 * Turns a NextUpResponse into a flat RecyclerView list: a header, a titled next class, then a
 * titled run of trending classes. Each entry's type selects both the layout and the view holder,
 * which receive the shared Glide manager and listeners and do the binding themselves.
 * updateFromResponse rebuilds the whole list and applies it through DiffUtil, so callers replace
 * content only by passing a full response.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.nextup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ClassClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.CloseClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.SaveListener
import com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders.NextUpClassViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders.NextUpOverallViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders.NextUpSaveViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders.NextUpTitleViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders.NextUpViewHolder
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpAdapterItem
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpResponse

class NextUpAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val closeListener: CloseClickListener,
    private val saveListener: SaveListener,
    private val classClickListener: ClassClickListener
) : RecyclerView.Adapter<NextUpViewHolder>() {
    /**
     * Replaced wholesale and never mutated, so the adapter shows nothing until the first
     * updateFromResponse.
     */
    private var items = listOf<NextUpAdapterItem>()

    override fun getItemCount(): Int = items.size

    /**
     * The item type doubles as the view type and must be 1 to 4, otherwise onCreateViewHolder
     * throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    // View types: 1 header, 2 section title, 3 next class, 4 trending class
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextUpViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type outside 1 to 4 reaches the else branch and throws IllegalArgumentException.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.item_next_up_header, parent, false)
                NextUpOverallViewHolder(view, closeListener)
            }
            2 -> {
                val view = inflater.inflate(R.layout.item_classes_ingredients, parent, false)
                NextUpTitleViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.item_next_up, parent, false)
                NextUpClassViewHolder(view, requestManager, classClickListener)
            }
            4 -> {
                val view = inflater.inflate(R.layout.item_trending_class, parent, false)
                NextUpSaveViewHolder(view, requestManager, classClickListener, saveListener)
            }
            else -> throw IllegalArgumentException("Not supported view type")
        }
    }

    override fun onBindViewHolder(holder: NextUpViewHolder, position: Int) {
        // The holder receives the whole item and reads whichever field its type uses.
        holder.bind(items[position])
    }

    /**
     * isCasting reaches only the header item, through its overall flag.
     */
    fun updateFromResponse(response: NextUpResponse, isCasting: Boolean) {
        val items = buildItems(response, isCasting)
        submitItems(items)
    }

    /**
     * Example: with three trending classes the list has seven items, of types 1, 2, 3, 2, 4, 4, 4.
     */
    private fun buildItems(response: NextUpResponse, isCasting: Boolean): List<NextUpAdapterItem> {
        val items = mutableListOf<NextUpAdapterItem>()
        items += NextUpAdapterItem(1).apply { overall = isCasting }
        items += NextUpAdapterItem(2).apply { title = context.getString(R.string.next_up) }
        items += NextUpAdapterItem(3).apply { classItem = response.nextClass }
        items += NextUpAdapterItem(2).apply { title = context.getString(R.string.trending_classes) }
        // An empty trending list still leaves the trending title in place.
        for (trendingClass in response.trendingClasses) {
            items += NextUpAdapterItem(4).apply { classItem = trendingClass }
        }
        return items
    }

    private fun submitItems(items: List<NextUpAdapterItem>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = this@NextUpAdapter.items.size

            override fun getNewListSize(): Int = items.size

            // Identity is the type alone, so every trending row matches any other trending row,
            // and the two titles match each other.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                this@NextUpAdapter.items[oldItemPosition].type == items[newItemPosition].type

            // Always false, so every matched row is reported as changed and is rebound with fresh
            // data.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false
        })
        // The field is set before dispatching so that getItemCount and onBindViewHolder already
        // see the new list when the notifications arrive.
        this.items = items
        diff.dispatchUpdatesTo(this)
    }
}

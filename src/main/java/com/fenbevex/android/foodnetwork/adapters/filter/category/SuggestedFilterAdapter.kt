/*
 * Shows a most-recent-first list of suggested filters and keeps it in step with
 * SuggestedFiltersRepository. Each change to items is saved through saveSuggestedFilters with the
 * caller's type string, and then RecyclerView is notified. loadHistory fills the list from the
 * repository. recordRecent moves or adds a filter to the front. Ids given to setHiddenIds are
 * stripped now and again on each later loadHistory.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepository
import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepositoryImpl

class SuggestedFilterAdapter(
    private val onItemClicked: (SuggestedFilters) -> Unit,
) : RecyclerView.Adapter<SuggestedFilterAdapter.SuggestedFilterViewHolder>() {
    /**
     * Kept so that loadHistory can drop the same ids from freshly loaded history.
     */
    private var hiddenIds: Set<String>? = null
    private val historyStore: SuggestedFiltersRepository = SuggestedFiltersRepositoryImpl()
    private var items = mutableListOf<SuggestedFilters>()
    private var originalItems = mutableListOf<SuggestedFilters>()
    val assistCount: Int
        get() = items.size

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SuggestedFilterViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedFilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_suggestions, parent, false)
        return SuggestedFilterViewHolder(view, onItemClicked)
    }

    /**
     * An equal existing entry is removed before the insert, so the filter appears once and moves
     * to the front.
     */
    fun recordRecent(type: String, filter: Filter) {
        val itemCount = items.size

        // If we've seen this item before, move it to the front, otherwise insert a new one
        if (items.contains(SuggestedFilters(filter.id, filter.name))) {
            items.remove(SuggestedFilters(filter.id, filter.name))
        }

        // Always add new item to front
        items.add(0, SuggestedFilters(filter.id, filter.name))

        // If we have more than ten items, remove the last one
        if (items.size > 10) {
            // itemCount is the size before the insert. With ten entries and a new filter, the size
            // reaches 11 and index 10, the oldest, is dropped.
            items.removeAt(itemCount)
        }

        // Persist the updated list
        historyStore.saveSuggestedFilters(type, items)

        // Notify RecyclerView
        if (itemCount > 1) {
            notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }
    }

    fun removeItem(type: String, filterItem: SuggestedFilters) {
        val pos = items.indexOf(filterItem)
        if (pos >= 0) {
            items.removeAt(pos)
            historyStore.saveSuggestedFilters(type, items)
            notifyItemRemoved(pos)
            // Rows after pos shift up, so they are rebound at their new positions.
            notifyItemRangeChanged(pos, getItemCount() - pos)
        }
    }

    private fun removeItemsById(type: String, id: String) {
        // Iterating from the end keeps the indices still to visit valid after each removal.
        for (pos in items.indices.reversed()) {
            if (pos in items.indices && items[pos].id == id) {
                items.removeAt(pos)
                historyStore.saveSuggestedFilters(type, items)
                notifyItemRemoved(pos)
            }
        }
    }

    fun setHiddenIds(type: String, newIds: Set<String>?) {
        hiddenIds = newIds
        // With null, hiddenIds is cleared and no row is removed or refreshed.
        if (newIds != null) {
            newIds.forEach { id ->
                removeItemsById(type = type, id = id)
            }
            notifyDataSetChanged()
        }
    }

    fun loadHistory(type: String) {
        val recent = historyStore.getSuggestedFilters(type)
        // The loaded list is saved back unchanged. removeItemsById later saves the filtered list.
        historyStore.saveSuggestedFilters(type, recent)
        items.clear()
        originalItems.clear()
        items.addAll(recent)
        originalItems.addAll(recent)
        notifyDataSetChanged()

        if (!hiddenIds.isNullOrEmpty()) {
            hiddenIds?.forEach { id ->
                // Remove anything impacted based on the hidden IDs
                removeItemsById(type = type, id = id)
            }
        }
    }

    class SuggestedFilterViewHolder(view: View, val clickListener: (SuggestedFilters) -> Unit) :
        RecyclerView.ViewHolder(view) {

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)!!

        fun bind(suggestedFilters: SuggestedFilters) {
            titleView.text = suggestedFilters.name
            // The listener is replaced on every bind, so a recycled view reports the item it
            // currently shows.
            itemView.setOnClickListener {
                clickListener.invoke(suggestedFilters)
            }
        }
    }
}

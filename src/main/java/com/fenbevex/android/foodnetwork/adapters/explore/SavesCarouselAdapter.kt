/*
 * Renders the saves carousel. updateItems wraps incoming collection items into SavesCarouselItem
 * rows, and getItemViewType exposes each row's ItemType value. onCreateViewHolder then inflates
 * the head or saved-item layout for that value. Unlike the other carousels, it extends
 * RecyclerView.Adapter directly and keeps its own items list, which updateItems replaces
 * wholesale. Every holder except the unknown one receives savesRowClickListener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves.BaseSavesViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves.SavesDescriptionViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves.SavesFooterViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves.SavesInstructorListViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves.SavesInstructorViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves.SavesRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves.SavesUnknownViewHolder

class SavesCarouselAdapter(val requestManager: RequestManager,
                           val savesRowClickListener: CollectionItemMenuListener)
    : RecyclerView.Adapter<BaseSavesViewHolder>() {
    /**
     * This list is public and mutable. Assigning it directly skips both the leading HEAD row and
     * notifyDataSetChanged, which updateItems provides.
     */
    var items: List<SavesCarouselItem> = listOf()

    /**
     * Both "recipe" and "external-recipe" become RECIPE and so share one holder. Null or any other
     * string becomes UNKNOWN, which buildCarouselItems then drops. HEAD is never produced here.
     */
    private fun toItemType(itemType: String?): SavesCarouselItem.ItemType =
        when (itemType) {
            "recipe" -> SavesCarouselItem.ItemType.RECIPE
            "external-recipe" ->SavesCarouselItem.ItemType.RECIPE
            "class" -> SavesCarouselItem.ItemType.CLASS
            "course" -> SavesCarouselItem.ItemType.COURSE
            "episode" -> SavesCarouselItem.ItemType.EPISODE
            else -> SavesCarouselItem.ItemType.UNKNOWN
        }

    override fun getItemCount(): Int = items.size

    /**
     * onCreateViewHolder compares this value against each ItemType's value, so the ItemType values
     * must stay distinct for rows to get the right holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.value

    override fun onBindViewHolder(holder: BaseSavesViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSavesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The head row gets SavesFooterViewHolder with only the listener and no request
            // manager. The class, course, episode and recipe branches below all inflate
            // item_cw_save_item but use different holders.
            SavesCarouselItem.ItemType.HEAD.value -> {
                SavesFooterViewHolder(
                        inflater.inflate(R.layout.item_cw_save_head, parent, false),
                        savesRowClickListener)
            }
            SavesCarouselItem.ItemType.CLASS.value -> {
                SavesInstructorViewHolder(
                        inflater.inflate(R.layout.item_cw_save_item, parent, false),
                        requestManager,
                        savesRowClickListener)
            }
            SavesCarouselItem.ItemType.COURSE.value -> {
                SavesInstructorListViewHolder(
                        inflater.inflate(R.layout.item_cw_save_item, parent, false),
                        requestManager,
                        savesRowClickListener)
            }
            SavesCarouselItem.ItemType.EPISODE.value -> {
                SavesDescriptionViewHolder(
                        inflater.inflate(R.layout.item_cw_save_item, parent, false),
                        requestManager,
                        savesRowClickListener)
            }
            SavesCarouselItem.ItemType.RECIPE.value -> {
                SavesRecipeViewHolder(
                        inflater.inflate(R.layout.item_cw_save_item, parent, false),
                        requestManager,
                        savesRowClickListener)
            }
            else -> {
                // Reached for any value without a branch above. UNKNOWN rows never arrive through
                // updateItems, because buildCarouselItems drops them. This holder gets no click
                // listener.
                SavesUnknownViewHolder(
                        inflater.inflate(R.layout.item_cw_save_unknown_item, parent, false), requestManager
                )
            }
        }

    }

    // Head item first, followed by the saved items of a known type
    private fun buildCarouselItems(dtos: List<CollectionItem>): List<SavesCarouselItem> {
        // For example, dtos typed recipe, podcast and class give HEAD, RECIPE, CLASS. An empty
        // list still yields the single HEAD row, so getItemCount is at least 1 after any
        // updateItems call.
        return listOf(SavesCarouselItem(SavesCarouselItem.ItemType.HEAD))
                .plus(dtos.map { SavesCarouselItem(toItemType(it.type), it) }.filter { it.type != SavesCarouselItem.ItemType.UNKNOWN })
    }

    /**
     * Rebuilds the whole list and calls notifyDataSetChanged, so every visible row is rebound. As
     * with any RecyclerView adapter change, call it on the main thread.
     */
    fun updateItems(newItems: List<CollectionItem>) {
        this.items = buildCarouselItems(newItems)
        notifyDataSetChanged()
    }
}

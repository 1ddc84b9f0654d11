/*
 * RecyclerView adapter for a substitution list of SubstitutionItem values. setItems replaces the
 * whole list and redraws it. Each item's viewType selects one of five layouts and holders, and
 * onBindViewHolder casts the holder to match the item's subtype. Description holders get a
 * callback that finds the Ingredient with the same title and passes its index to
 * scrollToItemListener. The Glide RequestManager goes only to the image header holder.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders.ImageHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders.PlainViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders.SubstitutionDescriptionViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders.SubstitutionHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders.SubstitutionIngredientViewHolder

class SubstitutionAdapter(private val requestManager: RequestManager,
                          private val scrollToItemListener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Private backing list; setItems is the only shown method that changes it.
     */
    private val items = mutableListOf<SubstitutionItem>()

    /**
     * The type comes from the item itself, so every SubstitutionItem's viewType must be 0 to 4, or
     * onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount() = items.size

    /**
     * Clears and refills the list in place, then calls notifyDataSetChanged, so every visible row
     * is rebound. An empty data list leaves the adapter with zero items.
     */
    fun setItems(data: List<SubstitutionItem>) {
        return items.run {
            clear()
            addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> inflater.inflate(R.layout.item_substitution_header_image, parent, false).run {
                ImageHeaderViewHolder(this, requestManager)
            }
            1 -> inflater.inflate(R.layout.item_substitution_header, parent, false).run {
                SubstitutionHeaderViewHolder(this)
            }
            2 -> inflater.inflate(R.layout.item_substitution_description, parent, false).run {
                SubstitutionDescriptionViewHolder(this,
                        { linkedIngredient ->
                            val index = items.indexOfFirst { item ->
                                item is SubstitutionItem.Ingredient && item.title == linkedIngredient.title
                            }
                            scrollToItemListener(index)
                        })
            }
            3 -> inflater.inflate(R.layout.item_substitution_divider, parent, false).run {
                PlainViewHolder(this)
            }
            4 -> inflater.inflate(R.layout.item_substitution_ingredient, parent, false).run {
                SubstitutionIngredientViewHolder(this)
            }
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is cast to the type expected for the item's subtype, so an item whose
        // viewType disagrees with its subtype fails with ClassCastException. Divider and
        // LetterSeparator rows have nothing to bind.
        return when (val item = items[position]) {
            is SubstitutionItem.Header -> (holder as SubstitutionHeaderViewHolder).bind(item)
            is SubstitutionItem.Description -> (holder as SubstitutionDescriptionViewHolder).bind(item)
            is SubstitutionItem.Divider -> {}
            is SubstitutionItem.LetterSeparator  -> {}
            is SubstitutionItem.Ingredient -> (holder as SubstitutionIngredientViewHolder).bind(item)
        }
    }
}

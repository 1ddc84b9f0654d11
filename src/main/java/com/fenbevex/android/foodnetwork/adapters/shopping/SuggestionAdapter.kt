/*
 * Shows shopping suggestions as a mix of heading rows and clickable entries. Assigning suggestions
 * redraws the whole list. getItemViewType marks TITLE suggestions as headings and every other
 * suggestion as a body row. onCreateViewHolder picks the layout and holder from that view type.
 * Only body rows get the click listener passed to the constructor.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSuggestionItem
import com.veltavo.fnplus.shared.network.model.shopping.SuggestionType
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.SuggestionClickListener
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.BaseShoppingViewHolder2
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.ClickableSuggestionViewHolder
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.SuggestionViewHolder

class SuggestionAdapter(
    private val suggestionItemClickListener: SuggestionClickListener
) : RecyclerView.Adapter<BaseShoppingViewHolder2>() {

    /**
     * Any new assignment, even of an identical list, calls notifyDataSetChanged and rebinds every
     * row.
     */
    var suggestions: List<ShoppingSuggestionItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BaseShoppingViewHolder2, position: Int) {
        holder.bind(suggestions[position], position)
    }

    override fun getItemCount(): Int = suggestions.size

    override fun getItemViewType(position: Int): Int =
        when (suggestions[position].type) {
            SuggestionType.TITLE -> TITLE
            else -> BODY
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseShoppingViewHolder2 =
        if (viewType == TITLE) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.popular_title_view, parent, false)
            // Heading rows are built without the click listener, so nothing here wires a click for
            // them.
            SuggestionViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.shopping_list_drop_down_suggestion_item, parent, false)
            // Body rows get the adapter's single click listener, and that listener is given the
            // clicked suggestion item.
            ClickableSuggestionViewHolder(view, suggestionItemClickListener)
        }

    companion object {
        private const val TITLE = 0
        private const val BODY = 1
    }
}

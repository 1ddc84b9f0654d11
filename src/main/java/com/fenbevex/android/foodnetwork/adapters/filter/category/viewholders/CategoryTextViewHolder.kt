/*
 * Binds one category row. It formats the category name with TextFormatter and the device locale,
 * and adds a line summarising the category's selected filters. Taps are passed to
 * CategoryListener.onCategoryClicked only while the category is enabled.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders

import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.utils.converters.FilterListFormatter
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.category.listeners.CategoryListener
import com.fenbevex.android.foodnetwork.models.dto.filter.CategoryAdapterItem
import java.util.Locale

class CategoryTextViewHolder(view: View, private val categoryListener: CategoryListener) :
    CategoryViewHolder(view) {

    private val titleView = view.findViewById<TextView>(R.id.textView)!!
    private val selectedFiltersView = view.findViewById<TextView>(R.id.tvSelectedFilters)!!

    override fun bind(item: CategoryAdapterItem) {
        // The double bang means the item must carry a categoryItem, or bind throws.
        item.categoryItem!!.let { categoryItem ->
            titleView.text = formatTitle(categoryItem.category.getName())
            selectedFiltersView.text = formatSelectedFilters(categoryItem.selectedFilters)

            if (categoryItem.isEnabled) {
                titleView.alpha = 1f
                selectedFiltersView.alpha = 1f
                itemView.setOnClickListener {
                    categoryListener.onCategoryClicked(categoryItem.category)
                }
            } else {
                // A disabled row dims both texts to 0.35 alpha. It also drops the click listener,
                // so a recycled holder keeps no listener from an enabled item.
                titleView.alpha = 0.35f
                selectedFiltersView.alpha = 0.35f
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Because Locale.getDefault() is used, the same category name can be formatted differently
     * depending on the device's locale.
     */
    private fun formatTitle(categoryName: String) =
        TextFormatter.toTitleCase(categoryName, Locale.getDefault())

    private fun formatSelectedFilters(filters: List<String>) =
        FilterListFormatter.formatFilters(filters)
}

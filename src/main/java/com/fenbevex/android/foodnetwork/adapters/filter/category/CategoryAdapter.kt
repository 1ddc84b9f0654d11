/*
 * Turns a list of filter categories into RecyclerView rows, combined with two id sets that mark
 * filters as highlighted or selected. Each setter stores one input and calls refresh. refresh
 * rebuilds every row from all three current inputs and submits the result to ListAdapter, so the
 * setters may be called in any order. Inline categories expand into one row per filter plus a
 * divider row. Drill-down categories become one summary row. Clicks go to the CategoryListener
 * handed to the row holders.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.FilterCategory
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.widgets.utils.DayItemDiffCallback
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.category.listeners.CategoryListener
import com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders.CategoryFilterViewHolder
import com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders.CategoryTextViewHolder
import com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders.CategoryViewHolder
import com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders.EmptyCategoryViewHolder
import com.fenbevex.android.foodnetwork.models.dto.filter.CategoryAdapterItem
import com.fenbevex.android.foodnetwork.util.FilterStore

class CategoryAdapter(
    private val clickListener: CategoryListener,
) : ListAdapter<CategoryAdapterItem, CategoryViewHolder>(DiffCallback()) {
    /**
     * Source for every rebuild. It stays empty until setCategories is called, and an empty list
     * yields no rows.
     */
    private var categories: List<FilterCategory> = emptyList()
    private var highlightedIds: Set<String> = emptySet()
    /**
     * Null, unlike an empty set, means no restriction: every inline filter is enabled and every
     * drill-down row reports a selected option.
     */
    private var selectedIds: Set<String>? = null

    /**
     * The type comes from the item itself, so it must be one of the three codes handled in
     * onCreateViewHolder or row creation throws.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 1: drill-down category, 2: inline filter, 3: divider after inline filters
        return when (viewType) {
            1 -> CategoryTextViewHolder(
                inflater.inflate(R.layout.item_category, parent, false),
                clickListener
            )

            2 -> CategoryFilterViewHolder(
                inflater.inflate(R.layout.item_category_inline, parent, false),
                clickListener
            )

            3 -> EmptyCategoryViewHolder(
                inflater.inflate(R.layout.gray_divider, parent, false)
            )

            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setCategories(list: List<FilterCategory>) {
        categories = list
        refresh()
    }

    fun setHighlightedIds(ids: Set<String>) {
        highlightedIds = ids
        refresh()
    }

    fun setSelectedIds(ids: Set<String>?) {
        selectedIds = ids
        refresh()
    }

    /**
     * Walks categories in order. An inline category with three filters yields three type-2 rows
     * and one type-3 row. A drill_down category yields one type-1 row. Any other display mode
     * yields no row.
     */
    private fun buildItems(source: List<FilterCategory>): List<CategoryAdapterItem> {
        val items = ArrayList<CategoryAdapterItem>()

        for (category in source) {
            when (category.getDisplayMode()) {
                "inline" -> {
                    // visibleBottomDivider is false only on the last filter, because the type-3 row follows
                    // it.
                    for ((i, f) in category.getFilters().withIndex()) {
                        // isSelected reflects only highlightedIds, while isEnabled uses the wider
                        // check that also accepts selectedIds or a null selectedIds.
                        items.add(
                            CategoryAdapterItem(
                                2,
                                null,
                                CategoryAdapterItem.FilterItem(
                                    filter = f,
                                    visibleBottomDivider = i != category.getFilters().lastIndex,
                                    isSelected = highlightedIds.contains(f.id),
                                    isEnabled = isSelected(f)
                                )
                            )
                        )
                    }

                    items.add(
                        CategoryAdapterItem(
                            3
                        )
                    )
                }

                "drill_down" -> {
                    // Only highlighted filters contribute names to the summary row.
                    val selectableItems = getSelectableNames(category)
                    items.add(
                        CategoryAdapterItem(
                            1,
                            CategoryAdapterItem.CategoryItem(category, selectableItems, hasSelectedOption(category))
                        )
                    )
                }
            }
        }
        return items
    }

    private fun getSelectableNames(category: FilterCategory): List<String> {
        // The ingredient category also lists the names of the filters kept in FilterStore.
        if (category.getName() == "INGREDIENT") {
            // Category names come first, then store names, with duplicates removed: highlighted A
            // plus store A and B gives A, B.
            return (category.getFilters().filter { highlightedIds.contains(it.id) }.map { it.name } +
                FilterStore.getFilters().map { it.name }).distinct()
        }
        return category.getFilters().filter { highlightedIds.contains(it.id) }.map { it.name }
    }


    /**
     * True if any filter of the category is in either set, or whenever selectedIds is null, even
     * for a category with no filters.
     */
    private fun hasSelectedOption(category: FilterCategory): Boolean {
        return category.getFilters().any {
            selectedIds?.contains(it.id) == true || highlightedIds.contains(it.id)
        } || selectedIds.isNull()
    }

    private fun isSelected(filter: Filter): Boolean =
        selectedIds.isNull() || selectedIds?.contains(filter.id) == true || highlightedIds.contains(filter.id)

    private fun refresh() {
        // ListAdapter diffs the new list against the shown one in the background, so rows update
        // without a full reset.
        submitList(buildItems(categories))
    }

    class DiffCallback : DayItemDiffCallback<CategoryAdapterItem>() {
        override fun areItemsTheSame(
            oldItem: CategoryAdapterItem,
            newItem: CategoryAdapterItem
        ): Boolean {
            // Rows count as the same item whenever their view types match, so any two drill-down
            // rows compare equal here. areContentsTheSame is not overridden in this class.
            return oldItem.viewType == newItem.viewType
        }
    }
}

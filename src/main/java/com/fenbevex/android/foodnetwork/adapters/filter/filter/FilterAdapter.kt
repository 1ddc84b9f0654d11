package com.fenbevex.android.foodnetwork.adapters.filter.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.widgets.utils.DayItemDiffCallback
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders.BaseFilterViewHolder
import com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders.EmptyFilterViewHolder
import com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders.FilterHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders.FilterItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.ingredient.viewholder.SuggestedIngredientViewHolder
import com.fenbevex.android.foodnetwork.models.dto.filter.FilterAdapterItem

/**
 * Shows an optional suggested section above the main filter section; all rows are rebuilt from the
 * stored fields on every change.
 */
class FilterAdapter(private val filterSelectListener: OnFilterSelectListener) :
    ListAdapter<FilterAdapterItem, BaseFilterViewHolder>(
        FilterDiffCallback()
    ) {
    private var label: String = ""
    private var suggestedLabel: String = ""
    private var filters: MutableList<Filter> = mutableListOf()
    private var selectedIngredients: MutableList<Filter> = mutableListOf()
    private var suggestedFilters: List<Filter> = emptyList()
    private var selectedIds: Set<String> = emptySet()
    private var categoryName: String = ""
    private var originalFilters: MutableList<Filter> = mutableListOf()

    /**
     * The view type is stored on each item and must be one of the codes handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any other code throws, so a new row type needs a case here.
        return when (viewType) {
            // filter row
            1 -> FilterItemViewHolder(
                inflater.inflate(R.layout.item_filter_detail, parent, false),
                filterSelectListener
            )
            // section header
            2 -> FilterHeaderViewHolder(
                inflater.inflate(R.layout.item_filter_text_header, parent, false)
            )
            // spacer between sections
            3 -> EmptyFilterViewHolder(
                inflater.inflate(R.layout.gray_divider, parent, false)
            )
            // ingredient row
            4 -> SuggestedIngredientViewHolder(
                inflater.inflate(R.layout.item_add_ingredient_filters, parent, false),
                filterSelectListener
            )
            else -> throw IllegalArgumentException("No such type")
        }
    }

    /**
     * Build a list of data items from all of the filter data.
     *
     * @param filters          filter options
     * @param suggestedFilters suggested filters
     * @param label            label for main filter list
     * @param suggestedLabel   label for suggested filters
     * @return list of items for adapter
     */
    private fun buildItems(
        filters: List<Filter>,
        suggestedFilters: List<Filter>,
        label: String,
        suggestedLabel: String
    ): List<FilterAdapterItem> {
        val items: MutableList<FilterAdapterItem> = ArrayList()
        val filterItems: List<FilterAdapterItem> = mapToItems(filters, categoryName)
        // Suggested filters never get the ingredient row type, as no category name is passed.
        val suggestedItems: List<FilterAdapterItem> = mapToItems(suggestedFilters, "")
        // check which sections to add
        addSection(items, suggestedItems, suggestedLabel)
        // A spacer goes in only when both sections are shown and the main one has a header.
        // Example: 2 suggested and 3 main filters with both labels give header, 2 rows, spacer,
        // header, 3 rows, 8 items.
        if (suggestedItems.isNotEmpty() && filterItems.isNotEmpty() && label.isNotEmpty()) {
            // the last suggested item gets no bottom divider
            val lastSuggestedItem: FilterAdapterItem = items.last()
            val lastItem: FilterAdapterItem = lastSuggestedItem.copy(
                filterItem = lastSuggestedItem.filterItem?.copy(isDividerVisible = false)
            )
            // stick an empty item between sections to display space
            items[items.size - 1] = lastItem
            items.add(FilterAdapterItem(viewType = 3))
        }
        addSection(
            items,
            filterItems,
            label
        )
        return items
    }

    /**
     * Map a list of filters to [FilterAdapterItem]s.
     *
     * @param filters list of filters
     * @param categoryName name of the category the filters belong to
     * @return list of [FilterAdapterItem]s which represent a [Filter] item
     */
    private fun mapToItems(filters: List<Filter>, categoryName: String): List<FilterAdapterItem> {
        // Only the INGREDIENT category uses row type 4; every row starts enabled and takes its
        // checked state from selectedIds.
        return filters.map { item: Filter ->
            if (categoryName == "INGREDIENT") {
                FilterAdapterItem(
                    viewType = 4,
                    filterItem = FilterAdapterItem.FilterItem(
                        item,
                        true,
                        isSelected(item)
                    )
                )
            } else {
                FilterAdapterItem(
                    viewType = 1,
                    filterItem = FilterAdapterItem.FilterItem(
                        item,
                        true,
                        isSelected(item)
                    )
                )
            }
        }
    }

    private fun isSelected(filter: Filter): Boolean {
        return selectedIds.contains(filter.id)
    }
    fun refreshItems() {
        // Rebuilds every row from the stored fields; ListAdapter diffs the result against the list
        // on screen.
        submitList(buildItems(filters, suggestedFilters, label, suggestedLabel))
    }

    override fun onBindViewHolder(holder: BaseFilterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rows count as the same item whenever their view types match; contents are compared by the
     * base callback.
     */
    class FilterDiffCallback : DayItemDiffCallback<FilterAdapterItem>() {
        override fun areItemsTheSame(
            oldItem: FilterAdapterItem, newItem: FilterAdapterItem
        ): Boolean {
            return oldItem.viewType == newItem.viewType
        }
    }


    /**
     * Only for INGREDIENT: rows for selected ingredients are taken out of the main list. When none
     * are selected, the list is rebuilt from originalFilters.
     */
    private fun applyIngredientFilter() {
        if (categoryName == "INGREDIENT") {
            // selectedIngredients and filters are rebuilt from originalFilters on every pass.
            selectedIngredients.clear()
            filters.clear()
            filters.addAll(originalFilters)
            for (i in filters.indices) {
                if (i in filters.indices && selectedIds.contains(filters[i].id)) {
                    selectedIngredients.add(filters[i])
                }
            }
            if (selectedIngredients.isNotEmpty()) {
                filters.removeAll(selectedIngredients)
            } else {
                filters.clear()
                filters.addAll(originalFilters)
            }
        }
    }

    /**
     * Set the backing data for the list of filters.
     *
     * @param filters          filters to set
     * @param suggestedFilters suggested filters
     * @param label            label for filters
     * @param suggestedLabel   label for suggested filters
     * @param categoryName a name of the current category
     */
    fun setFilters(
        filters: List<Filter>,
        suggestedFilters: List<Filter>,
        label: String,
        suggestedLabel: String,
        categoryName: String
    ) {
        // Both copies are taken so removals in applyIngredientFilter touch neither the caller's
        // list nor the copy used to restore it.
        originalFilters = filters.toMutableList()
        this.filters = filters.toMutableList()
        this.label = label
        this.suggestedFilters = suggestedFilters
        this.suggestedLabel = suggestedLabel
        // categoryName must be set before applyIngredientFilter, which checks it.
        this.categoryName = categoryName
        applyIngredientFilter()
        refreshItems()
    }

    /**
     * Set the selected ids of the list of filters. Refreshes items in turn.
     *
     * @param ids a set of selected filter ids.
     * @param categoryName a category name of the filter list
     */
    fun setSelectedIds(ids: Set<String>, categoryName: String) {
        // Same order as setFilters: category and ids first, then the ingredient pass, then the
        // rebuild.
        this.categoryName = categoryName
        this.selectedIds = ids
        applyIngredientFilter()
        refreshItems()
    }

    /**
     * Add a section to the adapter's data, but only if it isn't empty. A header is added
     * when a label exists.
     *
     * @param list     current list of items.
     * @param newItems new group of items to add.
     * @param label    text for the header.
     */
    private fun addSection(
        list: MutableList<FilterAdapterItem>,
        newItems: List<FilterAdapterItem>, label: String
    ) {
        if (newItems.isEmpty()) return
        if (label.isNotEmpty()) {
            list.add(
                FilterAdapterItem(
                    viewType = 2,
                    headerTextItem = FilterAdapterItem.HeaderTextItem(
                        label
                    )
                )
            )
        }
        list.addAll(newItems)
    }
}

/*
 * Flattens meal plan search results into one RecyclerView list of header rows and meal plan card
 * rows. setResults rebuilds the list with a header for each result, followed by that result's
 * items. appendResults adds only card rows at the end and notifies just the inserted range. Each
 * row's view type is its item type id, and onCreateViewHolder maps that id back to a holder, with
 * any unknown id getting an empty holder.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchEmptyViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchMealPlanViewHolder

class MealPlanSearchAdapter(
    private val requestManager: RequestManager,
    private val mealPlanClickListener: ItemTapListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setResults, and extended by appendResults.
     */
    private var items = mutableListOf<SearchResultsItem>()

    override fun getItemViewType(position: Int) = items[position].type.id

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            SearchResultsItem.ItemType.HEADER.id -> {
                // Header rows are built with the filter control turned off.
                SearchHeaderViewHolder(
                    inflater.inflate(
                        R.layout.item_search_results_header,
                        parent,
                        false
                    ),
                    showFilter = false
                )
            }
            SearchResultsItem.ItemType.MEAL_PLAN.id -> {
                SearchMealPlanViewHolder(
                    inflater.inflate(R.layout.item_meal_plan_search_tab_card, parent, false),
                    requestManager,
                    mealPlanClickListener
                )
            }
            else -> {
                // Any view type other than header or meal plan gets a placeholder row.
                SearchEmptyViewHolder(
                    inflater.inflate(
                        R.layout.item_search_results_unknown,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The parameter is typed as a plain ViewHolder, so binding needs the cast that this check
        // gives.
        if (holder is SearchResultViewHolder) {
            holder.bind(items[position], position)
        }
    }

    /**
     * For two results with three items and no items, this builds header, three cards and header,
     * five rows in all.
     */
    fun setResults(mealPlanTopicName: String, results: List<SearchResult>) {
        val mealPlanList = mutableListOf<SearchResultsItem>()

        results.forEach { result ->
            val topic = createTopicItem(mealPlanTopicName, result)
            mealPlanList.add(SearchResultsItem(topic))
            // A result whose items are null still gets its header row.
            result.items?.let { items ->
                mealPlanList.addAll(toMealPlanItems(items))
            }
        }
        this.items = mealPlanList

        notifyDataSetChanged()
    }

    fun appendResults(results: List<SearchResult>) {
        val insertStart = items.size
        // Header rows are never added here; only card rows are appended.
        results.forEach { result ->
            result.items?.let { items ->
                this.items.addAll(toMealPlanItems(items))
            }
        }
        // Inside the loop, items names the lambda parameter, but here it is the field again; with
        // 10 rows and 4 appended, this notifies positions 10 to 13.
        notifyItemRangeInserted(insertStart, items.size - insertStart)
    }

    fun toMealPlanItems(items: List<CollectionItem>): List<SearchResultsItem> {
        val mealPlanItems = mutableListOf<SearchResultsItem>()
        items.forEach { mealPlanItem ->
            mealPlanItems.add(
                SearchResultsItem(
                    SearchResultsItem.ItemType.MEAL_PLAN,
                    SearchResultsItem.ContentData(mealPlanItem)
                )
            )
        }
        return mealPlanItems
    }

    /**
     * Every header gets the same topic name, whichever result it belongs to.
     */
    fun createTopicItem(
        mealPlanTopicName: String,
        result: SearchResult
    ): SearchResultsItem.HeaderData {
        // Inside run, itemCount is read from the result; with totalCount 0 and itemCount 6 the
        // header shows 6, and with both 0 it shows 0.
        val totalCount = result.totalCount

        return result.run {
            // Falls back to the item count when no total count was reported
            SearchResultsItem.HeaderData(
                mealPlanTopicName,
                if (totalCount == 0 && itemCount > 0) itemCount else totalCount,
                itemCount
            )
        }
    }
}

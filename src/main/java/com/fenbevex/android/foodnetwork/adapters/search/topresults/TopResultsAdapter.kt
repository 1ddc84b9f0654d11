/*
 * Turns a SearchResultsState into a flat list of rows for a RecyclerView: an optional did-you-mean
 * row first, then a header, the content items and a footer for each result section. Each row's
 * ItemType id is its view type. onCreateViewHolder switches on that id to pick a layout and
 * holder, and onBindViewHolder hands the row at that position to the holder. The list is built
 * while the adapter is constructed, and items is a public var. clearItems and updateClassProgress
 * change the list later, but only updateClassProgress calls a notify method itself.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.BaseListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.KeywordListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ContentData
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.FooterData
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.HeaderData
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.CLASS
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.COURSE
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.DID_YOU_MEAN
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.EPISODE
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.FOOTER
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.HEADER
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.MEAL_PLAN
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.RECIPE
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.SHOW
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.ClassViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.DidYouMeanViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.EpisodeViewHolder2
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.FilterHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.MealPlanViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.RatingViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.SeeAllViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.ShowResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.UnknownViewHolder

/**
 * Holders created in onCreateViewHolder receive these listeners as they are. classClickListener
 * serves both CLASS and COURSE rows, and episodeClickListener serves both SHOW and EPISODE rows.
 * The footer and header listeners may be null and are passed on without a check.
 */
class TopResultsAdapter(searchBundle: SearchResultsState,
                        private val requestManager: RequestManager,
                        private val episodeClickListener: CollectionListListener,
                        private val recipeClickListener: CollectionItemOpenListener,
                        private val classClickListener: CollectionItemActionListener,
                        private val footerClickListener: KeywordListener?,
                        private val mealPlanClickListener: ItemTapListener,
                        private val headerClickListener: QueryListener?,
                        private val recipeDietTogglesUpdateListener: BaseListener,
                        private val dietTogglesEnabled: Boolean,
                        private val mealPlansHidden: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This runs during construction. It can read dietTogglesEnabled and mealPlansHidden because
     * constructor properties are assigned before body initializers run.
     */
    var items = buildTopResults(searchBundle)

    /**
     * Only the list is replaced. The RecyclerView sees the rows go once the caller notifies it.
     */
    fun clearItems() {
        items = emptyList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is what onCreateViewHolder matches on. For example, a HEADER row returns HEADER.id
     * and gets a FilterHeaderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.id
    }

    private fun buildTopResults(state: SearchResultsState): List<SearchResultsItem> {
        val results = mutableListOf<SearchResultsItem>()
        // A null response or an empty didYouMean adds no row. Otherwise the suggestion is stored
        // together with the current query, ahead of every section.
        state.response?.didYouMean?.takeIf { it.isNotEmpty() }?.let { didYouMean ->
            results.add(SearchResultsItem(DID_YOU_MEAN, state.query, didYouMean))
        }
        state.results.forEach {
            // Meal plan sections are left out when either flag is set
            when {
                // When both flags are false, every section is added. When either flag is true,
                // only a title exactly equal to "Meal Plans" is skipped. For example,
                // dietTogglesEnabled = true drops "Meal Plans" but keeps "Recipes".
                !dietTogglesEnabled && !mealPlansHidden -> addResultSection(results, it, state.userPreferencesFilters.orEmpty())
                it.title != "Meal Plans" -> addResultSection(results, it, state.userPreferencesFilters.orEmpty())
            }
        }
        return results
    }

    private fun buildCollectionItems(result: SearchResult): List<SearchResultsItem> {
        val items = mutableListOf<SearchResultsItem>()
        result.items.forEach {
            // A null contentType is parsed as an empty string. Whatever type ItemType.parse
            // returns becomes the view type, and types with no branch in onCreateViewHolder get
            // UnknownViewHolder.
            items.add(SearchResultsItem(ItemType.parse(it.contentType.orEmpty()), content = ContentData(it)))
        }
        return items
    }

    private fun addResultSection(items: MutableList<SearchResultsItem>,
                                 result: SearchResult,
                                 userPreferencesFilters: List<String>) {
        // The header and footer carry the same title, total count and shown count. For example,
        // with totalCount = 120 and 5 items, both describe 5 of 120.
        val sectionHeader = SearchResultsItem(HeaderData(result.title, result.totalCount, result.items.size))
        val footer = SearchResultsItem(FooterData(result.title, result.totalCount, result.items.size))
        val collectionItems = buildCollectionItems(result)
        // A section with no items adds nothing at all, not even its header or footer, so no empty
        // section appears.
        if (collectionItems.isNotEmpty()) {
            items.add(sectionHeader)
            items.addAll(collectionItems)
            items.add(footer)
        }
    }

    /**
     * Every CLASS row whose item id matches is changed, not just the first. The progress is
     * written into the row's existing item object, and only that position is redrawn. COURSE rows
     * with the same id are left alone, and when nothing matches, no notify is sent.
     */
    fun updateClassProgress(itemId: String, progress: Int) {
        items.forEachIndexed { index, item ->
            if (item.type.id == CLASS.id && item.content?.item?.id == itemId) {
                item.content?.item?.progress = progress
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not a SearchResultViewHolder is left unbound.
        if (holder is SearchResultViewHolder) {
            holder.bind(items[position], position)
        }
    }

    /**
     * Each view type gets its own layout and holder. CLASS and COURSE share one layout and holder
     * class, and the trailing true switches the holder to course mode. DID_YOU_MEAN receives
     * R.string.top as its tab id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER.id -> {
                val view = inflater.inflate(R.layout.item_top_results_header, parent, false)
                FilterHeaderViewHolder(view, headerClickListener)
            }
            FOOTER.id -> {
                val view = inflater.inflate(R.layout.item_top_results_footer, parent, false)
                SeeAllViewHolder(view, footerClickListener)
            }
            RECIPE.id -> {
                val view = inflater.inflate(R.layout.item_top_results_recipe, parent, false)
                RatingViewHolder(view, requestManager, recipeClickListener)
            }
            CLASS.id -> {
                val view = inflater.inflate(R.layout.item_top_results_class, parent, false)
                ClassViewHolder(view, requestManager, classClickListener)
            }
            COURSE.id -> {
                val view = inflater.inflate(R.layout.item_top_results_class, parent, false)
                ClassViewHolder(view, requestManager, classClickListener, true)
            }
            SHOW.id -> {
                val view = inflater.inflate(R.layout.item_top_results_show, parent, false)
                EpisodeViewHolder2(view, requestManager, episodeClickListener)
            }
            EPISODE.id -> {
                val view = inflater.inflate(R.layout.item_top_results_episode, parent, false)
                ShowResultViewHolder(view, requestManager, episodeClickListener, "")
            }
            MEAL_PLAN.id -> {
                val view = inflater.inflate(R.layout.item_top_results_meal_plan, parent, false)
                MealPlanViewHolder(view, requestManager, mealPlanClickListener)
            }
            DID_YOU_MEAN.id -> {
                val view = inflater.inflate(R.layout.item_search_did_you_mean, parent, false)
                DidYouMeanViewHolder(view, R.string.top)
            }
            else -> {
                // Any view type without a branch above falls through to this row.
                val view = inflater.inflate(R.layout.item_top_results_unknown, parent, false)
                UnknownViewHolder(view)
            }
        }
    }
}

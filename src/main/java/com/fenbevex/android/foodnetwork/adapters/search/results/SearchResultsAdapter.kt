package com.fenbevex.android.foodnetwork.adapters.search.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.FilterListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.filterselection.SelectedFiltersDelegate
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.ItemTypeListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchAdViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchClassViewHolder2
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchClassesCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchCollectionViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchEmptyViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchEpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchMealPlanViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchSeeMoreViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.DidYouMeanViewHolder
import com.fenbevex.android.foodnetwork.ads.AdViewManager

/**
 * Grid of search or browse results: per section a header and its cards, with the search-results
 * ad of the config placed among the cards, a row of the selected filters (when a filter listener
 * is given) and a "see more" row for [seeMoreType] sections that hold more than one row of cards.
 * Later pages are appended as cards of one type.
 */
class SearchResultsAdapter(
    private val requests: RequestManager,
    private val collectionListener: CollectionListListener,
    private val recipeCardListener: CollectionItemOpenListener,
    private val classCardListener: CollectionItemActionListener,
    private val itemTypeListener: ItemTypeListener,
    private val curatedBlockListener: ItemTapListener,
    private val blockListener: QueryListener?,
    private val adViewManager: AdViewManager,
    private val adLoaded: () -> Unit,
    private val seeMoreType: ItemType? = null,
    private var columns: Int,
    private val configRepository: ConfigRepository,
    private val selectedFilters: Collection<Filter> = emptyList(),
    private val filterListener: FilterListener? = null,
    val useCompactLayout: Boolean = false,
    private val headerListener: QueryListener? = null,
    val isHorizontal: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val filtersDelegate = SelectedFiltersDelegate()

    private var items: MutableList<SearchResultsItem> = mutableListOf()

    /** Cards of the see-more section held back until the see-more row is tapped. */
    private val hiddenItems: MutableList<SearchResultsItem> = mutableListOf()

    /** Cards added so far, counted for the ad frequency. */
    private var cardCount = 0

    /** The search-results ad of the config, or null when the config names none. */
    private val searchAd by lazy {
        configRepository.currentPresentation?.adPlacement?.searchResults?.firstOrNull { !it.id.isNullOrEmpty() }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.id

    /** Replaces every row with the sections of [state]. */
    fun setState(state: SearchResultsState) {
        items = buildItems(state, null)
        notifyDataSetChanged()
    }

    /** Replaces every row with the sections of [state], headers titled for [tab]. */
    fun bindResults(state: SearchResultsState, tab: SearchTab) {
        items = buildItems(state, tab)
        notifyDataSetChanged()
    }

    /** Appends the items of a further page as cards of [type]; the caller notifies. */
    fun addResults(results: List<SearchResult>, type: ItemType) {
        results.forEach { result -> result.items.forEach { addCard(items, SearchResultsItem(type, SearchResultsItem.ContentData(it))) } }
    }

    /**
     * Sets the column count and shows the cards the see-more row held back, in place of that row.
     */
    fun updateColumnCount(columns: Int) {
        this.columns = columns
        val seeMoreIndex = items.indexOfFirst { it.type == ItemType.SEE_MORE }
        if (seeMoreIndex >= 0) {
            items.removeAt(seeMoreIndex)
            items.addAll(seeMoreIndex, hiddenItems)
            hiddenItems.clear()
        }
        notifyDataSetChanged()
    }

    /** Writes the returned watch progress into every card of [itemId]. */
    fun updateVideoProgress(itemId: String, progress: Int) {
        items.forEachIndexed { index, item ->
            if (item.content?.item?.id == itemId) {
                item.content?.item?.progress = progress
                notifyItemChanged(index)
            }
        }
    }

    /** Marks each card whose id is in [states] saved or not. */
    fun updateItemStates(states: Map<String, Boolean>) {
        states.forEach { (id, saved) -> setItemSaved(id, saved) }
    }

    fun setItemSaved(itemId: String, saved: Boolean) {
        items.forEachIndexed { index, item ->
            val content = item.content?.item
            if (content?.id == itemId && content.isSaved != saved) {
                content.isSaved = saved
                notifyItemChanged(index)
            }
        }
    }

    private fun buildItems(state: SearchResultsState, tab: SearchTab?): MutableList<SearchResultsItem> {
        val rows = mutableListOf<SearchResultsItem>()
        hiddenItems.clear()
        cardCount = 0
        state.response?.didYouMean?.takeIf { it.isNotEmpty() }?.let {
            rows.add(SearchResultsItem(ItemType.DID_YOU_MEAN, state.query, it))
        }
        if (filterListener != null && selectedFilters.isNotEmpty()) {
            rows.add(
                SearchResultsItem(
                    ItemType.FILTERS,
                    SearchResultsItem.TogglesData("", selectedFilters.map { SearchResultsItem.ToggleData(it, true, true) })
                )
            )
        }
        state.results.forEach { result ->
            if (result.items.isEmpty()) return@forEach
            rows.add(SearchResultsItem(SearchResultsItem.HeaderData(result.title, result.totalCount, result.items.size, tab?.toSection()?.sectionName.orEmpty())))
            val cards = result.items.map { SearchResultsItem(ItemType.parse(it.contentType.orEmpty()), SearchResultsItem.ContentData(it)) }
            // A see-more section shows one row of cards until its see-more row is tapped.
            if (seeMoreType != null && hiddenItems.isEmpty() && cards.firstOrNull()?.type == seeMoreType && cards.size > columns) {
                cards.take(columns).forEach { addCard(rows, it) }
                hiddenItems.addAll(cards.drop(columns))
                rows.add(SearchResultsItem(ItemType.SEE_MORE))
            } else {
                cards.forEach { addCard(rows, it) }
            }
        }
        return rows
    }

    /**
     * Adds a card and, with a search-results ad in the config, an ad row after the card at its
     * start count and then after every frequency-th card.
     */
    private fun addCard(rows: MutableList<SearchResultsItem>, card: SearchResultsItem) {
        rows.add(card)
        cardCount++
        val ad = searchAd ?: return
        val start = ad.start ?: return
        val frequency = ad.frequency ?: 0
        if (cardCount == start || (frequency > 0 && cardCount > start && (cardCount - start) % frequency == 0)) {
            rows.add(SearchResultsItem(ItemType.AD))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchResultViewHolder) {
            holder.bind(items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate = { layout: Int -> inflater.inflate(layout, parent, false) }
        return when (viewType) {
            ItemType.HEADER.id -> SearchHeaderViewHolder(
                inflate(R.layout.item_search_results_header), blockListener ?: headerListener,
                filterListener != null, selectedFilters.size
            )
            ItemType.RECIPE.id -> SearchRecipeViewHolder(inflate(R.layout.item_recipe_card_search), requests, recipeCardListener)
            ItemType.CLASS.id -> SearchClassViewHolder2(inflate(R.layout.item_class_card_search), requests, classCardListener)
            ItemType.COURSE.id -> SearchClassesCardViewHolder(inflate(R.layout.item_course_card_search), requests, classCardListener)
            ItemType.EPISODE.id -> SearchEpisodeViewHolder(inflate(R.layout.item_episode_card_search), requests, collectionListener)
            ItemType.SHOW.id -> SearchCollectionViewHolder(inflate(R.layout.item_show_card_search), requests, collectionListener)
            ItemType.MEAL_PLAN.id -> SearchMealPlanViewHolder(inflate(R.layout.item_meal_plan_search_tab_card), requests, curatedBlockListener)
            ItemType.SEE_MORE.id -> SearchSeeMoreViewHolder(inflate(R.layout.item_search_result_see_more), itemTypeListener, seeMoreType ?: ItemType.UNKNOWN)
            ItemType.AD.id -> SearchAdViewHolder(inflate(R.layout.item_search_result_ad), searchAd?.id, adViewManager, adLoaded)
            ItemType.DID_YOU_MEAN.id -> DidYouMeanViewHolder(inflate(R.layout.item_search_did_you_mean), R.string.search_tab_top_results)
            ItemType.FILTERS.id -> filtersDelegate.createViewHolder(parent, filterListener) { items }
            else -> SearchEmptyViewHolder(inflate(R.layout.item_search_results_unknown))
        }
    }
}

/*
 * Turns a search state into one flat list of rows and shows them in a tablet grid. The rows are an
 * optional "did you mean" row, an optional banner, and then, for each result section, a header, an
 * optional diet-toggle row and its cards. getSpanType tells the grid which rows take a whole row
 * to themselves. The list is built once, when the adapter is created. After that, updateSaveStates
 * and updateClassProgress change card content in place and redraw only the rows they touch. The
 * same delegate both builds the toggle rows and creates their view holder, and that holder reads
 * the adapter's current list through a lambda.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.AdapterDietTogglesDelegate
import com.fenbevex.android.foodnetwork.adapters.search.RecipeDietTogglesUpdateListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder as BindableViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.KeywordListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchClassViewHolder2 as ClassCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchClassesCardViewHolder as CourseCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchCollectionViewHolder as ShowCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchEpisodeViewHolder as EpisodeCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchMealPlanViewHolder as MealPlanCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.viewholder.SearchRecipeViewHolder as RecipeCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.DidYouMeanViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.HeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.SearchBannerListener
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.SearchBannerViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.UnknownViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanType
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanTypeProvider

/**
 * Tablet grid of the top results, taking the phone adapter's arguments. The tablet has no footer
 * rows: its headers carry the "see all" label, so [footerClickListener] is not used here.
 */
class TopResultsTabletAdapter(
    searchBundle: SearchResultsState,
    private val requestManager: RequestManager,
    private val episodeClickListener: CollectionListListener,
    private val recipeClickListener: CollectionItemOpenListener,
    private val classClickListener: CollectionItemActionListener,
    private val footerClickListener: KeywordListener?,
    private val mealPlanClickListener: ItemTapListener,
    private val recipeDietTogglesUpdateListener: RecipeDietTogglesUpdateListener,
    private val dietTogglesEnabled: Boolean,
    private val headerListener: QueryListener?,
    private val mealPlansHidden: Boolean,
    private val searchBannerListener: SearchBannerListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpanTypeProvider {

    /**
     * Declared before items on purpose: property initializers run in order, and buildItems calls
     * this delegate while items is being initialised.
     */
    private val dietTogglesDelegate = AdapterDietTogglesDelegate()
    /**
     * View-type ids that take a whole grid row. Every other type, all card types included, shares
     * a row with other cards.
     */
    private val singleSpanItemTypes = listOf(
            SearchResultsItem.ItemType.HEADER.id,
            SearchResultsItem.ItemType.DIET_N_ALLERGIES_TOGGLES.id,
            SearchResultsItem.ItemType.SEARCH_BANNER.id,
            SearchResultsItem.ItemType.DID_YOU_MEAN.id
    )

    /**
     * Built from the constructor state. Only clearItems reassigns it later.
     */
    private var items: List<SearchResultsItem> = buildItems(searchBundle)

    /**
     * Works from the view type at the position. For example, a HEADER row gives SINGLE_ITEM_IN_ROW
     * and a RECIPE card gives MULTIPLE_ITEMS_IN_ROW.
     */
    override fun getSpanType(position: Int): SpanType {
        val viewItemType = getItemViewType(position)
        return if (singleSpanItemTypes.contains(viewItemType)) {
            SpanType.SINGLE_ITEM_IN_ROW
        } else {
            SpanType.MULTIPLE_ITEMS_IN_ROW
        }
    }

    /**
     * Drops every row, so getItemCount returns 0 from then on. The method makes no notify call
     * itself.
     */
    fun clearItems() {
        items = emptyList()
    }

    /** Marks each card whose id is in [saveStates] saved or not, and redraws the changed ones. */
    fun updateSaveStates(saveStates: Map<String, Boolean>) {
        // Rows without content, such as headers, banners and toggles, are skipped. A card changes
        // only if its id is in the map and the new value differs. For example, with {"a" to true},
        // a card "a" that is already saved is not redrawn. If several rows share an id, each of
        // them is updated.
        items.forEachIndexed { index, item ->
            val content = item.content?.item ?: return@forEachIndexed
            saveStates[content.id]?.takeIf { it != content.isSaved }?.let {
                content.isSaved = it
                notifyItemChanged(index)
            }
        }
    }

    /** Writes the watch progress into the CLASS cards of [itemId] and redraws them. */
    fun updateClassProgress(itemId: String, progress: Int) {
        // Only CLASS rows match here; COURSE rows with the same id keep their progress. Every
        // matching row is written and redrawn.
        items.forEachIndexed { index, item ->
            if (item.type == SearchResultsItem.ItemType.CLASS && item.content?.item?.id == itemId) {
                item.content?.item?.progress = progress
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The row's ItemType id; onCreateViewHolder maps it back to a layout and holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.id

    /**
     * Row order is fixed: "did you mean" first, then the banner, then the sections in the order
     * the results arrive.
     */
    fun buildItems(sq: SearchResultsState): List<SearchResultsItem> {
        val items = mutableListOf<SearchResultsItem>()

        // Added only when the response exists and its suggestion is non-empty. The row carries the
        // original query along with the suggestion.
        sq.response?.didYouMean?.let {
            if (it.isNotEmpty()) {
                items.add(SearchResultsItem(SearchResultsItem.ItemType.DID_YOU_MEAN, sq.query, it))
            }
        }

        // Show the search banner only when a banner listener is provided
        if (searchBannerListener != null){
            items.add(SearchResultsItem(SearchResultsItem.ItemType.SEARCH_BANNER))
        }

        sq.results.forEach { result ->
            // As on the phone, either flag drops the section titled exactly "Meal Plans".
            if ((!dietTogglesEnabled && !mealPlansHidden) || result.title != "Meal Plans") {
                // Null user filters become an empty list, so the toggle delegate always gets a
                // list.
                addResultSection(items, result, sq.userPreferencesFilters.orEmpty())
            }
        }

        return items
    }

    /**
     * One row per result item, in the same order. The row type comes from ItemType.parse applied
     * to the item's contentType.
     */
    fun buildCollectionItems(result: SearchResult): List<SearchResultsItem> {
        val items = mutableListOf<SearchResultsItem>()

        // Populate `CollectionItemData` items
        result.items.forEach {
            // A null contentType is passed as an empty string, so the item is still added rather than
            // skipped.
            items += SearchResultsItem(
                    SearchResultsItem.ItemType.parse(it.contentType ?: ""),
                    SearchResultsItem.ContentData(it)
            )
        }

        return items
    }

    /**
     * The header records the section title, the server's total count and how many items came back.
     * For example, a total of 120 with 8 items returned gives HeaderData(title, 120, 8). It is
     * built before the empty check but appended only after it passes.
     */
    fun addResultSection(items: MutableList<SearchResultsItem>, result: SearchResult, filterCategories: List<String>) {
        val headerItem = SearchResultsItem(
                SearchResultsItem.HeaderData(
                        result.title,
                        result.totalCount,
                        result.items.size
                )
        )
        // Built before anything is appended, so an empty section adds neither its header nor a
        // toggle row.
        val recipeItems = buildCollectionItems(result)

        // Skip this section if it has no items
        if (recipeItems.isEmpty()) return

        // Add header
        items += headerItem

        // Add diet and allergies toggles
        if (dietTogglesEnabled) dietTogglesDelegate.buildDietToggles(result, null, filterCategories)?.let {
            // Sits between the header and the cards. It is added only when the delegate returns a
            // row for this section.
            items += it
        }

        // Add `CollectionItemData` item views
        items += recipeItems
    }

    /**
     * The premium indicator is set for every collection item before binding: shown for items that
     * require an entitlement, on card layouts that have a view with this id.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Display premium indicator for collection items
        items[position].content?.item?.let { collectionItem ->
            holder.itemView.findViewById<View>(R.id.premiumIndicator)?.isVisible =
                    collectionItem.requiresEntitlement == true
        }

        // Holders that are not BindableViewHolder get only the premium-indicator step above.
        if (holder is BindableViewHolder) {
            holder.bind(items[position], position)
        }
    }

    /**
     * viewType is an ItemType id from getItemViewType. Any id without a branch here gets
     * UnknownViewHolder, so unrecognised content still takes up a cell instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == SearchResultsItem.ItemType.HEADER.id -> {
                // The header's background is cleared after inflation. Taps go to headerListener,
                // which may be null.
                HeaderViewHolder(
                    inflater.inflate(
                        R.layout.item_top_results_header,
                        parent,
                        false
                    ).apply { background = null },
                    headerListener
                )
            }
            viewType == SearchResultsItem.ItemType.RECIPE.id -> {
                RecipeCardViewHolder(
                    inflater.inflate(R.layout.item_recipe_card_search, parent, false),
                    requestManager, recipeClickListener
                )
            }
            // CLASS and COURSE cards share classClickListener but use different layouts and
            // holders.
            viewType == SearchResultsItem.ItemType.CLASS.id -> {
                ClassCardViewHolder(
                    inflater.inflate(R.layout.item_class_card_search, parent, false),
                    requestManager, classClickListener
                )
            }
            viewType == SearchResultsItem.ItemType.COURSE.id -> {
                CourseCardViewHolder(
                    inflater.inflate(R.layout.item_course_card_search, parent, false),
                    requestManager, classClickListener
                )
            }
            // SHOW and EPISODE cards both report to episodeClickListener.
            viewType == SearchResultsItem.ItemType.SHOW.id -> {
                ShowCardViewHolder(
                    inflater.inflate(R.layout.item_show_card_search, parent, false),
                    requestManager, episodeClickListener
                )
            }
            viewType == SearchResultsItem.ItemType.EPISODE.id -> {
                EpisodeCardViewHolder(
                    inflater.inflate(R.layout.item_episode_card_search, parent, false),
                    requestManager, episodeClickListener
                )
            }
            viewType == SearchResultsItem.ItemType.MEAL_PLAN.id -> {
                MealPlanCardViewHolder(
                    inflater.inflate(R.layout.item_meal_plan_search_tab_card, parent, false),
                    requestManager, mealPlanClickListener
                )
            }
            viewType == SearchResultsItem.ItemType.DIET_N_ALLERGIES_TOGGLES.id -> {
                // The lambda reads the items property each time it is called rather than capturing
                // one list, so the holder sees the list as it stands at that moment. The
                // background is cleared, as it is for headers.
                dietTogglesDelegate.onCreateViewHolder(parent, { items }, recipeDietTogglesUpdateListener).apply {
                    itemView.background = null
                }
            }
            viewType == SearchResultsItem.ItemType.SEARCH_BANNER.id -> {
                // Gets the possibly null banner listener. buildItems adds banner rows only when
                // that listener is set.
                SearchBannerViewHolder(
                    inflater.inflate(R.layout.item_search_banner, parent, false), searchBannerListener
                )
            }
            viewType == SearchResultsItem.ItemType.DID_YOU_MEAN.id -> {
                // Passed R.string.top along with the inflated layout.
                DidYouMeanViewHolder(
                    inflater.inflate(R.layout.item_search_did_you_mean, parent, false),
                    R.string.top
                )
            }
            else -> UnknownViewHolder(inflater.inflate(R.layout.item_search_results_unknown, parent, false))
        }
    }
}

/*
 * Base class for the search result tabs: it renders a tab's results and turns taps on result cards
 * into screen launches. The SearchViewModel is owned by the parent activity, so every tab reads
 * the same instance, and each subclass picks its own SearchPresenter through tabModel. Results
 * flow from tabModel.resultsStateLiveData to renderSearchResult, which updates the shared "no
 * results" message and then hands the state to the subclass. The card listeners route taps to the
 * open/show methods, and most of these launch with request code 102. Results for that code come
 * back through onActivityResult as video progress. Child views are looked up once and cached until
 * the view is destroyed.
 */
package com.fenbevex.android.foodnetwork.fragments.search.tabs

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Search.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.orZero
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.preferences.UserPreferencesActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import java.util.Locale
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject

/**
 * Subclasses supply the view model class and layout; the layout must contain no_results_text, and
 * tab_recycler and loading_view if showLoading is used.
 */
abstract class BaseSearchFragment(
    viewModelClass: KClass<SearchViewModel>,
    layoutId: Int
) : ViewModelFragment<SearchViewModel>(
    viewModelClass,
    layoutId,
    FragmentViewModelOwner.PARENT_ACTIVITY
) {

    /**
     * Called with the item id and progress from a screen launched with request code 102; a missing
     * id arrives as an empty string and missing progress as 0.
     */
    abstract fun onVideoProgressResult(itemId: String, progress: Int)
    abstract fun onResultsLoaded(state: SearchResultsState)
    abstract fun setupContent()

    /**
     * Resolved by each subclass, usually from the shared view model, so bindViewModel observes the
     * presenter of the right tab.
     */
    abstract val tabModel: SearchPresenter
    abstract val tabName: String
    /**
     * Lazily injected through Koin, so it is first resolved when a subclass reads it.
     */
    val glideManager: RequestManager by inject()


    /**
     * Does nothing while the fragment has no context; the overlay is attached to the child
     * fragment manager under its TAG.
     */
    fun showEpisodeOverlay(videoId: String) {
        context?.let {
            val fragment = EpisodeOverlayFragment.newInstance(videoId)
            fragment.show(childFragmentManager, EpisodeOverlayFragment.TAG)
        }
    }

    /**
     * The analytics title is taken from the first item in the list, not the tapped one, and is
     * empty when the list is empty; launching with code 102 lets the player report progress back
     * to onVideoProgressResult.
     */
    fun startPlayback(videoId: String, items: List<CollectionItem>, position: Int) {
        context?.let {
            val analyticsData =
                AnalyticsLinkData(
                    if (items.isNotEmpty()) items[0].title else "",
                    LinkTitle.EpisodeCard.value,
                    tabModel.pageName,
                    position = position.orZero().toString()
                )
            startActivityForResult(
                PlaybackActivity.createIntent(
                    it,
                    videoId,
                    PlayItem.fromItems(items),
                    null,
                    analyticsData
                ),
                102
            )
        }
    }

    /**
     * Opens the recipe from the item's self link, which becomes an empty string when the link is
     * absent, and tags the launch with the recipe-card analytics data and the card position.
     */
    fun openRecipeDetail(item: CollectionItem, position: Int) {
        context?.let {
            val analyticsData =
                AnalyticsLinkData(
                    item.name,
                    LinkTitle.RecipeCard.value,
                    tabModel.pageName,
                    position = position.orZero().toString()
                )
            startActivityForResult(
                RecipeDetailActivity.recipeLinkIntent(
                    it,
                    item.links?.self?.href.orEmpty(),
                    linkData = analyticsData
                ),
                102
            )
        }
    }

    /**
     * The isRemoving check keeps the sheet from being attached to a fragment that is already being
     * removed.
     */
    fun showSaveSheet(target: SaveContentBottomSheet.Target) {
        if (!isRemoving) {
            val sheet = SaveContentBottomSheet.newInstance(target)
            sheet.show(childFragmentManager, SaveContentBottomSheet.TAG)
        }
    }

    /**
     * The show card is tracked through the view model before the details screen starts.
     */
    fun openShowDetails(item: CollectionItem, position: Int) {
        context?.let {
            viewModel.trackShowsCard(item.name, tabModel.pageName, position)
            startActivityForResult(
                ShowDetailsActivity.newIntent(
                    it,
                    item.links?.self?.href.orEmpty()
                ),
                102
            )
        }
    }

    /**
     * Observed with the fragment itself as lifecycle owner, so updates stop when the fragment is
     * destroyed; subclasses call super to keep this observer.
     */
    override fun bindViewModel(viewModel: SearchViewModel) {
        tabModel.resultsStateLiveData.observe(this) { renderSearchResult(it) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupContent()
    }

    /**
     * Bolds or styles only the first occurrence of query, matched case-sensitively. For example,
     * "cake and cake" with query "cake" gives start 0 and end 4, so only the first word is styled.
     */
    fun applyStyleSpan(
        originalText: String,
        query: String,
        styleSpan: StyleSpan
    ): SpannableString {
        val spannableText = SpannableString(originalText)
        val start = originalText.indexOf(query)
        val end = start + query.length
        // A missing query gives start -1 and is skipped; an empty query gives start 0 and end 0,
        // and start != end skips it too.
        if (start >= 0 && end >= 0 && start != end) {
            // With EXCLUSIVE_INCLUSIVE, text later inserted right after the match takes the style,
            // but text inserted before it does not.
            spannableText.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return spannableText
    }

    fun buildNoResultsText(query: String): SpannableString {
        // The tab name is lower-cased with Locale.ROOT, so the result does not depend on the
        // device language.
        val lowerCaseTabName = tabName.lowercase(Locale.ROOT)
        val base = resources.getString(R.string.no_search_results_text, lowerCaseTabName, query)
        return applyStyleSpan(base, query, StyleSpan(Typeface.BOLD_ITALIC))
    }

    /**
     * Code 100 with RESULT_OK opens diet preferences. Code 102 with RESULT_OK forwards the
     * returned item id and progress. Any other result is only passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            this.startActivity(
                UserPreferencesActivity.createIntent(
                    requireContext(),
                    AnalyticsConstants.PageName.DietPreference.value
                )
            )
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            // When the result carries no extras, nothing is forwarded.
            data?.extras?.let {
                onVideoProgressResult(
                    it.getString("item_id").orEmpty(),
                    it.getInt("item_video_progress")
                )
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    fun renderSearchResult(state: SearchResultsState) {
        // The message is updated before the subclass renders, so it is set even if the subclass
        // ignores empty states.
        updateNoResults(state)
        onResultsLoaded(state)
    }

    fun updateNoResults(state: SearchResultsState) {
        // An empty query never shows the message, even with no results; this covers the state
        // before any search.
        val noResults = state.query.isNotEmpty() && state.results.isEmpty()
        // The cast fails if the view is gone or the id is missing, so this must run only while the
        // view exists.
        val text: TextView = findChildView(R.id.no_results_text) as TextView
        if (noResults) {
            // The text is rebuilt only when it will be shown; otherwise the old text stays but is
            // hidden.
            text.text = buildNoResultsText(state.query)
        }
        text.setVisible(noResults)
    }

    /**
     * The list and the loading view are always in opposite visibility.
     */
    fun showLoading(isLoading: Boolean) {
        val recycler = findChildView(R.id.tab_recycler) as RecyclerView
        recycler.setVisible(!isLoading)
        val loadingView = findChildView(R.id.loading_view) as LoadingView
        loadingView.setVisible(isLoading)
    }

    /**
     * Only views that are found are cached; a miss is searched again on the next call.
     */
    fun findChildView(id: Int): View? {
        return if (viewCache.containsKey(id)) viewCache[id]
        else view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Maps the card-list callbacks to navigation: play, episode collection, episode overlay, save
     * sheet and show details.
     */
    val cardListener = object : CollectionListListener {
        override fun onItemsChanged(item: CollectionItem, position: Int, items: List<CollectionItem>) {
            startPlayback(item.id, items, position)
        }

        override fun onItemRemoved(item: CollectionItem, position: Int) {
            openEpisodeCollection(item)
        }

        override fun onItemMoreClicked(item: CollectionItem, position: Int) {
            // The overlay receives the item's self link href as its video id.
            showEpisodeOverlay(item.links?.self?.href.orEmpty())
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardView: String) {
            showSaveSheet(SaveContentBottomSheet.Target.create(item))
        }

        override fun onItemAdded(item: CollectionItem, position: Int) {
            openShowDetails(item, position)
        }
    }

    val recipeListener = object : CollectionItemOpenListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardView: String) {
            showSaveSheet(SaveContentBottomSheet.Target.create(item))
        }

        // Hero taps are ignored in search results.
        override fun onItemHeroClicked(item: CollectionItem, position: Int) { /* NA */ }
        override fun onItemImageClicked(item: CollectionItem, position: Int) {
            openRecipeDetail(item, position)
        }
    }

    /**
     * Both open and toggle lead to class detail; dismiss leads to course details.
     */
    val classListener = object : CollectionItemActionListener {
        override fun onItemOpened(item: CollectionItem, position: Int) {
            openClassDetail(item, position)
        }

        override fun onItemToggled(item: CollectionItem, position: Int, isSaved: Boolean) {
            openClassDetail(item, position)
        }

        override fun onItemDismissed(item: CollectionItem, position: Int) {
            openCourseDetails(item, position)
        }

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardView: String) {
            showSaveSheet(SaveContentBottomSheet.Target.create(item))
        }
    }

    /**
     * A tapped meal plan opens in MainActivity at the curated meal-plan destination, marked as
     * coming from search.
     */
    val topResultsListener = object : ItemTapListener {
        override fun onItemTapped(item: CollectionItem, position: Int) {
            context?.let { context ->
                val curatedPageName = tabModel.pageName
                // On the top-results tab the analytics title is the fixed label; on other tabs it
                // is the item title.
                val curatedTitle = if (tabModel.searchTab == SearchTab.TopResultsTab)
                    "top results - meal plan" else item.title
                viewModel.trackMealPlanCard(curatedTitle, curatedPageName, position)
                startActivity(
                    MainActivity.buildIntent(
                        context,
                        LandingDestination.CuratedMealPlan(
                            item.id,
                            LandingDestination.CuratedMealPlan.FromScreen.Search
                        )
                    )
                )
            }
        }
    }


    fun openClassDetail(item: CollectionItem, position: Int) {
        context?.let {
            val analyticsData =
                AnalyticsLinkData(
                    item.title,
                    LinkTitle.ClassCard.value,
                    tabModel.pageName,
                    position = position.orZero().toString()
                )
            startActivityForResult(
                ClassDetailActivity.createIntent(
                    it,
                    item.links?.self?.href.orEmpty(),
                    linkData = analyticsData
                ),
                102
            )
        }
    }

    fun openCourseDetails(item: CollectionItem, position: Int) {
        context?.let {
            // Unlike the class card, the launch carries the view model's analyticsContext rather
            // than data built for this card.
            viewModel.trackCourseCard(item.title, tabModel.pageName, position)
            startActivityForResult(
                CourseDetailsActivity.createIntent(
                    it,
                    item.links?.self?.href.orEmpty(),
                    linkData = viewModel.analyticsContext
                ),
                102
            )
        }
    }

    /**
     * No analytics are sent here; the request code is still 102, so a returned progress result is
     * forwarded too.
     */
    fun openEpisodeCollection(item: CollectionItem) {
        context?.let {
            startActivityForResult(
                EpisodeCollectionActivity.createIntent(it, item.links?.self?.href.orEmpty()),
                102
            )
        }
    }

    /**
     * Holds views only while the view exists; onDestroyView clears it so stale views from an old
     * layout are not returned.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun clearViewReferences() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        // Cleared after super so the cache is empty before any later view is created.
        super.onDestroyView()
        clearViewReferences()
    }
}

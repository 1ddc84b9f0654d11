/*
 * Shows the user's saved recipe collections in a paged grid with A–Z or chronological sorting,
 * search results and an empty state, loaded through MyRecipeCollectionsPresenter. Loaded pages
 * arrive in displayItem, which rebuilds the adapter from mPresentation and toggles the empty
 * layout; scrolling to the bottom asks for more while nextPagePath is set. sortState is the shared
 * sort choice: the sort handlers write it, onFragmentCreated reads it to reload on every resume
 * and whenever the parent SavesFragment's tab subject emits 2, and icepick keeps it across
 * recreation. Search results from the parent go through updateContent instead.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyRecipeCollectionsAdapter
import com.fenbevex.android.foodnetwork.api.services.Sort
import com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.SortOptionAnalyticsListener
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.models.dto.config.getSavesEmptyTexts
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils
import com.fenbevex.android.foodnetwork.util.ViewUtils
import com.fenbevex.android.foodnetwork.util.playGif
import com.fenbevex.android.foodnetwork.util.setVisibility
import com.fenbevex.android.foodnetwork.views.SortOptionsView

import icepick.State

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_recipe_collections.*

import nucleus.factory.RequiresPresenter

import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1

@RequiresPresenter(MyRecipeCollectionsPresenter::class)
class MyRecipeCollectionsFragment : PaginatingContentFragment<MyRecipeCollectionsPresenter, MyRecipeCollectionsPresentation, MyRecipeCollectionsPresentation>(), SavesFragment.Searchable<MyRecipeCollectionsPresentation>, SavesFragment.Sortable {

    /**
     * Always null, since getVoidPresenter returns null.
     */
    override fun getScreenName(): String? {
        return getVoidPresenter() as String?
    }

    @Inject
    lateinit var columnCountUtils: ColumnCountUtils

    @Inject
    lateinit var viewUtils: ViewUtils

    @Inject
    lateinit var configPresentationProvider: ConfigPresentationProvider

    /**
     * Starts as LEXI and is written by the sort handlers, onFragmentCreated and the icepick
     * restore.
     */
    @State
    var sortState: SortOptionsView.Sort = SortOptionsView.Sort.LEXI

    /**
     * Set in onViewCreated and released in onDestroyView, so each view lifetime holds at most one
     * tab subscription.
     */
    private var tabPositionSubscription: Subscription? = null

    companion object {

        private val TAG = MyRecipeCollectionsFragment::class.java.simpleName

        fun newInstance(): MyRecipeCollectionsFragment = MyRecipeCollectionsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recipe_collections, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These setups read the injected fields and synthetic views, so injection and inflation
        // must be done first; the tab subscription below also needs the parent to be a
        // SavesFragment, or the cast throws.
        setupGrid()
        setupNoRecipesViews()
        setupPagination()
        setupSortOptions()
        // Reload whenever the parent switches to tab position 2
        tabPositionSubscription = (parentFragment as SavesFragment).getTabPositionSubject()
                .filter(Func1<Int?, Boolean> { it != null && it == 2 })
                .subscribe(Action1<Int?> { onFragmentCreated() })
    }

    // Asks for the next page once the grid can no longer scroll down and the last page named one.
    // The presenter drops requests while one is pending.
    private fun setupPagination() {
        gridRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the grid is at its bottom. With no
                // presentation yet, mPresentation?.nextPagePath is null, isNullOrBlank is true and
                // nothing loads; a blank path like " " also ends paging.
                if (!recyclerView.canScrollVertically(1) && !mPresentation?.nextPagePath.isNullOrBlank()) {
                    loadNextPage()
                }
            }
        })
    }

    /**
     * Both handlers run the same sequence: show the loader, empty the grid, ask the presenter for
     * the new order, record it in sortState and send an analytics event labelled with the
     * collections tab name.
     */
    private fun setupSortOptions() {
            sortOptions.onClickListener = object : SortOptionsView.OnClickListener {
                override fun onSortChronologicalClick() {
                    loaderView?.show()
                    gridRecycler.getAdapter()?.clearItems()
                    presenter.sort(Sort.CHRONO)
                    // Recording the choice lets onFragmentCreated reload in the same order on
                    // resume or tab switch.
                    sortState = SortOptionsView.Sort.CHRONO
                    SortOptionAnalyticsListener.CHRONO(getString(R.string.my_collections_tab_name)).track()
                }
                override fun onSortLexiographicalClick() {
                    loaderView?.show()
                    gridRecycler.getAdapter()?.clearItems()
                    presenter.sort(Sort.LEXI)
                    sortState = SortOptionsView.Sort.LEXI
                    SortOptionAnalyticsListener.AZ(getString(R.string.my_collections_tab_name)).track()
                }
            }
    }

    /**
     * Resets the empty layout to its default collections wording, since showEmptySearchState hides
     * the header and rewrites the sub text; displayItem calls this on every load to undo that.
     * Missing config texts fall back to empty strings.
     */
    private fun setupNoRecipesViews() {
        noRecipesHeaderTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyCollectionsTitle ?: ""
        noRecipesHeaderTv.setVisibility(true)
        noRecipesSubTextTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyCollections ?: ""
        noRecipesSubTextTv.setVisibility(true)
        noRecipesAnimationImageView.playGif()
        noRecipesBottomButton.setVisibility(false)
        noRecipesTopButton.setText(R.string.empty_action_browse)
        noRecipesTopButton.setOnClickListener { navigateHome() }
        noRecipesTopButton.setVisibility(true)
    }

    /**
     * Closes the parent's search, then leaves: inside MainActivity it switches to the Explore
     * top-picks tab, in any other FragmentActivity it finishes with result code 1, and with no
     * activity attached it does nothing. MainActivity is tested first, so it wins if it is also a
     * FragmentActivity.
     */
    private fun navigateHome() {
        (parentFragment as SavesFragment).closeSearch()
        when (val localActivity = activity) {
            is MainActivity -> localActivity.navigateTo(LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks))

            is FragmentActivity -> {
                localActivity.setResult(1)
                localActivity.finish()
            }
        }
    }

    private fun showEmptySearchState(searchTerm: String) {
        noRecipesHeaderTv.setVisibility(false, true)
        // The config message holds an empty quote pair that receives the term, e.g. "No
        // collections for ''" with "soup" becomes "No collections for 'soup'". A message without
        // '' is shown unchanged.
        noRecipesSubTextTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyCollectionsSearchMessage?.replace("''", "'$searchTerm'") ?: ""
        noRecipesSubTextTv.setVisibility(true)
        noRecipesTopButton.setText(R.string.empty_action_browse)
        noRecipesTopButton.setOnClickListener { navigateHome() }
        noRecipesTopButton.setVisibility(true)
        noRecipesAnimationImageView.playGif()
        noRecipesBottomButton.setVisibility(false, true)
        noRecipesLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Null when the grid has no adapter or one that isn't a PaginatingAdapter.
     */
    override fun getAdapter(): PaginatingAdapter? = gridRecycler.getAdapter() as? PaginatingAdapter

    fun getVoidPresenter(): Void? {
        return null
    }

    /**
     * True only when the sort view shows CHRONO; A–Z counts as not ascending.
     */
    override fun isAscending(): Boolean = sortOptions.selected == SortOptionsView.Sort.CHRONO

    /**
     * Reloads in the saved sort order. A–Z reloads from collectionLink, and anything else
     * re-requests the chronological sort. The sort view is then synced to the state.
     */
    override fun onFragmentCreated() {
        loaderView?.show()
        if (sortState == SortOptionsView.Sort.LEXI) {
            presenter.loadContent(presenter.collectionLink)
            sortState = SortOptionsView.Sort.LEXI
        } else {
            presenter.sort(Sort.CHRONO)
            sortState = SortOptionsView.Sort.CHRONO
        }
        sortOptions?.selected = sortState
    }
    /**
     * Reloads on every resume, in addition to the reload on each tab-2 emission, so returning from
     * RecipeCollectionActivity refreshes the list.
     */
    override fun onResume() {
        super.onResume()
        onFragmentCreated()
    }

    /**
     * A new adapter is built only for a non-null presentation; the empty layout shows when the
     * presentation is null or has no collections, and the loader is hidden either way.
     */
    override fun displayItem(presentation: MyRecipeCollectionsPresentation?) {
        super.displayItem(presentation)
        presentation?.let { setupAdapter() }

        setupNoRecipesViews()
        viewUtils.setViewShownOrInvisible(presentation == null || !presentation.hasCollections(), noRecipesLayout, true)
        loaderView?.hide()
    }

    override fun hideLoading() {
        showErrorMessage()
    }

    private fun setupGrid() {
        gridRecycler.setColumnCount(columnCountUtils.getColumnCount())
        ViewCompat.setNestedScrollingEnabled(gridRecycler, false)
    }

    /**
     * Called from displayItem only after a non-null presentation, and needs an attached activity
     * because of the !! calls. Each call replaces the grid adapter with one built from
     * mPresentation.items.
     */
    private fun setupAdapter() {
        val adapter = MyRecipeCollectionsAdapter(activity!!, mPresentation!!.items)
        gridRecycler.setSupportAdapter(adapter, false)

        adapter.onCollectionClickListener = object : MyRecipeCollectionsAdapter.OnCollectionClickListener {
            override fun onClick(item: HomeRecipeCollectionItemPresentation) {
                // Opens the collection with request code 0; the cast throws if an item is not a
                // HomeChildCollectionItemPresentation.
                startActivityForResult(RecipeCollectionActivity.newIntent(
                        context,
                        RecipeCollectionActivity.SavesBundle(item as HomeChildCollectionItemPresentation)),
                        0)
            }
        }
    }

    /**
     * Shows the tutorial overlay; its button marks onboarding seen through the presenter and hides
     * the overlay. Needs an attached context.
     */
    fun setupTutorial() {
        tutorialTitle.text = getString(R.string.tutorial_collections)
        tutorialDescription.text = getString(R.string.tutorial_collections_a)
        tutorialButton.setOnClickListener {
            presenter.markOnboardingSeen()
            tutorialLayout.setVisibility(false)
        }
        ViewCompat.setBackgroundTintList(tutorialButton, ContextCompat.getColorStateList(context!!, android.R.color.white))
        tutorialLayout.setVisibility(true)
    }

    fun showErrorMessage() {
        // Does nothing when no base activity is attached.
        baseActivity?.showSnackbar(getString(R.string.error_generic))
    }

    override fun onDestroyView() {
        // Unsubscribing before the view goes away stops tab emissions from reaching
        // onFragmentCreated and touching its views; onViewCreated subscribes again.
        tabPositionSubscription?.unsubscribe()
        tabPositionSubscription = null
        super.onDestroyView()
    }

    override fun setupContent() {
    }

    override fun updateContent(searchTerm: String, results: MyRecipeCollectionsPresentation) {
        // Matches replace the adapter's items; no matches show the search empty state with the
        // term quoted. A grid without an adapter skips the items.
        if (results.hasCollections()) {
            noRecipesLayout.setVisibility(View.GONE)
            gridRecycler.getAdapter()?.setItems(results.items)
        } else {
            showEmptySearchState(searchTerm)
            noRecipesLayout.setVisibility(View.VISIBLE)
        }
    }

    override fun getSearchKey(): String = configPresentationProvider.config.recipeBox.searchCollections
}

/*
 * Shows the user's saved recipes in a paginated grid, with sort options, search results and an
 * empty-state panel. The link and empty-state texts arrive in the fragment arguments and are read
 * in onCreate. onFragmentCreated asks the presenter to load or sort. The result comes back through
 * displayItem, which builds a new adapter in setupRecipes, and further pages load when the adapter
 * reports a position. Search results from the parent arrive through updateContent and replace the
 * adapter's items or switch the panel to search texts. sortState persists through Icepick and
 * scrollState through the saved Bundle, and both survive recreation.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.recipes

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity
import com.fenbevex.android.foodnetwork.adapters.AdAdapter
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter
import com.fenbevex.android.foodnetwork.api.services.Sort
import com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.SortOptionAnalyticsListener
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.OpenExternalWebsiteClickListener
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.models.dto.config.getSavesEmptyTexts
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils
import com.fenbevex.android.foodnetwork.util.TextUtils
import com.fenbevex.android.foodnetwork.util.ViewUtils
import com.fenbevex.android.foodnetwork.util.WebUtils
import com.fenbevex.android.foodnetwork.util.playGif
import com.fenbevex.android.foodnetwork.util.setVisibility
import com.fenbevex.android.foodnetwork.views.SortOptionsView
import icepick.State
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_my_recipes.*
import nucleus.factory.RequiresPresenter

/**
 * The Nucleus annotation names the presenter type behind the presenter property used for loading,
 * sorting and paging.
 */
@RequiresPresenter(MyRecipesPresenter::class)
class MyRecipesFragment : PaginatingContentFragment<MyRecipesPresenter, RecipeCollectionPresentation, RecipeCollectionPresentation>(),
    SavesFragment.Searchable<RecipeCollectionPresentation>, SavesFragment.Sortable {

    companion object {
        /**
         * Bundle keys are derived from the simple class name, so SCROLL_STATE_KEY is
         * "MyRecipesFragment_SCROLL_STATE".
         */
        private val TAG = MyRecipesFragment::class.java.simpleName
        private val SCROLL_STATE_KEY = TAG + "_SCROLL_STATE"
        val RECIPE_LINK_KEY = TAG + "_RECIPE_LINK"
        val EMPTY_CONFIG_KEY = TAG + "_EMPTY_CONFIG"

        /**
         * onCreate reads both arguments with a non-null assertion, so instances must be built here
         * rather than with the bare constructor.
         */
        fun newInstance(recipesLink: String, config: EmptyConfig): MyRecipesFragment {
            val fragment = MyRecipesFragment()
            val bundle = Bundle()
            bundle.putString(RECIPE_LINK_KEY, recipesLink)
            bundle.putSerializable(EMPTY_CONFIG_KEY, config)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These lateinit helpers are read without checks, so any read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textUtils: TextUtils

    lateinit var columnCountUtils: ColumnCountUtils

    lateinit var viewUtils: ViewUtils

    lateinit var configPresentationProvider: ConfigPresentationProvider

    lateinit var webUtils: WebUtils

    /**
     * Assigned from the arguments in onCreate and read whenever the empty-state panel is filled.
     */
    lateinit var emptyConfig: EmptyConfig

    /**
     * JvmField exposes a plain field so Icepick can save and restore it. Its value decides whether
     * onFragmentCreated reloads by link or re-sorts chronologically.
     */
    @JvmField
    @State
    var sortState: SortOptionsView.Sort = SortOptionsView.Sort.LEXI

    private var recipesLink: String? = null
    /**
     * Holds the grid's saved hierarchy state from a previous instance until setupRecipes applies
     * it to the first adapter.
     */
    private var scrollState: SparseArray<Parcelable>? = null

    /**
     * An adapter must already be attached, because a null grid or adapter makes the non-null cast
     * throw.
     */
    override fun getAdapter(): PaginatingAdapter {
        val adapter = gridRecycler?.adapter
        return adapter as PaginatingAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558494, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        emptyConfig = arguments!!.getSerializable(EMPTY_CONFIG_KEY) as EmptyConfig
        // The saved Bundle wins over the arguments because onSaveInstanceState writes the current
        // link back under the same key.
        recipesLink = (savedInstanceState ?: arguments!!).getString(RECIPE_LINK_KEY)
        // Null on first creation, so no scroll position is restored then.
        scrollState = savedInstanceState?.getSparseParcelableArray(SCROLL_STATE_KEY)
        super.onCreate(savedInstanceState)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // A fresh snapshot is taken only while the grid exists, and it replaces any state not yet
        // applied.
        gridRecycler?.let { gridRecycler ->
            scrollState = SparseArray()
            gridRecycler.saveHierarchyState(scrollState!!)
            outState.putSparseParcelableArray(SCROLL_STATE_KEY, scrollState)
        }
        outState.putString(RECIPE_LINK_KEY, recipesLink)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs from onResume and on each matching tab emission, so one view may reload several times.
     * LEXI loads from the link, any other state asks for a chronological sort, and the sort view
     * is then synced to the chosen state.
     */
    override fun onFragmentCreated() {
        loaderView?.show()
        if (sortState == SortOptionsView.Sort.LEXI) {
            presenter.loadContent(recipesLink)
            sortState = SortOptionsView.Sort.LEXI
        } else {
            presenter.sort(Sort.CHRONO)
            sortState = SortOptionsView.Sort.CHRONO
        }
        sortOptions?.selected = sortState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the panel with default texts before any content arrives, so an empty list shows
        // the default messages.
        updateEmptyState(true)
        setupColumnCount()
        setupSortOptions()
        (parentFragment as SavesFragment).getTabPositionSubject()
                // The subscription ends at the first emission after this view is destroyed.
                .takeWhile { this@MyRecipesFragment.view === view }
                .filter { it == 0 }
                .subscribe {
                    // Reloads each time the parent reports tab position 0, in addition to the call
                    // from onResume.
                    onFragmentCreated()
                }
    }

    private fun setupSortOptions() {
        // Each handler clears the grid and shows the loader before asking the presenter, so the
        // old order is never shown under the loader. It then records the choice with the tab's
        // name.
        sortOptions.onClickListener = object : SortOptionsView.OnClickListener {
            override fun onSortLexiographicalClick() {
                loaderView?.show()
                gridRecycler.adapter?.clearItems()
                sortState = SortOptionsView.Sort.LEXI
                presenter.sort(Sort.LEXI)
                val tabName = getString(R.string.my_recipes_tab_name)
                SortOptionAnalyticsListener.AZ(tabName).track()
            }

            override fun onSortChronologicalClick() {
                loaderView?.show()
                gridRecycler.adapter?.clearItems()
                sortState = SortOptionsView.Sort.CHRONO
                presenter.sort(Sort.CHRONO)
                val tabName = getString(R.string.my_recipes_tab_name)
                SortOptionAnalyticsListener.CHRONO(tabName).track()
            }
        }
    }

    /**
     * The default case takes its title and message from remote config, with "" when they are
     * missing, and passes no search term. The search case uses EmptyConfig's search texts and
     * forwards the term to the search button.
     */
    private fun updateEmptyState(isDefault: Boolean, searchTerm: String?=null) {
        when (isDefault) {
            true -> {
                val header = configPresentationProvider.getSavesEmptyTexts()?.emptyRecipesTitle ?: ""
                val message = configPresentationProvider.getSavesEmptyTexts()?.emptyRecipes ?: ""
                showEmptyMessages(
                        header,
                        message,
                        emptyConfig.defaultSearchButtonText,
                        emptyConfig.defaultHomeButtonText,
                        null)
            }
            else -> showEmptyMessages(
                    emptyConfig.emptySearchHeaderText,
                    emptyConfig.emptySearchDescription,
                    emptyConfig.emptySearchHomeButtonText,
                    emptyConfig.defaultHomeButtonText,
                    searchTerm
            )
        }
        noRecipesAnimationImageView.playGif()
    }

    /**
     * The header is hidden only when null, while the other texts hide when null or blank. The
     * bottom button opens search and the top button goes home.
     */
    private fun showEmptyMessages(header: String?, subText: String?, bottomText: String?, topText: String?, searchTerm: String?=null) {
        noRecipesHeaderTv.text = header
        noRecipesHeaderTv.setVisibility(header != null)
        noRecipesSubTextTv.text = subText
        viewUtils.setViewShownOrInvisible(!subText.isNullOrBlank(), noRecipesSubTextTv, true)
        noRecipesBottomButton.setOnClickListener { _ ->
            openSearch(searchTerm)
        }
        noRecipesBottomButton.text = bottomText
        viewUtils.setViewShownOrInvisible(!bottomText.isNullOrBlank(), noRecipesBottomButton, true)

        noRecipesTopButton.text = topText
        noRecipesTopButton.setOnClickListener {
            goHome()
        }
        viewUtils.setViewShownOrInvisible(!topText.isNullOrBlank(), noRecipesTopButton, true)
    }

    override fun onResume() {
        super.onResume()

        onFragmentCreated()
    }

    /**
     * setupRecipes runs only for a non-null presentation. The panel is then reset to the default
     * texts and shown when the result is null or has no recipes.
     */
    override fun displayItem(presentation: RecipeCollectionPresentation?) {
        super.displayItem(presentation)
        presentation?.let {
            setupRecipes()
        }

        noRecipesLayout?.visibility = View.GONE
        updateEmptyState(true)
        val showNoRecipes = presentation == null || !presentation.hasRecipes()
        viewUtils.setViewShownOrInvisible(showNoRecipes, noRecipesLayout, true)
        loaderView?.hide()
    }

    override fun hideLoading() {
        viewUtils.setViewShownOrInvisible(true, noRecipesLayout, true)
    }

    private fun setupRecipes() {
        // Each call with recipes attaches a brand-new adapter, and without recipes no adapter is
        // built.
        val hasRecipes = mPresentation.hasRecipes()
        viewUtils.setViewShownOrInvisible(!hasRecipes, noRecipesLayout, true)
        hasRecipes.runIf {
            val adapter = RecipeCollectionAdapter(activity, mPresentation, false)
            // The adapter is always told more pages exist, and each position it reports asks the
            // fragment for the next page.
            adapter.setHasMorePages(true, object : PaginatingAdapter.PositionListener {
                override fun onPosition(position: Int) {
                    loadNextPage()
                }
            })
            adapter.setRecipeClickListener(object : RecipeCollectionAdapter.OnRecipeClickListener {
                override fun onClick(position: Int, item: RecipeCollectionItemPresentation) {
                    openRecipeDetail(position, item)
                }
            })
            adapter.setExternalRecipeClickListener(createExternalClickListener())
            gridRecycler?.setSupportAdapter(adapter, false)

            // Restored after the adapter is attached so saved positions map onto items.
            // scrollState is cleared once applied, so later adapters built here start fresh.
            scrollState?.let { scrollState ->
                gridRecycler?.restoreHierarchyState(scrollState)
            }
            scrollState = null
        }
    }

    /**
     * The listener does not consume menu clicks. After the superclass handling it opens the item's
     * link through webUtils.
     */
    private fun createExternalClickListener(): RecipeCollectionAdapter.OnExternalRecipeClickListener {
        return object : OpenExternalWebsiteClickListener() {
            override fun consumeMenuClick(): Boolean {
                return false
            }

            override fun onExternalRecipeClick(item : RecipeCollectionItemPresentation) {
                super.onExternalRecipeClick(item)
                webUtils.openLink(Uri.parse(item.link))
            }
        }
    }

    /**
     * The detail screen receives both the grid position and the item.
     */
    private fun openRecipeDetail(position: Int, item: RecipeCollectionItemPresentation) {
        startActivity(
                RecipeDetailActivity.newIntent(
                        activity,
                        RecipeDetailActivity.MyStuffBundle(
                                position,
                                item
                        )
                )
        )
    }

    private fun setupColumnCount() {
        // The column count is applied once per view creation.
        gridRecycler?.setColumnCount(columnCountUtils.getColumnCount())
    }

    /**
     * A null term becomes an empty query.
     */
    fun openSearch(searchTerm: String?) {
        startActivity(SearchActivity.createIntent(requireContext(), searchTerm.orEmpty()))
    }

    /**
     * The parent must be a SavesFragment, or the cast throws. Inside MainActivity it switches to
     * Explore's Top Picks tab. In any other host it finishes the activity with result code 1.
     */
    fun goHome() {
        (parentFragment as SavesFragment).closeSearch()
        if (activity is MainActivity) {
            (activity as? MainActivity)?.navigateTo(LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks))
        } else {
            activity?.setResult(1)
            activity?.finish()
        }
    }

    /**
     * The key depends on which list this fragment shows. A link equal to viewsLink uses
     * searchViews, and any other link, null included, uses searchRecipes.
     */
    override fun getSearchKey(): String {
        val recipeBox = configPresentationProvider.config.recipeBox
        return when (recipesLink) {
            recipeBox.viewsLink -> recipeBox.searchViews
            else -> recipeBox.searchRecipes
        }
    }

    /**
     * With hits, the items are replaced only if the adapter is an AdAdapter. Without hits, the
     * search texts are applied first and then partly overridden: each "''" in the message gets the
     * quoted term, so "No results for ''" with "soup" reads "No results for 'soup'". The home
     * button is hidden, and the description has {search_term} substituted and highlighted.
     */
    override fun updateContent(searchTerm: String, results: RecipeCollectionPresentation) {
        if (results.hasRecipes()) {
            noRecipesLayout.visibility = View.GONE
            (gridRecycler?.adapter as? AdAdapter)?.setItems(results.items)
        } else {
            updateEmptyState(false, searchTerm)
            noRecipesBottomButton.text = (configPresentationProvider.getSavesEmptyTexts()?.emptyRecipeSearchMessage ?: "")
                    .replace("''", "'$searchTerm'")
            noRecipesBottomButton.visibility = View.VISIBLE
            noRecipesTopButton.visibility = View.GONE
            noRecipesSubTextTv.text = textUtils.highlightText(emptyConfig.emptySearchDescription.replace("{search_term}", searchTerm), searchTerm)
            noRecipesLayout.visibility = View.VISIBLE
        }
    }

    override fun setupContent() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String? = null

    /**
     * This reads the sort view's selection, not sortState, and only the chronological choice
     * counts as ascending.
     */
    override fun isAscending(): Boolean {
        return sortOptions.selected == SortOptionsView.Sort.CHRONO
    }

    /**
     * Serializable so that newInstance can put it in the arguments Bundle. Only the public texts
     * are read in this fragment.
     */
    class EmptyConfig(private val defaultHeaderText: String?,
                      private val defaultDescriptionText: String, val defaultSearchButtonText: String,
                      val defaultHomeButtonText: String, val emptySearchHeaderText: String?, val emptySearchDescription: String,
                      private val emptySearchButtonText: String, val emptySearchHomeButtonText: String) : Serializable
}

/*
 * Builds the search landing screen as one vertical list of filter categories: a recent-searches
 * category first, only when it holds filters, then the categories from the
 * SearchFiltersPresentation passed in. newInstance stores that presentation in the arguments,
 * onCreate reads it back, and onCreateView builds the adapter from it. recentSearchesUtils must be
 * injected through registerEventBus before onCreateView runs, or the lateinit read throws. Taps on
 * a filter or a recent search update the shared search criteria interactor and then log an
 * analytics click.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteria
import com.fenbevex.android.foodnetwork.adapters.search.SearchLandingAdapter
import com.fenbevex.android.foodnetwork.fragments.search.SearchFragment
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.FilterAppliedOnClickListener
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.RecentSearchOnClickListener
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils
import com.fenbevex.android.foodnetwork.views.CategoriesDecorator
import com.fenbevex.android.foodnetwork.views.CategoryTagsView

import javax.inject.Inject

import nucleus.factory.RequiresPresenter

@ProvideEmptyConstructor
@RequiresPresenter(NewSearchLandingPresenter::class)
class NewSearchLandingFragment: SearchFragment<NewSearchLandingPresenter, ContentItem>() {

    /**
     * Filled only by registerEventBus through the activity's search component; if the provider or
     * its component is null it stays uninitialized.
     */
    @Inject
    lateinit var recentSearchesUtils: RecentSearchesUtils
    /**
     * Set once in onCreate from the arguments and read in onCreateView to add the remaining
     * categories.
     */
    private lateinit var searchFiltersPresentation: SearchFiltersPresentation

    companion object {

        private val TAG = NewSearchLandingFragment::class.java.simpleName
        /**
         * newInstance and onCreate both use this one key, so the value written is the value read
         * back.
         */
        private val searchFiltersKey = NewSearchLandingFragment::class.java.simpleName + " .KEY_SEARCH_FILTERS"

        fun getSearchFiltersKey(): String {
            return searchFiltersKey
        }

        /**
         * The presentation travels as a Serializable in the arguments Bundle, so the fragment must
         * be created here: without these arguments, onCreate fails on the non-null assertion.
         */
        fun newInstance(searchFiltersPresentation: SearchFiltersPresentation): NewSearchLandingFragment {
            val fragment = NewSearchLandingFragment()
            fragment.arguments = Bundle()
            fragment.arguments!!.putSerializable(getSearchFiltersKey(), searchFiltersPresentation)

            return fragment
        }
    }

    override fun getScreenName(): String {
        return "New Search Landing"
    }

    override fun setupContent() {}

    override fun onFragmentCreated() {}

    override fun onCriteriaChanged(searchCriteria: SearchCriteria?) {
    }

    /** Dependency Injection.  */
    override fun registerEventBus() {
        // When the provider or its component is null, injection is skipped without an error.
        val activity = getSearchComponentProvider()
        if (activity != null) {
            val component = activity.searchComponent
            component?.inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the value stored by newInstance under the same key.
        searchFiltersPresentation = arguments!!.getSerializable(searchFiltersKey) as SearchFiltersPresentation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_new_search_landing, container, false)

        val recyclerView: RecyclerView = rootView.findViewById(R.id.fragment_new_search_landing_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)

        // Insertion order is display order, so recent searches, added first, sit at the top.
        val filterArray = ArrayList<CategoryTagsView.CategoryWithTags>()

        // Gets category for Recent Searches
        val recentSearchCategory = recentSearchesUtils.createCategory(getString(R.string.filter_recent_search))

        // Check if recentSearchCategory contains any children filters
        runIf(recentSearchCategory.categoryFilters.isNotEmpty()) {
            //Add the recent search category to the top of the list
            filterArray.add(recentSearchCategory)
        }

        //Add the rest of the categories here
        filterArray.addAll(searchFiltersPresentation.filterCategories)

        // setupClickListeners attaches both listeners and hands back the same adapter instance.
        recyclerView.adapter = setupClickListeners(SearchLandingAdapter(rootView.context, filterArray))
        // A new decorator is built on each view creation; refreshItemDecoration removes it before
        // adding so one instance is never attached twice.
        recyclerView.refreshItemDecoration(CategoriesDecorator(recyclerView.context, R.dimen.categories_padding, R.dimen.categories_search_landing_page_spacing, R.color.charcoal))

        return rootView
    }

    /**
     * Sets up OnClick interface implementations for FilterAppliedOnClickListener
     * and RecentSearchOnClickListener
     */
    private fun setupClickListeners(adapter: SearchLandingAdapter): SearchLandingAdapter {

        // One object serves as the adapter's filter callback and as the analytics listener whose
        // onClick records the tap.
        adapter.filtersSelectionListener = object : FilterAppliedOnClickListener(), SearchLandingAdapter.OnFiltersSelectionListener {

            private var selectedFilterCategory: FilterPresentation? = null

            // Returns a new empty list on each call, so no filter is reported as preselected.
            override fun selectedFilters(): List<FilterPresentation> {
                return ArrayList()
            }

            // The filter goes into the shared criteria first and is then applied to this screen;
            // the analytics click is logged last.
            override fun onFiltersSelected(recentSearch: String, filterCategory: FilterPresentation) {
                selectedFilterCategory = filterCategory

                this@NewSearchLandingFragment.getSearchCriteriaInteractor().addFilter(filterCategory)
                this@NewSearchLandingFragment.applyFilter(filterCategory)

                this.onClick(null)
            }
        }

        adapter.recentSearchListener = object : RecentSearchOnClickListener(), SearchLandingAdapter.OnRecentSearchSelectionListener {
            // Shows the tapped text as a suggestion, stores it as the criteria's query, then logs
            // the click.
            override fun onRecentSearchSelected(string: String) {
                this@NewSearchLandingFragment.showDidYouMean(string)

                // Update query in Criteria
                this@NewSearchLandingFragment.getSearchCriteriaInteractor().setSearchQuery(string)

                //Set clicked on values in analytics
                this.onClick(null)
            }
        }
        return adapter
    }

    /**
     * Removing a decoration that is not attached has no effect, so this is safe on the first call.
     */
    private fun RecyclerView.refreshItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        removeItemDecoration(itemDecoration)
        addItemDecoration(itemDecoration)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

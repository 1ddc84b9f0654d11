/*
 * A screen titled from intent extras, with two tabs, recent and popular, each showing a
 * SearchResultsFragment for one link and the shared query. createIntent packs the title, link,
 * query and analytics page data. initViews reads them back, sets the title, builds the toolbar and
 * tabs, then passes any page data to the view model for tracking. Pressing the toolbar home arrow
 * sets an analytics result before going back.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchTabsPagerAdapter
import com.fenbevex.android.foodnetwork.fragments.search.SearchResultsFragment
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import java.util.Locale

class RecipeIndexActivity : ViewModelActivity<SearchViewModel2>(
    SearchViewModel2::class,
    R.layout.activity_recipe_index
) {

    /**
     * These getters read the intent again on each access. A missing string extra becomes "".
     */
    private val pageData: AnalyticsPageData?
        get() = intent.getParcelableExtra(EXTRA_PAGE_DATA)

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_SCREEN_TITLE) ?: ""

    private val searchLink: String
        get() = intent.getStringExtra(EXTRA_SEARCH_LINK) ?: ""

    private val searchQuery: String
        get() = intent.getStringExtra(EXTRA_SEARCH_QUERY) ?: ""

    override fun initViews(savedInstanceState: Bundle?) {
        this.findViewById<TextView>(R.id.tv_screen_title).text = screenTitle
        initBaseViews()
        setupActionBar()
        setupTabLayout()

        // Tracking is skipped when the page-data extra is absent.
        pageData?.let(viewModel::trackPage)
    }

    /**
     * Puts the view model's analytics under "analytics_link_data" with RESULT_OK. It must run
     * before onBackPressed so the caller receives it.
     */
    private fun returnAnalyticsResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("analytics_link_data", viewModel.getAnalytics())
        this.setResult(RESULT_OK, resultIntent)
    }

    private fun setupActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.nav_bar_toolbar)
        setupActionBarWith(toolbar) {
            setBackArrowNoBg()
            hideHomeAsUp()
        }
    }

    private fun setupTabLayout() {
        val query = searchQuery
        val recentlyLink = searchLink
        // The popular link comes from a text substitution: "a/recent-recipes/b" becomes
        // "a/popular-recipes/b". If the substring is missing, both tabs use the same link.
        val popularLink = recentlyLink.replace("recent-recipes", "popular-recipes")

        val recentTabTitle = getString(R.string.sort_tab_recent_title)
        val popularTabTitle = getString(R.string.sort_tab_popular_title)
        // Each tab gets a lambda rather than a fragment, so the adapter decides when to build it.
        // The recent tab comes first.
        val tabItems = listOf(
            SearchTabsPagerAdapter.SearchTabItem(
                recentTabTitle,
                { SearchResultsFragment.newInstance(recentlyLink, query) }
            ),
            SearchTabsPagerAdapter.SearchTabItem(
                popularTabTitle,
                { SearchResultsFragment.newInstance(popularLink, query) }
            )
        )

        val pager = findViewById<ViewPager>(R.id.index_view_pager)
        pager.adapter = SearchTabsPagerAdapter(supportFragmentManager, tabItems)
        // Links the tab strip to the pager so that tab selection and swiping stay in step.
        findViewById<TabLayout>(R.id.index_tabs).setupWithViewPager(pager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item returns the analytics result; every other item goes to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            returnAnalyticsResult()
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The view model is used directly in initViews and the other methods, so nothing is bound
     * here.
     */
    override fun bindViewModel(viewModel: SearchViewModel2) {}

    companion object {
        private const val EXTRA_PAGE_DATA = "EXTRA_PAGE_DATA"

        private const val EXTRA_SCREEN_TITLE = "EXTRA_SCREEN_TITLE"

        private const val EXTRA_SEARCH_LINK = "EXTRA_SEARCH_LINK"

        private const val EXTRA_SEARCH_QUERY = "EXTRA_SEARCH_QUERY"

        fun createIntent(
            context: Context,
            title: String,
            link: String,
            query: String,
            siteSection: String,
            pageContent: String
        ): Intent {
            // The last page-data field is lowercased with Locale.US. For example, pageContent
            // "Main" and title "Pasta" give "fnk:index:main:pasta".
            val pageData = AnalyticsPageData(siteSection, "indexName", "index", "fnk:index:$pageContent:$title".lowercase(Locale.US))
            return Intent(context, RecipeIndexActivity::class.java).apply {
                putExtra(EXTRA_SCREEN_TITLE, title)
                putExtra(EXTRA_SEARCH_LINK, link)
                putExtra(EXTRA_SEARCH_QUERY, query)
                putExtra(EXTRA_PAGE_DATA, pageData)
            }
        }
    }
}

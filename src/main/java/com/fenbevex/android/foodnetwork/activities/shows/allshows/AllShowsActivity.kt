/*
 * Shows a collection of shows as a grid with an A–Z letter bar beside it, and records analytics
 * for page loads, letter taps and navigation. On create it records a page load, using the link
 * data from the launching intent, then sets up the toolbar and the grid. bindViewModel then starts
 * the load from the collection URL extra and observes loading state, items and scroll requests. A
 * letter tap goes to the view model, which emits a position back through the scroll LiveData and
 * drives a smooth scroll. Opening a show and returning from it each carry analytics link data
 * between the two screens.
 */
package com.fenbevex.android.foodnetwork.activities.shows.allshows

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailsActivity
import com.fenbevex.android.foodnetwork.adapters.shows.allshows.AllShowsAdapter
import com.fenbevex.android.foodnetwork.adapters.shows.allshows.AllShowsAdapterItem
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowSelectionListener
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import com.fenbevex.android.foodnetwork.views.shows.AZNavigationView
import kotlinx.android.synthetic.main.activity_shows_collection.*
import org.koin.android.ext.android.inject

internal class AllShowsActivity :
    ViewModelActivity<AllShowsViewModel>(
        AllShowsViewModel::class,
        R.layout.activity_shows_collection
    ),
    ShowSelectionListener {

    companion object {
        private const val RESULT_ALL_SHOWS_ANALYTICS_DATA = "all_shows_analytic_data"
        /**
         * Request code for the show-details screen; onActivityResult only reacts to results
         * returned under this code.
         */
        private const val RC_ALL_SHOWS = 901
    }

    private val systemUtils: SystemUtils by inject()

    private val imageUtils: ImageUtils by inject()
    private val analyticsManager: AnalyticsRepository by inject()

    /**
     * The tap is tracked before the scroll is requested; a letter with no index entry is still
     * tracked but produces no scroll.
     */
    private val letterSelectedListener = object : AZNavigationView.OnLetterSelectedListener {
        override fun onLetterSelected(letter: Char) {
            viewModel.trackLetterTap(letter.toString())
            viewModel.scrollToLetter(letter)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initBaseViews()

        // Falls back to the repository's default link data when the launching intent carries none.
        val fromData = intent.getParcelableExtra<AnalyticsLinkData>(
            "analytics_link_data"
        ) ?: analyticsManager.defaultLinkData()
        viewModel.trackPageLoad(fromData)

        setUpActionBar()
        setUpRecyclerView()
    }

    private fun setUpActionBar() {
        setupActionBarWith(this, toolbar) {
            this.setBackArrowNoBg()
        }
    }

    private fun setUpRecyclerView() {
        // Column count: 6 on a portrait tablet, 8 on a landscape tablet, 3 on any phone.
        val spanCount = if (systemUtils.isTablet()) {
            if (systemUtils.isPortrait()) 6 else 8
        } else {
            3
        }

        val gridLayoutManager = GridLayoutManager(this, spanCount)
        // Items of view type 0 span the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The adapter is read on each layout pass because updateShows replaces it. With 3
            // columns, a type-0 item takes all 3 cells, so the next item starts a new row. With no
            // adapter set, the view type is null, so every position gets span 1.
            override fun getSpanSize(position: Int): Int =
                if (recyclerView.adapter?.getItemViewType(position) == 0) {
                    spanCount
                } else {
                    1
                }
        }

        recyclerView.layoutManager = gridLayoutManager
        azNavigation.setOnLetterSelectedListener(letterSelectedListener)
    }

    override fun bindViewModel(viewModel: AllShowsViewModel) {
        // Without this extra no request is made, so loading state, items and scroll positions
        // never emit.
        intent.getStringExtra("EXTRA_SHOWS_COLLECTION_URL")?.let {
            viewModel.loadShows(it)
        }

        viewModel.getLoadingState().observe(this) { updateLoadingState(it) }
        viewModel.getShows().observe(this) { updateShows(it) }
        viewModel.getScrollPosition().observe(this) {
            scrollToPosition(it)
        }
    }

    /**
     * The loading view and the list are never visible at the same time.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        loadingView.setVisible(isLoading)
        recyclerView.setVisible(!isLoading)
    }

    /**
     * Each emitted list builds a new adapter, with this activity as the click listener, rather
     * than updating the old one.
     */
    private fun updateShows(shows: List<AllShowsAdapterItem>) {
        val onRowClickListener = this

        recyclerView.adapter = AllShowsAdapter(shows, onRowClickListener, imageUtils)
    }

    private fun scrollToPosition(position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(this) {
                // Snap the target item to the start
                override fun getVerticalSnapPreference(): Int = -1
            }
        smoothScroller.targetPosition = position
        // With no layout manager attached, the scroll request is dropped.
        recyclerView.layoutManager?.apply {
            this.startSmoothScroll(smoothScroller)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // The details screen may return attribution data under the key this screen also uses
            // for its own result; when it is absent, the default link data is tracked.
            RC_ALL_SHOWS -> {
                val showsAttributionData: AnalyticsLinkData? =
                    data?.extras?.getParcelable(RESULT_ALL_SHOWS_ANALYTICS_DATA)
                val analyticsLinkData = showsAttributionData ?: analyticsManager.defaultLinkData()
                viewModel.trackPageLoad(analyticsLinkData)
            }
        }
    }

    /**
     * setResult has to run before super.onBackPressed, which finishes the activity, or the
     * close-event link data would not reach the caller.
     */
    override fun onBackPressed() {
        val linkData =
            viewModel.buildCloseEvent()
        val returnIntent = Intent()
        returnIntent.putExtra(RESULT_ALL_SHOWS_ANALYTICS_DATA, linkData)
        setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow goes through onBackPressed, so it returns the same
            // close-event result as the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Opens the details screen for the given href, passing the show-card event along with it.
     * RC_ALL_SHOWS routes the returned attribution back into onActivityResult.
     */
    override fun onSelected(href: String) {
        val analyticEvent =
            viewModel.buildShowCardEvent()

        startActivityForResult(
            ShowDetailsActivity.newIntent(this, href, analyticEvent),
            RC_ALL_SHOWS
        )
    }
}

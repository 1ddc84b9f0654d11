/*
 * Shows a horizontally paged list of instructors taken from the launching intent, starting at a
 * given page, and reports page views, swipe direction, exits and instructor taps to
 * InstructorsViewModel. createIntent writes the list, start position, optional link data and a
 * recipe-detail flag, which the lazy properties read on first use. initViews builds the pager and
 * buttons; once the pager is laid out it moves to the start position, so the page-change listener
 * records the initial view. Tapping an instructor opens SearchActivity with the instructor's name
 * as the query.
 */
package com.fenbevex.android.foodnetwork.activities.instructors

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity
import com.fenbevex.android.foodnetwork.adapters.classes.instructors.InstructorPagerAdapter
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.CloseClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorClickListener
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_instructors.*
import org.koin.android.ext.android.inject

class InstructorsActivity: ViewModelActivity<InstructorsViewModel>(InstructorsViewModel::class, R.layout.activity_instructors) {

    /**
     * Needs the extra written by createIntent: the cast has no null case, so first access in
     * setUpPager throws without it.
     */
    private val instructors by lazy { intent.getSerializableExtra(EXTRA_INSTRUCTOR_LIST) as List<Instructor> }
    /**
     * Defaults to page 0 when the extra is absent.
     */
    private val startPosition by lazy { intent.getIntExtra(EXTRA_CHEF_POSITION, 0) }
    /**
     * Null when the caller passed no link data; it is used only for the initial-view event.
     */
    private val linkData: AnalyticsLinkData? by lazy { intent.getParcelableExtra<AnalyticsLinkData>(EXTRA_LINK_DATA) }

    private val glide: RequestManager by inject()

    /**
     * Logs the tap before starting the search; this activity is not finished, so returning from
     * search shows the pager again.
     */
    private val itemClickListener = object : InstructorClickListener {
        override fun onInstructorClicked(item: Instructor) {
            viewModel.trackItemClick(item)
            searchForInstructor(item.name)
        }
    }

    /**
     * The adapter's close action logs an exit for the page on screen, if any, before finishing,
     * while closeButton finishes without tracking.
     */
    private val doneListener = object : CloseClickListener {
        override fun onCloseClicked() {
            instructors.getOrNull(instructorsPager.currentItem)?.let { viewModel.trackExit(it) }
            finish()
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        // -1 means no page has been reported yet, which makes the next selection count as the
        // initial view.
        private var lastPosition = -1

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Selecting the page already reported logs nothing, but lastPosition still moves to
            // any position, even one outside the list.
            if (position != lastPosition) {
                instructors.getOrNull(position)?.let { talent ->
                    val previous = lastPosition
                    viewModel.trackChefPageVisit(talent)
                    // Example: starting at page 2 gives previous -1, an initial view; a swipe to 3
                    // is forward; a jump from 3 to 1 is backward. Every case also logs a page
                    // visit.
                    when {
                        previous == -1 -> viewModel.trackInitialView(talent, linkData)
                        position > previous -> viewModel.trackPageForward(talent)
                        position < previous -> viewModel.trackPageBackward(talent)
                    }
                }
            }
            lastPosition = position
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The portrait lock is skipped only on API level 26; every other level keeps the pager in
        // portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            lockScreenOrientation()
        }
        setUpPager()
        closeButton.setOnClickListener { onCloseClick(it) }
        backButton.setOnClickListener { onBackClick(it) }
    }

    override fun bindViewModel(viewModel: InstructorsViewModel) {
    }

    private fun setUpPager() {
        // Side padding with clipToPadding off lets neighbouring pages show at the edges, and
        // pageMargin sets the gap between pages.
        val padding = resources.getDimensionPixelOffset(R.dimen.margin_normal_x2)
        val pageMargin = resources.getDimensionPixelOffset(R.dimen.margin_normal)
        val pagerAdapter = InstructorPagerAdapter(instructors, glide, itemClickListener, doneListener)

        instructorsPager.setPadding(padding, 0, padding, 0)
        instructorsPager.clipToPadding = false
        instructorsPager.pageMargin = pageMargin
        instructorsPager.adapter = pagerAdapter
        // Posted so it runs after layout, and after the listener on the next line is registered,
        // so the jump to the start page reaches that listener.
        instructorsPager.post { instructorsPager?.scrollToStartPosition() }
        instructorsPager.addOnPageChangeListener(pageChangeListener)
    }

    /** Keeps the pager in portrait. */
    private fun lockScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun ViewPager.scrollToStartPosition() {
        // ViewPager does not call onPageSelected when the item is already current, as with a start
        // position of 0, so the listener is called directly to log the initial view.
        if (currentItem == startPosition) {
            pageChangeListener.onPageSelected(startPosition)
        } else {
            setCurrentItem(startPosition, false)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onBackPressed() {
        // Back from any later page returns to page 0 instead of leaving, which the listener logs
        // as a backward page; only from page 0 does back close the screen.
        if (instructorsPager.currentItem > 0) {
            instructorsPager.currentItem = 0
        } else {
            super.onBackPressed()
        }
    }

    private fun searchForInstructor(name: String) {
        this.startSearch(name)
    }

    /**
     * Forwards the recipe-detail flag from this activity's intent and takes link data from the
     * view model's base context, not from the linkData extra.
     */
    private fun Activity.startSearch(query: String) = this.startActivity(
        SearchActivity.createIntent(
            context = this,
            query = query,
            analyticsLinkData = viewModel.getAnalyticsData(),
            isRecipeDetail = intent.getBooleanExtra(EXTRA_RECIPE_DETAIL_FLAG, false)
        )
    )

    companion object InstructorsActivityIntents {
        private const val EXTRA_INSTRUCTOR_LIST = "extra_instructor_list"
        private const val EXTRA_CHEF_POSITION = "extra_instructor_position"
        private const val EXTRA_LINK_DATA = "extra_link_data"
        private const val EXTRA_RECIPE_DETAIL_FLAG = "EXTRA_RECIPE_DETAIL_FLAG"

        // Callers open this screen through this intent, whose extras the lazy properties read.
        fun createIntent(
            context: Context,
            instructors: List<Instructor>,
            position: Int,
            linkData: AnalyticsLinkData? = null,
            isRecipeFlag: Boolean = false
        ) = Intent(context, InstructorsActivity::class.java).apply {
            putExtra(EXTRA_CHEF_POSITION, position)
            // A list whose class is not Serializable fails this cast before the extra is written.
            putExtra(EXTRA_INSTRUCTOR_LIST, instructors as Serializable)
            putExtra(EXTRA_LINK_DATA, linkData)
            putExtra(EXTRA_RECIPE_DETAIL_FLAG, isRecipeFlag)
        }
    }
}

/*
 * Shows the skill index screen: a heading, a title and a list of skills loaded through
 * SkillIndexViewModel, where tapping a skill opens its detail page and reports the tap. initViews
 * sets up the RecyclerView and the back button; the RecyclerView is a grid on tablets and a
 * vertical list on phones. bindViewModel starts the load and observes the loading and data
 * LiveData, switching between the loading indicator and the list and passing non-empty item lists
 * to SkillIndexAdapter. The navigator is taken from the host in onAttach and dropped in onDestroy.
 */
package com.fenbevex.android.foodnetwork.fragments.skillindex

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.skill.SkillIndexData
import com.veltavo.fnplus.shared.network.dto.skill.SkillItem
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.adapters.filter.helpers.BottomMarginDecorator
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

/**
 * Skills Index Fragment
 */
class SkillIndexLandingPageFragment :
    ViewModelFragment<SkillIndexViewModel>(
        SkillIndexViewModel::class,
        R.layout.fragment_skills_index_screen
    ) {

    private val imageUtils: ImageUtils by inject()
    private val systemUtils: SystemUtils by inject()
    /**
     * Holds a value only between onAttach and onDestroy; it is null outside that window.
     */
    private var navigator: LandingNavigator? = null

    /**
     * skill click listener to navigate to details screen
     */
    private val onItemClick: (SkillItem) -> Unit = { skill ->
        navigator?.navigateTo(
            LandingDestination.SKillDetailPage(
                fromSkillItem(skill),
                true
            )
        )
        viewModel.trackSkillClick(skill.title)
    }

    /**
     * Built once per fragment instance, so the same adapter and its items are reused whenever the
     * view is set up again.
     */
    private val adapter = SkillIndexAdapter(onItemClick, imageUtils, systemUtils)

    override fun initViews(savedInstanceState: Bundle?) {

        /**
         * Item spacing for RecyclerView.
         */
        val bottomMarginDecorator =
            BottomMarginDecorator(resources.getDimensionPixelOffset(R.dimen.space_16))

        /**
         * layout manager for RecyclerView depends on whether user is using a tablet or a phone
         * and in case of tablet, number of columns depends on portrait or landscape mode.
         */
        val layoutManager = when {
            systemUtils.isTablet() -> {
                // Tablet grid width is 3 columns in landscape and 2 in portrait.
                val spanCount: Int = when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> 3
                    Configuration.ORIENTATION_PORTRAIT -> 2
                    else -> 0
                }
                GridLayoutManager(context, spanCount)
            }

            else -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.rvSkillsIndex).apply {
            addItemDecoration(bottomMarginDecorator)
            disableChangeAnimations()
            // Tells the RecyclerView that its own bounds don't depend on the adapter's contents,
            // so item changes don't resize the list.
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = this@SkillIndexLandingPageFragment.adapter
        }

        // backButton (ImageButton)
        requireView().findViewById<ImageButton>(R.id.backButton).setOnClickListener { onBackClicked(it) }
    }

    /**
     * on back button click
     */
    private fun onBackClicked(view: View) {
        // Hands off to the activity's back handling; if the fragment has no activity, nothing
        // happens.
        activity?.onBackPressed()
    }

    override fun bindViewModel(viewModel: SkillIndexViewModel) {
        // The load is requested each time the view model is bound. The observers are attached
        // afterwards, but LiveData still hands the latest value to an observer once it becomes
        // active.
        viewModel.loadSkillIndex()

        observeErrorMessage(viewModel)

        // The fragment itself is the lifecycle owner for these observers.
        viewModel.loading.observe(this) { applyLoadingState(it) }
        viewModel.skillIndexData.observe(this) { renderIndexData(it) }
    }

    private fun applyLoadingState(loading: Boolean) {
        // Tablets use a LoadingView and phones use a shimmer placeholder. In both cases, finishing
        // loading hides the indicator and shows the list; loading true never hides the list here.
        if (systemUtils.isTablet()) {
            if (loading) {
                requireView().findViewById<LoadingView>(R.id.loadingView).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rvSkillsIndex).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).run {
                when (loading) {
                    true -> {
                        startShimmer()
                        visibility = View.VISIBLE
                    }

                    false -> {
                        stopShimmer()
                        visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvSkillsIndex).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * render data on views
     */
    private fun renderIndexData(data: SkillIndexData?) {
        // Null data changes nothing; when data is present, the heading and title are always set.
        data?.let {
            requireView().findViewById<AppCompatTextView>(R.id.tvSkillsIndexHeading).text = it.heading
            requireView().findViewById<AppCompatTextView>(R.id.tvSkillsIndexTitle).text = it.title
        }

        // A missing or empty items list leaves the adapter's current items in place. The
        // orientation comes from the current view and is null when no view exists.
        data?.items?.takeIf { it.isNotEmpty() }?.let { adapter.setItems(it, view?.resources?.configuration?.orientation) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved again each time the fragment attaches to a host.
        navigator = asLandingNavigator()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the navigator reference along with the fragment.
        navigator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The class's simple name, returned by getTag as the fragment tag.
         */
        val TAG = SkillIndexLandingPageFragment::class.java.simpleName
        /**
         * Get the tag for this fragment
         */
        fun getTag(): String {
            return TAG
        }

        /**
         * Stores the title and page URL in the arguments bundle under "arg_title" and
         * "arg_page_url", which the system keeps when it recreates the fragment.
         */
        fun newInstance(title: String, pageUrl: String): Fragment {
            val skillIndexLandingPageFragment = SkillIndexLandingPageFragment()
            val args = Bundle()
            args.putString("arg_title", title)
            args.putString("arg_page_url", pageUrl)
            skillIndexLandingPageFragment.arguments = args
            return skillIndexLandingPageFragment
        }
    }
}

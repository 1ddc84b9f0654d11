/*
 * Shows the Explore screen: a toolbar with a profile picture, and a tab layout mirrored onto a
 * non-swipeable ViewPager2 backed by ExploreTabAdapter. initViews builds the toolbar and tabs. A
 * TabLayout listener then sends each tab change to ExploreViewModel analytics and to the adapter's
 * selectTab. The companion object converts between page indices and
 * LandingDestination.Explore.TabPosition, and newInstance stores the start index in the arguments.
 * Theming calls from ExploreThemeable recolour the toolbar and tab layout.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LandingPage.PageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.fragments.home.profile.UserProfileImageView
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.ExploreCustomTabLayout
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Explore tab fragment.
 *
 * Hosts the explore tabs in a view pager driven by a tab layout.
 *
 */
class ExploreTabFragment :
    ViewModelFragment<ExploreViewModel>(ExploreViewModel::class, R.layout.fragment_explore_root),
    MainActivity.ScreenNameProvider, ExploreThemeable {

    private val networkClient: DeviceSessionProvider by inject()
    private val sessionUtils: SessionUtils by inject()
    private val glideManager: RequestManager by inject()

    /**
     * One instance is kept so onDestroyView can remove the same listener that setupTabs added.
     */
    private val tabSelectionListener = TabSelectionListener()
    /**
     * Set in onAttach, which throws if the host activity is not a LandingNavigator.
     */
    private var landingNavigator: LandingNavigator? = null
    /**
     * Assigned in setupTabs. getScreenName reads it, so calling that before initViews would throw.
     */
    private lateinit var tabAdapter: ExploreTabAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupTabs()
    }

    /**
     * Relies on onTabUnselected for the old tab running before onTabSelected for the new one. The
     * old tab's page name is then ready to report the transition.
     */
    private inner class TabSelectionListener : TabLayout.OnTabSelectedListener {

        /**
         * Stays null until some tab has been unselected, so the first selection is neither tracked
         * nor forwarded. setupTabs calls selectTab directly to cover that case.
         */
        private var previousPageName: String? = null

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab counts as position 0.
            val position = tab?.position ?: 0
            val tabPosition = getTabPosition(position)

            // Example: moving from Recipes (1) to Shop (3) tracks a selection from the Recipes
            // page name to TabPosition.Shop. It then tracks a Shop page view and notifies the page
            // at index 3.
            previousPageName?.let { previous ->
                viewModel.trackTabSelection(previous, tabPosition)
                viewModel.trackPageView(getPageNameForPosition(position))
                tabAdapter.selectTab(position)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            previousPageName = getPageNameForPosition(tab?.position ?: 0)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * requireArguments throws if no arguments were set. newInstance always sets them.
     */
    private fun getStartTabPosition(): Int = requireArguments().getInt(ARGS_TAB_POSITION, 0)

    /**
     * Null for unknown positions. trackPageView then records nothing.
     */
    private fun getPageNameForPosition(position: Int): String? = when (position) {
        0 -> PageData.TopPicks.PageName.value
        1 -> PageData.Recipes.PageName.value
        2 -> PageData.OnTV.PageName.value
        3 -> PageData.Shop.PageName.value
        4 -> PageData.HowTo.PageName.value
        5 -> PageData.Classes.PageName.value
        else -> null
    }

    fun getCurrentTabPosition(): LandingDestination.Explore.TabPosition {
        // Reads the pager's current page rather than the tab layout, then maps it with
        // getTabPosition.
        val position = requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem
        return getTabPosition(position)
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.exploreToolbar)

        toolbar.findViewById<UserProfileImageView>(R.id.user_pic)
            .apply {
                bind(networkClient, sessionUtils, glideManager)
                setOnClickListener {
                    onToolbarProfileClick(it)
                }
            }

        (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS

        // The title stays unset if the fragment is detached, because context is then null.
        toolbar.findViewById<AppCompatTextView>(R.id.toolbar_title).text = context?.getString(R.string.nav_explore)
    }

    private fun onToolbarProfileClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The clicked view is not used. The click always asks the host navigator to go up.
        landingNavigator?.navigateUp()
    }

    private fun setupTabs() {

        // The adapter is scoped to this fragment, so its pages are child fragments here.
        tabAdapter = ExploreTabAdapter(requireContext(), this)

        val tabLayout = requireView().findViewById<ExploreCustomTabLayout>(R.id.parentTabLayout)
            .apply {
                // The listener is added before the mediator attaches, so the initial tab setup can
                // reach it. Until a tab is unselected, it only records names.
                addOnTabSelectedListener(tabSelectionListener)
            }

        val viewPagerC2 = requireView().findViewById<ViewPager2>(R.id.viewpager)
            .apply {
                // Swiping is disabled. Pages change only through the tab layout or navigateToTab.
                isUserInputEnabled = false
                adapter = tabAdapter
            }

        // The mediator keeps tabs and pages in step and labels each tab through configureTab.
        TabLayoutMediator(tabLayout, viewPagerC2) { tab, position ->
            configureTab(tab, position)
        }.attach()

        val startPosition = getStartTabPosition()

        // Position 0 is already the pager's current item, so only a later start tab needs
        // setCurrentItem. Both branches call selectTab, because the listener skips the first
        // selection.
        if (startPosition > 0) {
            viewPagerC2.setCurrentItem(startPosition, false)
            tabAdapter.selectTab(startPosition)
        } else {
            tabAdapter.selectTab(0)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Looks up the tab layout each time. requireView throws if the view is gone.
        requireView().findViewById<ExploreCustomTabLayout>(R.id.parentTabLayout).setTabText(tab, position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        landingNavigator = (context as? LandingNavigator)
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun bindViewModel(viewModel: ExploreViewModel) {
    }

    override fun onDestroyView() {
        // The view is still present here because super.onDestroyView has not run yet.
        requireView().findViewById<ExploreCustomTabLayout>(R.id.parentTabLayout).removeOnTabSelectedListener(tabSelectionListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val currentPosition = requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem
        // Records a page view for the visible tab on every resume, not only when tabs change.
        viewModel.trackPageView(getPageNameForPosition(currentPosition))
    }

    fun navigateToTab(tab: LandingDestination.Explore.TabPosition) {
        Timber.d("Navigating to tab: $tab")
        // Unknown TabPosition values go to index 0, for example Shows.
        val position = getTabIndex(tab)

        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager)
        // No animation. selectTab then notifies the target page, or remembers the position if that
        // page is not yet created.
        viewPager.setCurrentItem(position, false)
        tabAdapter.selectTab(position)
    }

    override fun reset() {
        val tabLayout = requireView().findViewById<ExploreCustomTabLayout>(R.id.parentTabLayout)

        // Restores the default white toolbar and tab bar, black title, and the unselected and
        // black tab text colours.
        tabLayout.setBackgroundColor(resources.getColor(R.color.white))

        requireView().findViewById<Toolbar>(R.id.exploreToolbar).setBackgroundColor(resources.getColor(R.color.white))

        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title).setTextColor(
            resources.getColor(R.color.black),
        )

        tabLayout.setTabTextColors(
            resources.getColor(R.color.tab_unselected_color),
            resources.getColor(R.color.black),
        )
    }

    override fun applyBackgroundColor(color: Int?) {
        // A null colour leaves the current styling unchanged.
        color?.let {
            val tabLayout = requireView().findViewById<ExploreCustomTabLayout>(R.id.parentTabLayout)

            tabLayout.setBackgroundColor(it)

            requireView().findViewById<Toolbar>(R.id.exploreToolbar).setBackgroundColor(it)

            requireView().findViewById<AppCompatTextView>(R.id.toolbar_title).setTextColor(
                resources.getColor(R.color.white),
            )

            // Selected and unselected tabs both turn white, so the two states look the same on a
            // custom background.
            tabLayout.setTabTextColors(
                resources.getColor(R.color.white),
                resources.getColor(R.color.white),
            )
        }
    }

    /**
     * Null when the visible page is not yet created or does not implement TabFragmentCallbacks.
     */
    override fun getScreenName(): AnalyticsPageData? =
        tabAdapter.getTabAnalytics(requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem)

    companion object {
        val TAG: String = ExploreTabFragment::class.java.simpleName

        private const val ARGS_TAB_POSITION = "ARGS_TAB_POSITION"

        // Any index outside 0..5 falls back to TopPicks.
        fun getTabPosition(position: Int): LandingDestination.Explore.TabPosition = when (position) {
            0 -> LandingDestination.Explore.TabPosition.TopPicks
            1 -> LandingDestination.Explore.TabPosition.Recipes
            2 -> LandingDestination.Explore.TabPosition.OnTv
            3 -> LandingDestination.Explore.TabPosition.Shop
            4 -> LandingDestination.Explore.TabPosition.HowTos
            5 -> LandingDestination.Explore.TabPosition.Classes
            else -> LandingDestination.Explore.TabPosition.TopPicks
        }

        // Inverse of getTabPosition for the six tab values. Any other value, such as Shows, maps
        // to 0.
        fun getTabIndex(tabPosition: LandingDestination.Explore.TabPosition): Int = when (tabPosition) {
            LandingDestination.Explore.TabPosition.TopPicks -> 0
            LandingDestination.Explore.TabPosition.Recipes -> 1
            LandingDestination.Explore.TabPosition.OnTv -> 2
            LandingDestination.Explore.TabPosition.Shop -> 3
            LandingDestination.Explore.TabPosition.HowTos -> 4
            LandingDestination.Explore.TabPosition.Classes -> 5
            else -> 0
        }

        // The TabPosition is stored as an index, which getStartTabPosition reads in setupTabs.
        fun newInstance(tabPosition: LandingDestination.Explore.TabPosition): Fragment = ExploreTabFragment().apply {
            val position = getTabIndex(tabPosition)
            arguments = Bundle().apply {
                putInt(ARGS_TAB_POSITION, position)
            }
        }
    }
}

/*
 * Hosts a two-page meal-plan pager (browse, then my plan) with a tab strip, and turns view-model
 * events into tab switches, navigation to curated or filtered plans, or an onboarding dialog.
 * initViews builds the pager and binds the toolbar. selectTabAt is the one path for tab changes
 * made in code: it refreshes the my-plan page, tells the view model, then moves the tab and the
 * pager. Pager positions map 0 to browse and 1 to my plan in both directions. On resume, a guest
 * whose my-plan page is an AbTestFragment gets the pages and toolbar rebuilt.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingDestination.MealPlanning.TabPosition
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.activities.mealplan.browse.BrowseMealPlansFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.MyMealPlanFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.ToolbarProvider
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB.AbTestFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.onboarding.MealPlanOnBoardingFragment
import com.fenbevex.android.foodnetwork.fragments.home.profile.UserProfileImageView
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

class MealPlanControllerFragment : ViewModelFragment<MealPlanViewModel>(
    MealPlanViewModel::class,
    R.layout.meal_plan_fragment,
    FragmentViewModelOwner.SELF
), MyMealPlanFragment.Listener, ToolbarProvider, MainActivity.ScreenNameProvider {

    /**
     * Injected through Koin; used to bind the profile image and for the isGuest checks in
     * refreshMyPlanState.
     */
    private val networkClient: DeviceSessionProvider by inject()
    private val sessionUtils: SessionUtils by inject()
    private val glideManager: RequestManager by inject()

    /**
     * Set in onAttach; while it is null, the profile click and navigateTo do nothing.
     */
    private var navigator: LandingNavigator? = null
    private lateinit var browseFragment: BrowseMealPlansFragment
    /**
     * Typed as Fragment so refreshMyPlanState can branch on whether the page is a
     * MyMealPlanFragment or an AbTestFragment.
     */
    private lateinit var myMealPlanFragment: Fragment
    private lateinit var adapter: MealPlanPagerAdapter

    /**
     * Reports page changes made by the user to the view model; selectTabAt removes it while moving
     * the pager so its own moves do not call selectTab.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectTab(position.tabForPosition())
        }
    }

    /**
     * Every observer is bound to the view lifecycle; showOnBoardingIfNeeded runs last, after the
     * onboarding observer is registered, so an event it raises has a receiver.
     */
    override fun observeViewModel(viewModel: MealPlanViewModel) {
        viewModel.browseEvents.observe(viewLifecycleOwner) { selectTabAt(0) }
        viewModel.myMealPlanEvents.observe(viewLifecycleOwner) { selectTabAt(1) }
        viewModel.titleEvents.observe(viewLifecycleOwner) {
            navigateTo(
                LandingDestination.CuratedMealPlan(
                    it,
                    LandingDestination.CuratedMealPlan.FromScreen.Browse
                )
            )
        }
        viewModel.filteredMealPlanEvents.observe(viewLifecycleOwner) {
            navigateTo(
                LandingDestination.FilteredMealPlan(
                    it.searchUrl,
                    it.query,
                    it.stickyFilters,
                    it.appliedFilters,
                    it.topicName,
                    LandingDestination.FilteredMealPlan.FromScreen.Browse
                )
            )
        }
        viewModel.onBoardingEvents.observe(viewLifecycleOwner) {
            showOnboarding()
        }
        viewModel.showOnBoardingIfNeeded()
    }

    override fun getToolbar(): Toolbar = requireView().findViewById(R.id.landingToolbar)

    /**
     * Only position 1 maps to MY_MEAL_PLAN; 0 or any other value, for example 5, gives BROWSE.
     */
    fun Int.tabForPosition() = when (this) {
        1 -> MealPlanTab.MY_MEAL_PLAN
        else -> MealPlanTab.BROWSE
    }

    /**
     * Inverse of tabForPosition for both TabPosition values, so newInstance(MyPlan) stores 1,
     * which maps back to MY_MEAL_PLAN.
     */
    private fun tabIndexOf(position: TabPosition) = when (position) {
        TabPosition.Browse -> 0
        TabPosition.MyPlan -> 1
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setUpTabs()
        bindToolbar()
    }

    private fun bindToolbar() {
        // Clicking the profile image in the toolbar navigates up rather than opening a profile.
        with(requireView().findViewById<Toolbar>(R.id.landingToolbar)) {
            findViewById<UserProfileImageView>(R.id.iv_profile_img).apply {
                bind(networkClient, sessionUtils, glideManager)
                setOnClickListener {
                    navigator?.navigateUp()
                }
            }

            findViewById<AppCompatTextView>(R.id.tv_title).text =
                this@MealPlanControllerFragment.context?.getString(R.string.nav_plan)
        }
    }

    private fun setUpTabs() {
        // A new adapter and new page fragments are built on every call, so a later call from
        // refreshMyPlanState replaces both pages.
        adapter = MealPlanPagerAdapter(this)
        browseFragment = BrowseMealPlansFragment.newInstance()
        // The order of addTab calls fixes the page indices (browse 0, my plan 1) that
        // tabForPosition and tabIndexOf rely on.
        adapter.addTab(browseFragment, getString(R.string.meal_plan_browse))
        myMealPlanFragment = MyMealPlanFragment.newInstance().apply {
            setListener(this@MealPlanControllerFragment)
        }
        adapter.addTab(myMealPlanFragment, getString(R.string.meal_plan_my_meal_plan))

        requireView().findViewById<ViewPager2>(R.id.view_pager_meal_plan).apply {
            adapter = this@MealPlanControllerFragment.adapter
            // Swiping is off, so pages change through the tabs or selectTabAt; a limit of 2 keeps
            // both pages alive off screen.
            isUserInputEnabled = false
            offscreenPageLimit = 2
        }
        // The mediator takes each tab's title from the adapter by position, so the titles follow
        // the order of addTab.
        view?.findViewById<TabLayout>(R.id.tab_layout_meal_plan)?.let { tabLayout ->
            view?.findViewById<ViewPager2>(R.id.view_pager_meal_plan)?.let { viewPager ->
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = adapter.getTabTitle(position)
                }.attach()
            }
        }

        // Deferred to a later pass of the message loop, after the adapter is attached; the index
        // comes from newInstance, or 0 when there are no arguments.
        requireView().findViewById<ViewPager2>(R.id.view_pager_meal_plan).post {
            selectTabAt(arguments?.getInt(TAB_TO_OPEN) ?: 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = asLandingNavigator()
    }

    override fun onResume() {
        super.onResume()
        // Called without the refresh flag, so only the guest and AbTestFragment rebuild check runs
        // here.
        refreshMyPlanState()
    }

    fun openTab(tab: TabPosition) {
        selectTabAt(tabIndexOf(tab))
    }

    /**
     * Each tab view is enabled when the argument is false and disabled when it is true.
     */
    fun setTabsEnabled(isDisabled: Boolean) {
        val tabLayout = view?.findViewById<TabLayout>(R.id.tab_layout_meal_plan)
        tabLayout?.let {
            for (i in 0..it.tabCount) {
                val tab = it.getTabAt(i)
                val tabView: LinearLayout? = tab?.view
                tabView?.isEnabled = !isDisabled
            }
        }
    }

    /**
     * Two separate steps: a guest with an AbTestFragment page gets the pages rebuilt; then, only
     * when refresh is true, the current my-plan page is refreshed.
     */
    private fun refreshMyPlanState(refresh: Boolean = false) {
        if (networkClient.isGuest() && myMealPlanFragment is AbTestFragment) {
            setUpTabs()
            bindToolbar()
        }
        if (refresh) {
            if (myMealPlanFragment is MyMealPlanFragment) {
                // A MyMealPlanFragment page is refreshed only for signed-in users.
                if (!networkClient.isGuest()) {
                    (myMealPlanFragment as MyMealPlanFragment).refreshPlan()
                }
            } else if (myMealPlanFragment is AbTestFragment) {
                // Re-attaching the adapter rebuilds the pages
                view?.findViewById<ViewPager2>(R.id.view_pager_meal_plan)?.adapter = null
                // Clearing the adapter first makes the pager drop and recreate its pages when the
                // same adapter is set again.
                view?.findViewById<ViewPager2>(R.id.view_pager_meal_plan)?.adapter = adapter
            }
        }
    }

    /**
     * For example, selectTabAt(1) refreshes the my-plan page, reselects MY_MEAL_PLAN, selects tab
     * 1 and sets the pager to item 1, with the page callback removed meanwhile.
     */
    fun selectTabAt(index: Int) {
        refreshMyPlanState(true)
        viewModel.reselectTab(index.tabForPosition())
        view?.findViewById<ViewPager2>(R.id.view_pager_meal_plan)?.unregisterOnPageChangeCallback(pageChangeListener)
        view?.findViewById<TabLayout>(R.id.tab_layout_meal_plan)?.getTabAt(index)?.select()
        view?.findViewById<ViewPager2>(R.id.view_pager_meal_plan)?.currentItem = index
        view?.findViewById<ViewPager2>(R.id.view_pager_meal_plan)?.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun getScreenName(): AnalyticsPageData {
        // The analytics screen follows the pager's current item, so it matches what was last
        // selected.
        val currentItem = requireView().findViewById<ViewPager2>(R.id.view_pager_meal_plan).currentItem
        return viewModel.getTabAnalytics(currentItem.tabForPosition())
    }

    private fun navigateTo(destination: LandingDestination) {
        navigator?.navigateTo(destination)
    }

    private fun showOnboarding() {
        MealPlanOnBoardingFragment.newDialog().show(parentFragmentManager, MealPlanOnBoardingFragment.TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the fragment instances added up front instead of creating new ones by position;
     * getTabTitle throws for a position with no added tab.
     */
    class MealPlanPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        private val fragments = mutableListOf<Fragment>()
        private val titles = mutableListOf<String>()

        fun addTab(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        fun getTabTitle(position: Int): String {
            return titles[position]
        }

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {
        val TAG: String = MealPlanControllerFragment::class.java.simpleName
        private const val TAB_TO_OPEN = "tabToOpen"

        /**
         * Stores the tab as an int index (Browse 0, MyPlan 1), which setUpTabs reads back as
         * TAB_TO_OPEN.
         */
        fun newInstance(tabToOpen: TabPosition): Fragment {
            return MealPlanControllerFragment().apply {
                arguments = bundleOf(TAB_TO_OPEN to tabIndexOf(tabToOpen))
            }
        }
    }
}

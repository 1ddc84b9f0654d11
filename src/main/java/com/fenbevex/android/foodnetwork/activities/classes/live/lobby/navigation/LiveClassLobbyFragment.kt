/*
 * Hosts the live class lobby as a swipeable pager whose pages depend on what the loaded class
 * contains. When the view model delivers a class item, setupPager builds a fresh LobbyPagerAdapter
 * from it and attaches the page indicator. Page selections then drive the swipe hint and analytics
 * chosen by position. The fragment registers itself as the pager's page listener in initViews,
 * unregisters in onDestroyView, and asks for the screen to stay on only between onResume and
 * onPause.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens.LobbyIngredientsFragment
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens.LobbyLanderFragment
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens.LobbyTipsFragment
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens.LobbyToolsFragment
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_lobby_navigation.*
import org.koin.core.parameter.parametersOf

class LiveClassLobbyFragment :
    ViewModelFragment<LiveClassLobbyViewModel>(
        LiveClassLobbyViewModel::class,
        R.layout.fragment_lobby_navigation, FragmentViewModelOwner.PARENT_FRAGMENT
    ), ViewPager.OnPageChangeListener {

    companion object {
        val TAG: String = LiveClassLobbyFragment::class.java.simpleName
        const val KEY_ANALYTICS_LINK_DATA = "analytics_link_data"

        /**
         * linkData may be null; a stored null reads back as null in observeViewModel, so no
         * link-open event is tracked for that launch.
         */
        fun newInstance(linkData: AnalyticsLinkData?): Fragment {
            return LiveClassLobbyFragment().apply {

                arguments = Bundle().apply {
                    putParcelable(KEY_ANALYTICS_LINK_DATA, linkData)
                }
            }
        }

    }

    /**
     * Resolved once, on first use. The cast requires the host activity to be a
     * ClassDetailActivity, whose class repository is passed to the view model's constructor.
     */
    private val viewModelParams by lazy {
        parametersOf((activity as ClassDetailActivity).viewModel.classRepository)
    }

    override fun getViewModelParameters() = viewModelParams

    override fun initViews(savedInstanceState: Bundle?) {
        viewPager.addOnPageChangeListener(this)
    }

    private fun setupPager(classItem: CollectionItem) {
        // Each call replaces the adapter, so the pages are rebuilt from the latest class item, and
        // the indicator is reattached to match the new page count.
        viewPager.adapter = LobbyPagerAdapter.create(childFragmentManager, classItem)
        vpIndicator.attachPager(viewPager)
    }

    override fun observeViewModel(viewModel: LiveClassLobbyViewModel) {
        // setupPager runs for every class item delivered while this fragment's lifecycle is
        // active, not just the first one.
        viewModel.collectionLiveData.observe(this) { setupPager(it) }

        // trackLinkOpened reads the class item already held in the view model, so if none has
        // loaded yet, nothing is sent.
        if (arguments?.getParcelable<AnalyticsLinkData>(KEY_ANALYTICS_LINK_DATA) != null) {
            viewModel.trackLinkOpened()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initViews so the listener is not left on the pager once
        // the view is gone.
        viewPager.removeOnPageChangeListener(this)
        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Not used
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Not used
    }

    override fun onPageSelected(position: Int) {
        // The work is posted to the pager's queue, so it runs after this callback returns. Example
        // with four pages: selecting position 0 shows the hint and tracks the first tab, while
        // selecting 2 hides the hint and tracks the third tab. INVISIBLE keeps the hint's layout
        // space. Tracking depends on position alone, and positions above 3 send nothing.
        viewPager.post {
            // Only reacts when the pager holds more than one page
            if (viewPager?.adapter?.count.valueOrZero() > 1) {
                tvSwipeHint.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                when (position) {
                    0 -> viewModel.trackFirstTabSelected()
                    1 -> viewModel.trackSecondTabSelected()
                    2 -> viewModel.trackThirdTabSelected()
                    3 -> viewModel.trackFourthTabSelected()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the keep-screen-on request holds only while this fragment is
        // resumed.
        setKeepScreenOn(false)
    }

    override fun onResume() {
        super.onResume()
        setKeepScreenOn(true)
    }

    // Behavior 1: only the current page's fragment reaches the resumed state
    class LobbyPagerAdapter private constructor(fragmentManager: FragmentManager, val fragments: List<Fragment>) :
        FragmentStatePagerAdapter(fragmentManager, 1) {
        /**
         * The private constructor makes this factory the only way to build the adapter, and create
         * exposes the adapter only as a FragmentStatePagerAdapter.
         */
        companion object Factory {
            fun create(fragmentManager: FragmentManager, classItem: CollectionItem): FragmentStatePagerAdapter {
                val fragments: List<Fragment> = buildFragmentList(classItem)
                return LobbyPagerAdapter(fragmentManager, fragments)
            }

            private fun buildFragmentList(classItem: CollectionItem): List<Fragment> {
                val fragmentList = mutableListOf<Fragment>()
                // The lander page always comes first, so the count is never below one. Any other
                // pages follow in the fixed order tips, ingredients, tools.
                LobbyLanderFragment.create().run { fragmentList.add(this) }

                // The tips page is added when either tips or doAhead is non-empty. A null list
                // counts as empty.
                if (classItem.tips.orEmpty().isEmpty() && classItem.doAhead.orEmpty().isNotEmpty()) {
                    // Example: tips null and doAhead with two entries takes this branch, while
                    // tips with one entry takes the next. Either way, the tips page is added at
                    // most once. A class with only tools yields lander then tools, a count of two.
                    LobbyTipsFragment.create().run { fragmentList.add(this) }
                } else if (classItem.tips.orEmpty().isNotEmpty()) {
                    LobbyTipsFragment.create().run { fragmentList.add(this) }
                }

                // A null ingredient list counts as empty, as the other lists do.
                if (classItem.ingredientGroups.orEmpty().isNotEmpty()) {
                    LobbyIngredientsFragment.newInstance().run { fragmentList.add(this) }
                }

                if (classItem.tools.orEmpty().isNotEmpty()) {
                    LobbyToolsFragment.create().run { fragmentList.add(this) }
                }

                return fragmentList
            }
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the instances built by the factory instead of creating new ones, so position
         * must lie in 0 until getCount().
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

    }
}

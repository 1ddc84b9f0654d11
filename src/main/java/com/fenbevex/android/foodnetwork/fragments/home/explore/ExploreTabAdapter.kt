/*
 * Builds the six Explore tab pages for a ViewPager2 and relays tab selection to them. Every page
 * made by createFragment is stored in fragmentsByPosition. selectTab and getTabAnalytics reach
 * those pages only through the optional TabFragmentCallbacks interface. selectedPosition lets a
 * selection made before its page exists reach that page once createFragment builds it.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.e_commerce.ShopLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.howto.HowToFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.OnTvFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.recipes.RecipesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksFragment

class ExploreTabAdapter(context: Context, fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Implemented by tab fragments to be notified when their tab is selected and to provide analytics data
     */
    interface TabFragmentCallbacks {
        fun onTabSelected()
        fun getTabAnalyticsPage(): AnalyticsPageData
    }

    /**
     * Last position passed to selectTab. createFragment checks it so a page built after its
     * selection still gets onTabSelected.
     */
    private var selectedPosition = 0
    /**
     * Filled only by createFragment. Each new page for a position replaces the earlier entry, and
     * nothing here removes entries.
     */
    val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    fun asTabCallbacks(fragment: Fragment): TabFragmentCallbacks? = fragment as? TabFragmentCallbacks

    /**
     * Gets analytics data for the fragment at the given position
     */
    fun getTabAnalytics(position: Int): AnalyticsPageData? {
        // Null when the page at this position has not been created yet.
        val fragment = fragmentsByPosition[position] ?: return null
        return asTabCallbacks(fragment)?.getTabAnalyticsPage()
    }

    /**
     * Remembers the selected position and notifies the fragment at it, if already created.
     */
    fun selectTab(position: Int) {
        selectedPosition = position

        // Example: selectTab(3) before the shop page exists finds nothing here. createFragment(3)
        // later sees selectedPosition == 3 and notifies the new page.
        val fragment = fragmentsByPosition[position]
        fragment?.let { fragment ->
            asTabCallbacks(fragment)?.onTabSelected()
        }
    }

    /**
     * Must match the six cases in createFragment. Any other position throws there.
     */
    override fun getItemCount(): Int = 6

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> TopPicksFragment.newInstance()
            1 -> RecipesFragment.newInstance()
            2 -> OnTvFragment.newInstance()
            3 -> ShopLandingFragment.newInstance()
            4 -> HowToFragment.newInstance()
            5 -> ClassesFragment.newInstance()
            else -> throw IllegalArgumentException()
        }

        // Stored before the selection check so getTabAnalytics and selectTab can reach this page.
        fragmentsByPosition[position] = fragment

        if (selectedPosition == position) {
            asTabCallbacks(fragment)?.onTabSelected()
        }

        return fragment
    }
}

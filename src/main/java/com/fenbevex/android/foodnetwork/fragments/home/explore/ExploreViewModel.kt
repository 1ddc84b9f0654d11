/*
 * Turns Explore screen events into analytics calls on HomeLandingAnalytics. Page views pass
 * through only when a page name exists. Tab selections are routed to a tracking method chosen by
 * the target tab.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore

import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class ExploreViewModel(
    exploreTrackingManager: ExploreTrackingManager,
    private val homeTrackingManager: HomeLandingAnalytics,
) : BaseViewModel() {
    init {
        MutableLiveData(true)
    }

    fun trackPageView(pageName: String?) {
        // Null page names come from unknown positions and are dropped.
        pageName?.let { homeTrackingManager.trackPageView(it) }
    }

    fun trackTabSelection(pageName: String, tabPosition: LandingDestination.Explore.TabPosition) {
        // Only TopPicks, Recipes, Shows, HowTos and Classes have tracking calls. OnTv, Shop and
        // every other value fall into the empty else branch and record nothing.
        when (tabPosition) {
            LandingDestination.Explore.TabPosition.TopPicks -> homeTrackingManager.trackTopPicksTab(pageName)
            LandingDestination.Explore.TabPosition.Recipes -> homeTrackingManager.trackRecipesTab(pageName)
            LandingDestination.Explore.TabPosition.Shows -> homeTrackingManager.trackShowsTab(pageName)
            LandingDestination.Explore.TabPosition.HowTos -> homeTrackingManager.trackHowToTab(pageName)
            LandingDestination.Explore.TabPosition.Classes -> homeTrackingManager.trackClassesTab(pageName)
            else -> { }
        }
    }
}

/*
 * Records taps on the bottom navigation bar as link events. Each click method builds one
 * AnalyticsLinkData with the BottomNavigation module, that tab's link title, the repository's
 * current page name and a fixed position. It then passes the link to
 * analyticsRepository.trackLink. The class keeps no state of its own, so the methods can be called
 * in any order.
 */
package com.veltavo.fnplus.shared.analytics.features.navigation

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Navigation
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

/**
 * Only analyticsRepository is used by the methods below, both to read the page name and to send
 * the link.
 */
class NavigationAnalytics(
    analyticsService: AnalyticsService,
    val analyticsRepository: AnalyticsRepository
) {

    /**
     * The page name is read when the click happens, so the event records the page the repository
     * holds at that moment, not the tab being opened.
     */
    fun clickExplore() {
        val module = Navigation.LinkData.Module.BottomNavigation.value
        val linkTitle = Navigation.LinkData.LinkTitle.Explore.value
        val pageName = analyticsRepository.getPageName()
        // Each tab has a fixed position string that gives its order in the bar: Explore 0, Search
        // 1, MealPlan 2, ShoppingList 3, Saves 4. Changing the bar's order means changing these
        // strings to match.
        val position = "0"
        val link = AnalyticsLinkData(module, linkTitle, pageName, linkPosition = position)
        analyticsRepository.trackLink(link)
    }

    fun clickMealPlan() {
        val module = Navigation.LinkData.Module.BottomNavigation.value
        val linkTitle = Navigation.LinkData.LinkTitle.MealPlan.value
        val pageName = analyticsRepository.getPageName()
        val position = "2"
        val link = AnalyticsLinkData(module, linkTitle, pageName, linkPosition = position)
        analyticsRepository.trackLink(link)
    }

    fun clickSaves() {
        val module = Navigation.LinkData.Module.BottomNavigation.value
        val linkTitle = Navigation.LinkData.LinkTitle.Saves.value
        val pageName = analyticsRepository.getPageName()
        val position = "4"
        val link = AnalyticsLinkData(module, linkTitle, pageName, linkPosition = position)
        analyticsRepository.trackLink(link)
    }

    fun clickSearch() {
        val module = Navigation.LinkData.Module.BottomNavigation.value
        val linkTitle = Navigation.LinkData.LinkTitle.Search.value
        val pageName = analyticsRepository.getPageName()
        val position = "1"
        val link = AnalyticsLinkData(module, linkTitle, pageName, linkPosition = position)
        analyticsRepository.trackLink(link)
    }

    fun clickShoppingList() {
        val module = Navigation.LinkData.Module.BottomNavigation.value
        val linkTitle = Navigation.LinkData.LinkTitle.ShoppingList.value
        val pageName = analyticsRepository.getPageName()
        val position = "3"
        val link = AnalyticsLinkData(module, linkTitle, pageName, linkPosition = position)
        analyticsRepository.trackLink(link)
    }
}

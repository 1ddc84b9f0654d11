/*
 * Callbacks for selecting a navigation tab by position and for clicks and long clicks on a
 * navigation item.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse

interface NavigationListener {
    fun onNavigationTabSelected(position: Int)
    fun onNavigationItemClicked(item: NavigationResponse.NavigationItem, position: Int)
    fun onNavigationItemLongClicked(item: NavigationResponse.NavigationItem, position: Int)
}

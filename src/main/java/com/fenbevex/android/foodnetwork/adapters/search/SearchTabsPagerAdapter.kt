/*
 * Uses the same tab scheme as SearchTabsAdapter, but each SearchTabItem carries its title as a
 * plain string. Its factory is called for every new page fragment, and the page count is the list
 * size.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SearchTabsPagerAdapter(
    fm: FragmentManager,
    private val items: List<SearchTabItem>
) : FragmentStatePagerAdapter(
    fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getPageTitle(position: Int): String = items[position].name

    override fun getItem(position: Int): Fragment = items[position].fragmentFactory()


    override fun getCount(): Int = items.size

    class SearchTabItem(val name: String, val fragmentFactory: () -> Fragment)
}

/*
 * Builds search tabs from a list of SearchTabEntry. Each entry's SearchTab supplies the title
 * through getLabel(context), and its factory supplies the page fragment. getTabItem maps a
 * position back to its entry, and positions outside the list throw.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevex.android.foodnetwork.activities.search.SearchTab

class SearchTabsAdapter(
    fm: FragmentManager,
    private val items: List<SearchTabEntry>,
    private val context: Context
) : FragmentStatePagerAdapter(
    fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getPageTitle(position: Int): String = items[position].searchTab.getLabel(context)

    fun getTabItem(position: Int) = items[position]

    /**
     * The factory runs whenever the pager needs this page again, so it should return a new
     * fragment.
     */
    override fun getItem(position: Int): Fragment = items[position].fragmentFactory()

    override fun getCount(): Int = items.size

    class SearchTabEntry(val searchTab: SearchTab, val fragmentFactory: () -> Fragment)
}

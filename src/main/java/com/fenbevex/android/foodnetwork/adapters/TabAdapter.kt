/*
 * Pager adapter whose pages are built from a list of title and fragment-factory pairs, added in
 * order through chained addItem calls. It also tracks each live fragment by position, recording it
 * when the pager instantiates a page and dropping it when the page is destroyed.
 */
package com.fenbevex.android.foodnetwork.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class TabAdapter(fm: androidx.fragment.app.FragmentManager): androidx.fragment.app.FragmentStatePagerAdapter(fm) {

    private val items = ArrayList<Item>()
    private val fragments = SparseArray<androidx.fragment.app.Fragment>()

    override fun getPageTitle(position: Int) = getTitle(position)

    fun addItem(item: Item): TabAdapter {

        items.add(item)

        return this
    }

    fun getFragment(position: Int): androidx.fragment.app.Fragment? {
        // Null for any page that is not currently instantiated.
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * Calls the factory, so each call builds the page's fragment anew from it.
     */
    override fun getItem(position: Int) = items[position].fragmentFactory.invoke()

    override fun getCount() = items.size

    fun getTitle(position: Int) = items[position].title

    class Item(val fragmentFactory: () -> Fragment, val title: String)
}

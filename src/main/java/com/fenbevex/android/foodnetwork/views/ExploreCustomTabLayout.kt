/*
 * Tab layout whose tabs each use a custom view holding a title and a badge image. newTab installs
 * that view and applies the current text colors. setTabText fills the title for one of six fixed
 * positions. The overridden setTabTextColors pushes new colors into the custom title of every
 * existing tab.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R

class ExploreCustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.tabs.TabLayout(context, attrs) {

    /**
     * Titles exist for positions 0 to 5; any other position throws.
     */
    private fun getPageTitle(position: Int): CharSequence? {

        return when (position) {
            0 -> context.getString(R.string.nav_top_picks)
            1 -> context.getString(R.string.nav_recipes)
            2 -> context.getString(R.string.on_tv)
            3 -> context.getString(R.string.shop_tab_title)
            4 -> context.getString(R.string.how_tos_tab_title)
            5 -> context.getString(R.string.nav_classes)
            else -> throw IllegalArgumentException()
        }
    }

    private fun setTabTextColor(tab: TabLayout.Tab, colorStateList: ColorStateList?) {
        // position is unused when only the color is updated.
        return setUpTabData(tab, -1, true, colorStateList)
    }

    fun setTabText(tab: TabLayout.Tab, position: Int) {
        return setUpTabData(tab, position, false, null)
    }

    override fun setTabTextColors(textColor: ColorStateList?) {
        super.setTabTextColors(textColor)

        // Applies the new colors to tabs already added; tabs created later get them in newTab.
        for (i in 0 until tabCount) {
            val tab = this.getTabAt(i)
            tab?.also { setTabTextColor(it, textColor) }
        }

    }

    private fun setUpTabData(tab: TabLayout.Tab, position: Int, updateTitleColorOnly: Boolean, colorStateList: ColorStateList?) {
        // The cast throws if text_tab_title is absent. In newTab this runs only after
        // setCustomView(R.layout.item_custom_explore_tab).
        val tabTitle = tab.customView?.findViewById<TextView>(R.id.text_tab_title) as TextView
        val tabBadge = tab.customView?.findViewById<ImageView>(R.id.image_new_badge)

        if (updateTitleColorOnly) {
            tabTitle.setTextColor(colorStateList)
        } else {
            tabTitle.text = getPageTitle(position)
            // The badge is shown when the title equals the on_tv string, which is position 2.
            if (getPageTitle(position) == context.getString(R.string.on_tv) && tabBadge != null) tabBadge.visibility =
                View.VISIBLE
        }
    }

    override fun newTab(): TabLayout.Tab {
        val tab = super.newTab()
        tab.setCustomView(R.layout.item_custom_explore_tab)
        setTabTextColor(tab, tabTextColors)
        // Sizes the indicator to the tab's content instead of the full tab width.
        setTabIndicatorFullWidth(false)
        return tab
    }
}

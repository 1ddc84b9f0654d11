/*
 * Keeps one menu item's icon in step with two flags, selected and withBackground, by choosing one
 * of the four drawables in an IconSet. Each setter that changes a flag calls updateIcon.
 * updateIcon draws into the menuIcon ImageView inside the item's action view when one exists, and
 * otherwise sets the menu item's own icon. Both listener setters attach to the current action
 * view, so they only take effect after setMenuItem has supplied an item.
 */
package com.fenbevex.android.foodnetwork.util

import android.view.MenuItem
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.fenbevex.android.foodnetwork.R

class MenuIconController(private val iconSet: IconSet, private var selected: Boolean = false,
                         private var withBackground: Boolean = false) {

    /**
     * The selected drawables default to their unselected ones, so IconSet(icon = a, iconWithBg =
     * b) yields a, a, b, b for the four flag combinations.
     */
    data class IconSet(@DrawableRes val icon: Int,
                       @DrawableRes val iconSelected: Int = icon,
                       @DrawableRes val iconWithBg: Int,
                       @DrawableRes val iconSelectedWithBg: Int = iconWithBg) {
        companion object
    }

    private var menuItem: MenuItem? = null

    /**
     * selected picks the pair and withBackground picks within it, so selected = true with
     * withBackground = false returns iconSelected.
     */
    fun IconSet.pickIcon(selected: Boolean, withBackground: Boolean): Int {
        return if(selected) {
            if(withBackground) iconSelectedWithBg else iconSelected
        } else {
            if(withBackground) iconWithBg else icon
        }
    }

    fun setOnClickListener(onClickListener: () -> Unit) {
        menuItem?.actionView?.setOnClickListener { onClickListener() }
        updateIcon()
    }

    /**
     * The listener receives selected as it is at click time and does not flip it; the state
     * changes only if the caller calls setSelected.
     */
    fun setOnToggleListener(onClickListener: (Boolean) -> Unit) {
        menuItem?.actionView?.setOnClickListener { onClickListener(selected) }
       updateIcon()
    }

    fun setMenuItem(item: MenuItem?) {
        menuItem = item
        updateIcon()
    }

    fun setSelected(value: Boolean) {
        // Unchanged values return early and skip the redraw.
        if(selected != value) {
            selected = value
            updateIcon()
        }
    }

    fun setWithBackground(value: Boolean) {
        if(withBackground != value) {
            withBackground = value
            updateIcon()
        }
    }

    fun updateIcon() {
        val iconRes = iconSet.pickIcon(selected, withBackground)
        val iconView = menuItem?.actionView?.findViewById<ImageView>(R.id.menuIcon)

        // With no menu item set, both branches do nothing.
        if(iconView != null) {
            iconView.setImageResource(iconRes)
        } else {
            menuItem?.setIcon(iconRes)
        }
    }
}

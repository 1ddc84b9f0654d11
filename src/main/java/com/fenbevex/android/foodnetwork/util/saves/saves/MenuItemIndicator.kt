/*
 * Wraps a MenuItem as an unselected save indicator, and the factory sets the item as its target.
 */
package com.fenbevex.android.foodnetwork.util.saves.saves

import android.view.MenuItem

class MenuItemIndicator private constructor() : Indicator<MenuItem>(false) {
    companion object {
        fun <T : MenuItem> of(view: T): MenuItemIndicator {
            val menuItemIndicator = MenuItemIndicator()
            menuItemIndicator.target = view
            return menuItemIndicator
        }
    }
}

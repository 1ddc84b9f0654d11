/*
 * Holds two independent MenuItem streams: menuItem, unset until the first setMenuItem call, and
 * toolbarState, which starts at NONE. Both setters use setValue, so call them on the main thread.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SavesToolbarController {

    private val _menuItem = MutableLiveData<MenuItem>()
    val menuItem: LiveData<MenuItem> = _menuItem
    fun setMenuItem(item: MenuItem) {
        _menuItem.value = item
    }

    private val _toolbarState = MutableLiveData(MenuItem.NONE)
    val toolbarState: LiveData<MenuItem> = _toolbarState
    fun setToolbarState(item: MenuItem) {
        _toolbarState.value = item
    }

    enum class MenuItem {
        EDIT, DONE, PROGRESS, NONE
    }
}

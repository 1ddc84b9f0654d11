/*
 * Combines save-state updates and SaveView with the setters a card needs: a click listener, its
 * wrapped home item and a save data provider, plus a getter for that item.
 */
package com.fenbevex.android.foodnetwork.adapters.home

import com.fenbevex.android.foodnetwork.adapters.home.saves.HomeItemPresentationWrapper
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveView
import com.fenbevex.android.foodnetwork.views.SaveDataProvider

interface SaveShareCard: SaveableItem, SaveView {
    fun setOnSaveShareClickListener(listener: OnSaveShareClickListener)
    fun setItem(item: HomeItemPresentationWrapper)
    fun setOnSaveDataProvider(saveDataProvider: SaveDataProvider)
    fun homeItemWrapper(): HomeItemPresentationWrapper
}

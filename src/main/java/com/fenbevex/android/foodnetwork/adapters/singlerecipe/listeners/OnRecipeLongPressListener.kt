/*
 * Single-method callback that receives the CollectionItem that was long-pressed.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface OnRecipeLongPressListener {
    fun onRecipeLongPressed(recipe: CollectionItem)
}

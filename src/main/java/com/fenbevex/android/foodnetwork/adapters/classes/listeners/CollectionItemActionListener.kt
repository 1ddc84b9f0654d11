/*
 * Callback receiving a CollectionItem together with a button text string.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionItemActionListener {
    fun onItemAction(item: CollectionItem, btnText: String)
}

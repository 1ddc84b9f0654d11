/*
 * Callback for a join-live click, passing the CollectionItem, a JoinLiveButton.State and the
 * item's list position.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton

interface JoinLiveListener {

    fun onJoinLiveClicked(item: CollectionItem, state: JoinLiveButton.State, position: Int)
}

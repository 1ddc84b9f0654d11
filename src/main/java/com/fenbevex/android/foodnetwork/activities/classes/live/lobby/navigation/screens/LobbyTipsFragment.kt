/*
 * Builds the tips screen as up to two titled groups under one container: do-ahead tasks first,
 * then tips. Each bind clears the container. Each helper skips its group entirely when its list is
 * null or empty. Otherwise it asks addDividerView for a group container and inflates one row per
 * string into it. The two groups differ only in their heading and in tip rows hiding their dot.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R

class LobbyTipsFragment : BaseLobbyNavigationFragment(R.layout.fragment_lobby_tips) {

    override fun onCollectionItemBound(classItem: CollectionItem) {
        // Clearing before both helpers run keeps the group order fixed and prevents duplicate
        // groups on a rebind.
        requireView().findViewById<LinearLayout>(R.id.tipsAndTasksContainer).removeAllViews()
        addDoAheadItems(classItem, requireView().findViewById(R.id.tipsAndTasksContainer))
        addTipItems(classItem, requireView().findViewById(R.id.tipsAndTasksContainer))
    }

    private fun addDoAheadItems(item: CollectionItem, groupContainer: ViewGroup) {
        val doAheadItems = item.doAhead.orEmpty()
        if (doAheadItems.isNotEmpty()) {
            val inflater = LayoutInflater.from(context)
            val groupItemContainer = addDividerView(R.string.do_ahead, groupContainer)
            doAheadItems.forEach { itemTitle ->
                inflater.inflate(R.layout.item_lobby_subitem, groupItemContainer, false)
                    .apply {
                        findViewById<TextView>(R.id.tvTitle).text = itemTitle
                    }.also { groupItemContainer.addView(it) }
            }
        }
    }

    private fun addTipItems(item: CollectionItem, groupContainer: ViewGroup) {
        val tips = item.tips.orEmpty()
        if (tips.isNotEmpty()) {
            val inflater = LayoutInflater.from(context)
            val groupItemContainer = addDividerView(R.string.tips, groupContainer)
            tips.forEach { itemTitle ->
                inflater.inflate(R.layout.item_lobby_subitem, groupItemContainer, false)
                    .apply {
                        findViewById<TextView>(R.id.tvTitle).text = itemTitle
                        findViewById<View>(R.id.dot).isGone = true
                    }.also { groupItemContainer.addView(it) }
            }
        }
    }

    companion object {

        fun create(): Fragment = LobbyTipsFragment()
    }
}

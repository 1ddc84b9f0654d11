/*
 * Shows the tools needed for a class as one headed group of rows, rebuilt from scratch on every
 * bind. Unlike the tips screen, addDividerView is called even when the tools list is null or
 * empty.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R

class LobbyToolsFragment : BaseLobbyNavigationFragment(R.layout.fragment_lobby_tools) {

    override fun onCollectionItemBound(classItem: CollectionItem) {
        requireView().findViewById<LinearLayout>(R.id.toolsContainer).removeAllViews()
        addToolItems(classItem, requireView().findViewById(R.id.toolsContainer))
    }

    private fun addToolItems(item: CollectionItem, groupContainer: ViewGroup) {
        val groupItemContainer = addDividerView(R.string.tools_you_need, groupContainer)
        item.tools.orEmpty().forEach { addToolItem(it, groupItemContainer) }
    }

    private fun addToolItem(toolItem: String, groupContainer: ViewGroup) {
        // Only the left padding is replaced, so top, right and bottom keep the values from the
        // inflated layout and tool rows are indented.
        val subitemMargin = resources.getDimensionPixelOffset(R.dimen.margin_normal)
        val layoutInflater = LayoutInflater.from(context)

        layoutInflater
            .inflate(R.layout.item_lobby_subitem, groupContainer, false)
            .apply {
                findViewById<TextView>(R.id.tvTitle).text = toolItem
                setPadding(subitemMargin, paddingTop, paddingRight, paddingBottom)
            }.also { groupContainer.addView(it) }
    }

    companion object {

        fun create() : Fragment = LobbyToolsFragment()
    }
}

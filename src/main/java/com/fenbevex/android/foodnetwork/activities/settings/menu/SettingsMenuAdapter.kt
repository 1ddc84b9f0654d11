/*
 * Shows SettingsMenuItem rows in a RecyclerView and reports taps on menu items. getItemViewType
 * maps each row's subtype to a ViewType constant, onCreateViewHolder inflates the matching layout
 * and attaches a click handler, and onBindViewHolder writes the row's text. A tap goes through
 * onItemClick, which looks up the row at the holder's current position and passes its action and
 * position to itemClickListener; taps on headers and footers are dropped.
 */
package com.fenbevex.android.foodnetwork.activities.settings.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.widgets.utils.DayItemDiffCallback
import com.fenbevex.android.foodnetwork.R

class SettingsMenuAdapter : ListAdapter<SettingsMenuItem, SettingsMenuAdapter.SettingsMenuViewHolder>(DayItemDiffCallback()) {
    /**
     * While this is null, taps on menu items do nothing.
     */
    var itemClickListener: ((action: SettingsMenuAction, position: Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SettingsMenuItem.MenuHeader -> ViewType.HEADER
            is SettingsMenuItem.MenuItem -> ViewType.MENU_ITEM
            is SettingsMenuItem.MenuFooter -> ViewType.FOOTER
        }

    /**
     * All three row types write into the same TextView id, so each of the three layouts must
     * contain settings_menu_item_link.
     */
    override fun onBindViewHolder(holder: SettingsMenuViewHolder, position: Int) {
        when (val item = getItem(position)) {
            // Doesn't use action, only displays header.
            is SettingsMenuItem.MenuHeader -> holder.bind(item.header)
            // Uses action for onClick
            is SettingsMenuItem.MenuItem -> holder.bind(item.name)
            // Doesn't use action, only displays footer.
            is SettingsMenuItem.MenuFooter -> holder.bind(item.footer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsMenuViewHolder {
        val layoutResourceId =
                when (viewType) {
                    ViewType.HEADER -> R.layout.item_settings_menu_header
                    ViewType.MENU_ITEM -> R.layout.item_settings_menu_item
                    ViewType.FOOTER -> R.layout.item_settings_menu_footer
                    else -> throw IllegalArgumentException("Illegal view type: viewType = $viewType")
                }

        val view = LayoutInflater.from(parent.context).inflate(layoutResourceId, parent, false)
        return SettingsMenuViewHolder(view).apply {
            // The listener is set once per holder rather than on bind, so recycling never stacks
            // listeners, and the row is resolved only when the tap happens.
            itemView.setOnClickListener { view -> onItemClick(this, view) }
        }
    }

    private fun onItemClick(viewHolder: SettingsMenuViewHolder, view: View) {
        // adapterPosition is NO_POSITION while the holder is being removed or awaits layout, and
        // calling getItem with it would fail.
        val position = viewHolder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // Only menu items carry an action to report.
            val item = getItem(position)
            if (item is SettingsMenuItem.MenuItem) {
                itemClickListener?.invoke(item.action, position)
            }
        }
    }

    class SettingsMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(itemName: String) {
            itemView.findViewById<TextView>(R.id.settings_menu_item_link).text = itemName
        }
    }
}

/**
 * getItemViewType and onCreateViewHolder share these values, so they must stay distinct.
 */
private object ViewType {
    const val HEADER = 0
    const val MENU_ITEM = 1
    const val FOOTER = 2
}

/*
 * Base holder for one utility card. It looks up the title and call-to-action text views once, and
 * subclasses fill them in bindItem from a card and its position.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.fenbevex.android.foodnetwork.R

abstract class UtilityCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected val titleView: TextView = view.findViewById<TextView>(R.id.utility_card_title)
    protected val ctaView: TextView = view.findViewById<TextView>(R.id.utility_card_cta)

    abstract fun bindItem(item: UtilityCard.Card, position: Int)
}

/*
 * Puts the title of the item's titled part into the tvTitle text view; when titledItem is missing,
 * the text is set to null and shows as empty.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class TitleViewHolder2(itemView : View) : BaseClassViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        titleView.text = item.titledItem?.title
    }
}

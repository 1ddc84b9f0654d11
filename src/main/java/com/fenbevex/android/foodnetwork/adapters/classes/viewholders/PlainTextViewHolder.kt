/*
 * Shows the title of the item's titled part in a single text view; when titledItem is null, the
 * text is set to null and shows as empty.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class PlainTextViewHolder(itemView: View) : BaseClassViewHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.textView)

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        textView.text = item.titledItem?.title
    }
}

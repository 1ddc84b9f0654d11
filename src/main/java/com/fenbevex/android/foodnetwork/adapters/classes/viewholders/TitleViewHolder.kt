/*
 * Shows the row's titledItem title in the header text; a null item clears it.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class TitleViewHolder(view: View) : BaseClassViewHolder(view) {
    private val titleText: TextView = view.findViewById(R.id.textView)
    override fun bind(item: ClassesODAdapterItem, position: Int) {
        titleText.text = item.titledItem?.title
    }
}

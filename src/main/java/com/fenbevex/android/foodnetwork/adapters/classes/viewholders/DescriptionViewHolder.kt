/*
 * Shows the row's titledItem title as the description; a null item clears the text.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class DescriptionViewHolder(view: View) : BaseClassViewHolder(view) {
    private val descriptionView: TextView = view.findViewById(R.id.tvDescription)
    override fun bind(item: ClassesODAdapterItem, position: Int) {
        descriptionView.text = item.titledItem?.title
    }
}

/*
 * Holds a spacing row with no content; bind does nothing, so the row only adds its layout size.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class SpacerViewHolder(itemView: View) : BaseClassViewHolder(itemView) {

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // Empty viewholder
    }
}

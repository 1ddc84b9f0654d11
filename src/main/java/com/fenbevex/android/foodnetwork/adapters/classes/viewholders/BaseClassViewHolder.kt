/*
 * Base holder for the class detail rows; bind gets the row and its position.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

abstract class BaseClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ClassesODAdapterItem, position: Int)
}

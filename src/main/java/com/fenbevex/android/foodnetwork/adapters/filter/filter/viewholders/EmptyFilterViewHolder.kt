/*
 * Row holder whose bind does nothing, so the inflated view is shown exactly as it is laid out.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders

import android.view.View

import com.fenbevex.android.foodnetwork.models.dto.filter.FilterAdapterItem

class EmptyFilterViewHolder(view: View) : BaseFilterViewHolder(view) {
    override fun bind(item: FilterAdapterItem) {
    }
}

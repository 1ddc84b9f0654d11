/*
 * Common base so a single filter adapter can hold header, item and empty rows, binding each one
 * through bind.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.models.dto.filter.FilterAdapterItem

abstract class BaseFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: FilterAdapterItem)
}

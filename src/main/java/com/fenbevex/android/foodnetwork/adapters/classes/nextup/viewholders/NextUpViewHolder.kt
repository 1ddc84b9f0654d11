/*
 * Common base for next-up rows, so one adapter can call bind on any row without knowing its
 * concrete holder type.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpAdapterItem

abstract class NextUpViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: NextUpAdapterItem)
}

/*
 * Shows a header row in the next-up list by copying the adapter item's title into a single
 * TextView.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpAdapterItem

class NextUpTitleViewHolder(
    view: View
) : NextUpViewHolder(view) {

    private val titleText: TextView = view.findViewById(R.id.tvTitle)

    override fun bind(item: NextUpAdapterItem) {
        titleText.text = item.title
    }
}

/*
 * Shows the row's title text in a single TextView.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class TitleViewHolder(
    view: View
) : SingleRecipeViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.tvTitle)

    override fun bind(item: SingleRecipeAdapterItem) {
        // A missing titled item sets null, which clears any recycled text.
        titleView.text = item.titledItem?.title
    }
}

/*
 * Shows a section title by copying the header item's title into one text view.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.SubstitutionItem

class SubstitutionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The lookup happens on first access and is then cached, so a recycled holder does not search
     * the view tree again.
     */
    private val titleView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tvToolbarTitle)
    }

    fun bind(data: SubstitutionItem.Header){
        titleView.text = data.title
    }
}

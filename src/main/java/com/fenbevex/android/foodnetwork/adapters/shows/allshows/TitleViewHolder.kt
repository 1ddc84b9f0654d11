/*
 * Shows a section letter, an uppercase letter or '#', as the text of the row's root TextView.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.allshows

import android.view.View
import android.widget.TextView

internal class TitleViewHolder(view: View) : AllShowsAdapter.ViewHolder(view) {

    override fun bind(item: AllShowsAdapterItem) {
        (itemView as TextView).text = item.letter.toString()
    }
}

/*
 * Shows a section heading: bind copies the item's header text into the layout's textView, which is
 * looked up once at construction.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders

import android.view.View
import android.widget.TextView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.filter.FilterAdapterItem

class FilterHeaderViewHolder(view: View) : BaseFilterViewHolder(view) {

    private val headerText = view.findViewById<TextView>(R.id.textView)!!

    override fun bind(item: FilterAdapterItem) {
        // bind requires headerTextItem to be set; an item without one throws NullPointerException
        // here.
        headerText.text = item.headerTextItem!!.text
    }
}

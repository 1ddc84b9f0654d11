/*
 * Shows a feedback row whose header and description switch together on item.overall, and forwards
 * taps on its close button to the CloseClickListener.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.CloseClickListener
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpAdapterItem

class NextUpOverallViewHolder(
    view: View,
    onCloseClickListener: CloseClickListener
) : NextUpViewHolder(view) {

    private val context: Context = view.context
    private val headerText = view.findViewById<TextView>(R.id.tvHeader)
    private val descriptionText = view.findViewById<TextView>(R.id.tvOverallDescription)
    /**
     * The close listener is attached once, at construction, because it does not depend on the
     * bound item.
     */
    private val closeButton = view.findViewById<ImageButton>(R.id.ibClose).apply {
        setOnClickListener { onCloseClickListener.onCloseClicked() }
    }

    override fun bind(item: NextUpAdapterItem) {
        // overall true picks the glad-you-enjoyed and keep-it-up pair; false picks the fall-flat
        // and one-more-try pair, both resolved through the view's context.
        val headerRes =
            if (item.overall) R.string.glad_you_enjoyed else R.string.did_the_food_fall_flat
        val descriptionRes =
            if (item.overall) R.string.keep_it_up_next else R.string.give_one_more_try

        headerText.text = context.getString(headerRes)
        descriptionText.text = context.getString(descriptionRes)
    }
}

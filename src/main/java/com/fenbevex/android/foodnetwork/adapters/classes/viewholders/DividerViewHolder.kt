/*
 * Binds a divider row that takes part in selection through CheckableViewHolder, and on each bind
 * sets the divider height to 2dp converted to pixels.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import com.veltavo.fnplus.shared.utils.extensions.setHeight
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ToggleListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class DividerViewHolder(itemView: View, toggleListener: ToggleListener) : CheckableViewHolder(itemView, toggleListener) {

    private val context = itemView.context
    private val dividerView: View = itemView.findViewById(R.id.divider)

    final override fun isSelectionEnabled(): Boolean = true

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        super.bind(item, position)
        dividerView.setHeight(dpToPx(2))
    }

    /**
     * Converts dp to pixels as a Float by multiplying by the screen density; for example, 2dp at
     * density 3.0 gives 6.0.
     */
    fun dpToPx(dp: Int) = dp * context.resources.displayMetrics.density
}

/*
 * Checkbox row whose toggles are reported through onCheckedChanged.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ToggleListener

class CheckboxViewHolder(view: View, listener: ToggleListener?) :
    CheckableViewHolder(view, listener) {
    override fun isSelectionEnabled() = false
}

/*
 * Base holder for ingredient checkbox rows. bind shows the ingredient title and check state, and
 * routes user toggles to the listener as either a visibility change or a check change, as the
 * subclass decides. Check states set in code go through setCheckedSilently, so they never reach
 * the listener.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ToggleListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

abstract class CheckableViewHolder(view: View, val listener: ToggleListener?) :
    BaseClassViewHolder(
        view
    ) {
    /**
     * True only while setCheckedSilently is changing the box, so the change listener can ignore
     * that change.
     */
    private var suppressListener = false
    private val checkBox: AppCompatCheckBox = view.findViewById(R.id.checkBox)

    abstract fun isSelectionEnabled(): Boolean

    override fun bind(item: ClassesODAdapterItem, position: Int) {

        checkBox.apply {
            // Detaches the previous bind's listener before the view is reconfigured.
            setOnCheckedChangeListener(null)
            isFocusable = false
            isFocusableInTouchMode = false
            text = item.ingredientItem?.title
            setOnCheckedChangeListener { _, isChecked ->
                if (!suppressListener) {
                    if (isSelectionEnabled()) {
                        // adapterPosition is read at toggle time, so it reflects the row's current
                        // position rather than its position at bind.
                        listener?.onVisibilityChanged(isChecked, adapterPosition)
                    } else {
                        listener?.onCheckedChanged(isChecked, adapterPosition)
                    }
                }
            }
            // A null ingredientItem shows an unchecked box.
            setCheckedSilently(item.ingredientItem?.isChecked ?: false)
        }
    }

    // Updates the check state without notifying the listener.
    fun setCheckedSilently(checked: Boolean) {
        // Skips work when the state already matches, because setting the same value would trigger
        // no callback anyway.
        if (checkBox.isChecked == checked) return
        suppressListener = true
        checkBox.isChecked = checked
        suppressListener = false
    }
}

/*
 * Shared binding for ingredient rows with a checkbox, a text label and a divider; subclasses
 * decide what a toggle does by implementing onCheckedChanged.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients

import android.text.SpannableString
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

abstract class SelectableIngredientViewHolder(
    view: View
) : IngredientViewHolder(view),
    CompoundButton.OnCheckedChangeListener {

    val rootView: View = view
    val checkBox: CheckBox = view.findViewById(R.id.checkBox)
    val textView: TextView = view.findViewById(R.id.textView)

    val divider: View = view.findViewById(R.id.divider)

    /**
     * Updated only when a SelectableIngredientItem is bound; otherwise it keeps the value from the
     * previous bind.
     */
    var selected: Boolean = false

    override fun bind(item: SingleRecipeAdapterItem.IngredientItem) {
        // Detach the listener so restoring the checked state does not fire it
        checkBox.setOnCheckedChangeListener(null)

        when (item) {
            is SingleRecipeAdapterItem.IngredientItem.SelectableIngredientItem -> {
                selected = item.isSelected

                // Null text is passed through as null, which TextView shows as empty.
                textView.setText(
                    item.text?.let { SpannableString.valueOf(it) },
                    TextView.BufferType.SPANNABLE
                )

                checkBox.isChecked = selected

                // Reattached after isChecked is set and only for selectable items, so
                // onCheckedChanged sees later toggles, not the restored state.
                checkBox.setOnCheckedChangeListener(this)
            }
            else -> Unit
        }
    }
}

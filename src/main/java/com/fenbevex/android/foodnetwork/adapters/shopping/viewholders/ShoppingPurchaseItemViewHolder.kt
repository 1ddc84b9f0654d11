/*
 * Shows one shopping purchase item as an editable title with a check-off box. bind must run first
 * because it sets shoppingItem, which onFocusChange reads. In display mode, updateTitleText shows
 * the label with a bold name and a pencil icon. When the field gains focus, it switches to the
 * plain label for editing. Losing focus saves the edit through PurchaseItemEditingListener or
 * restores display mode. skipTextSave is how the end-icon cancel tells onFocusChange not to save.
 * Checking an item off strikes its title through and stops it from being edited.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem
import com.veltavo.fnplus.shared.utils.extensions.hideKeyboard
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener

/**
 * ViewHolder for purchase item
 */
class ShoppingPurchaseItemViewHolder(
    itemView: View,
    private val checkOffListener: CheckOffListener,
    private var purchaseItemEditingListener: PurchaseItemEditingListener
) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    private val context: Context by lazy { itemView.context }

    private val ingredientContainer: ConstraintLayout =
        itemView.findViewById(R.id.ingredientContainerCl)
    private val ingredientTitleEditText: TextInputEditText =
        itemView.findViewById(R.id.ingredientTitleEt)
    private val ingredientTitleLayout: TextInputLayout =
        itemView.findViewById(R.id.ingredientTitleTi)
    private val checkedOffCheckBox: CheckBox =
        itemView.findViewById(R.id.checkedOffCb)
    private val ingredientSeparator: View =
        itemView.findViewById(R.id.ingredientSeparator)

    /**
     * This is set only by the end-icon click and read in the next loss of focus, which resets it
     * to false.
     */
    private var skipTextSave = false

    lateinit var shoppingItem: ShoppingPurchaseItem

    /**
     * Bind data to views
     * @param shoppingPurchaseItem ShoppingPurchaseItem containing data
     * @param position position of the item in the list
     */
    fun bind(shoppingPurchaseItem: ShoppingPurchaseItem, position: Int) {
        shoppingItem = shoppingPurchaseItem

        // No separator before first item
        if (position == 0) {
            // INVISIBLE, not GONE, so the first row keeps the same height as the others.
            ingredientSeparator.setVisibility(View.INVISIBLE)
        } else {
            ingredientSeparator.setVisibility(View.VISIBLE)
        }
        setupEditing(shoppingPurchaseItem)

        checkedOffCheckBox.isChecked = shoppingPurchaseItem.isCheckedOff
        setStrikethrough(checkedOffCheckBox.isChecked)
        // A check change updates the strikethrough, editability and pencil icon together, then
        // reports the position captured at this bind.
        checkedOffCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            setStrikethrough(isChecked)
            setTitleFocusable(!isChecked)
            updateTitleText(shoppingPurchaseItem, icon = !isChecked)
            checkOffListener.onCheckOff(isChecked, shoppingPurchaseItem, position)
        }
        // The end icon shows only while the title is being edited, and onFocusChange toggles it.
        ingredientTitleLayout.setEndIconVisible(false)
        ingredientTitleLayout.setEndIconOnClickListener {
            // Setting the flag before clearFocus makes the focus-loss handler restore the label
            // instead of saving the typed text.
            skipTextSave = true
            ingredientTitleEditText.clearFocus()
            updateTitleText(shoppingPurchaseItem)
        }
    }

    private fun formatItemLabel(item: ShoppingPurchaseItem):String {
        // For example, "Milk" with quantity "2 cups" gives "Milk, 2 cups", and an empty quantity
        // gives just "Milk".
        return if (item.quantityWithMeasurement.isEmpty()) {
            "${item.title}"
        } else {
            "${item.title}, ${item.quantityWithMeasurement}"
        }
    }
    private fun setTitleFocusable(focus: Boolean) {
        ingredientTitleEditText.isFocusable = focus
        ingredientTitleEditText.isFocusableInTouchMode = focus
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Save new text once the title field loses focus
        if (v?.id == R.id.ingredientTitleEt) {
            // On gaining focus, the field is highlighted and its styled text is replaced with the
            // plain label, so the user edits text without the bold span or pencil.
            if (hasFocus) {
                ingredientContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_red_10
                    )
                )
                ingredientTitleEditText.setText(formatItemLabel(shoppingItem))
                ingredientTitleLayout.setEndIconVisible(true)
            } else {
                val newText = ingredientTitleEditText.text.toString()
                // Unchanged text or a cancel restores the styled label. Otherwise only the
                // listener gets the new text, and this method does not redraw the field.
                if (skipTextSave || newText == formatItemLabel(shoppingItem)) {
                    updateTitleText(shoppingItem)
                } else {
                    purchaseItemEditingListener.onPurchaseItemEdit(newText, shoppingItem)
                }
                v.hideKeyboard()

                // Remove highlight
                ingredientContainer.setBackgroundColor(Color.TRANSPARENT)
                ingredientTitleLayout.setEndIconVisible(false)
                skipTextSave = false
            }
        }
    }

    private fun setupEditing(item: ShoppingPurchaseItem) {
        updateTitleText(item, icon = !item.isCheckedOff)
        ingredientTitleEditText.onFocusChangeListener = this
        ingredientTitleEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        ingredientTitleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Done clears focus, which runs the save path in onFocusChange. Returning true consumes
        // every editor action, not only Done.
        ingredientTitleEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
            }

            true
        }
        setTitleFocusable(!item.isCheckedOff)
    }

    // Works hand in hand with onFocusChange to allow switching between full and edit mode
    private fun updateTitleText(item: ShoppingPurchaseItem, icon: Boolean = true) {
        val fullText = formatItemLabel(item)
        val name = item.title
        // Three trailing spaces are appended. The pencil span covers only the last one: "Milk, 2
        // cups" becomes length 15, and the span covers 14 to 15.
        val spannableString = SpannableStringBuilder("$fullText   ")
        if (icon) {
            val pencil = ImageSpan(context, R.drawable.ic_pencil_black)

            spannableString.setSpan(
                pencil,
                spannableString.length - 1,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Bold covers the title plus the next character, so 0 to 5 for "Milk". An empty title
        // gives an empty range.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            if (name.isNotEmpty()) name.length + 1 else 0, // +1 for the character after the title
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        ingredientTitleEditText.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private fun setStrikethrough(strike: Boolean) {
        // Only the strikethrough bit is set or cleared, and the other paint flags are kept.
        if (strike) {
            ingredientTitleEditText.apply {
                this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

        } else {
            ingredientTitleEditText.apply {
                this.paintFlags =
                    this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }
}

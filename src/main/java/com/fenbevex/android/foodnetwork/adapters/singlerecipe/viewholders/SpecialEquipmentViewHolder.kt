/*
 * Shows the special-equipment text as one line per item, splitting the semicolon-separated string
 * from the item.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class SpecialEquipmentViewHolder(
    view: View
) : SingleRecipeViewHolder(view) {

    private val specialEquipmentView: TextView = view.findViewById(R.id.tvSpecialEquipment)

    override fun bind(item: SingleRecipeAdapterItem) {
        // Missing equipment data becomes an empty string, which formats to a single blank line.
        val equipmentList = item.specialEquipmentItem?.item?.specialEquipment ?: ""
        specialEquipmentView.text = formatEquipmentList(equipmentList)
    }

    private fun formatEquipmentList(equipmentList: String): String {
        val formattedList = StringBuilder()
        // For example, "pan; whisk" gives "pan\nwhisk\n". Each piece is trimmed, and every line,
        // including the last, ends with a newline.
        equipmentList.split(";").forEach {
            formattedList.appendLine(it.trim())
        }
        return formattedList.toString()
    }
}

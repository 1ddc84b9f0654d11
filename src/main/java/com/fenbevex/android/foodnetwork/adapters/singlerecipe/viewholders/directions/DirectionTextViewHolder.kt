/*
 * Binds one numbered direction step, showing the step text and a label built from its position and
 * the total step count.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class DirectionTextViewHolder(view: View): DirectionViewHolder(view) {

    private val directionMessage: TextView = view.findViewById(R.id.recipeDirectionMessage)
    private val stepLabel: TextView = view.findViewById(R.id.tvCurrentStep)

    override fun bind(item: SingleRecipeAdapterItem.DirectionSectionItem) {
        when (item) {
            is SingleRecipeAdapterItem.DirectionSectionItem.Direction -> {

                val directionResult = item.text.toString()

                // Both numbers are turned into strings before formatting, e.g. position 3 of 7
                // passes "3" and "7" as the two arguments of recipe_step_label.
                val position = item.position.toString()
                val directionsTotal = item.totalDirectionsSize.toString()

                val stepLabelResult =
                    itemView.context.getString(R.string.recipe_step_label, position, directionsTotal)

                // Both views take the text as spannable; other item types change nothing.
                directionMessage.setText(directionResult, TextView.BufferType.SPANNABLE)
                stepLabel.setText(stepLabelResult, TextView.BufferType.SPANNABLE)
            }
            else -> Unit
        }
    }

}

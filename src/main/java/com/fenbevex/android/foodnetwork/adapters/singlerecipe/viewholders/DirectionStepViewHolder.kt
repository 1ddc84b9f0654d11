/*
 * Shows one direction step and a step counter. bind builds the counter from the step's position
 * and the total number of directions. setSelectable acts only on the direction text, not on the
 * counter.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class DirectionStepViewHolder(view: View, typeface: Typeface) : SingleRecipeViewHolder(view) {

    /**
     * Both views are nullable and updated through safe calls, so a layout missing either id still
     * binds without failing.
     */
    private val directionText: TextView? = view.findViewById(R.id.recipeDirectionMessage)
    private val stepCounterText: TextView? = view.findViewById(R.id.tvCurrentStep)

    override fun bind(item: SingleRecipeAdapterItem) {
        with(item.directionItem) {
            val directionString = this?.text.toString()
            val stepPosition = this?.position.toString()
            val totalDirections = this?.totalDirectionsSize.toString()
            // For position 2 of 5 directions, the strings "2" and "5" are passed as the format
            // arguments of recipe_step_label.
            val stepLabel =  itemView.context.getString(R.string.recipe_step_label, stepPosition, totalDirections)
            directionText?.setText(directionString, TextView.BufferType.SPANNABLE)
            stepCounterText?.setText(stepLabel, TextView.BufferType.SPANNABLE)
        }
    }

    override fun setSelectable(selectable: Boolean) {
        directionText?.run {
            // The text is rewrapped into a spannable buffer only when it isn't Spannable yet;
            // after that, selection is toggled.
            if (text !is Spannable) {
                setText(
                    SpannableString.valueOf(text),
                    TextView.BufferType.SPANNABLE
                )
            }
            setTextIsSelectable(selectable)
        }
    }
}

/*
 * Shows one recipe direction together with a step label built from its step number and the total
 * step count.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class ExternalRecipeDirectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val directionText = view.findViewById<TextView>(R.id.recipeDirectionMessage)
    private val stepText = view.findViewById<TextView>(R.id.tvCurrentStep)

    /**
     * The position is used as given, so the caller must pass the 1-based step number. For the
     * second of three steps, the label resource receives "2" and "3".
     */
    fun bind(direction: String, position: Int, itemCount: Int) {
        val currentStep = position.toString()
        val totalCount = itemCount.toString()
        val stepTextLabel: String = itemView.context.getString(R.string.recipe_step_label, currentStep, totalCount)

        directionText.setText(direction, TextView.BufferType.SPANNABLE)
        stepText.setText(stepTextLabel, TextView.BufferType.SPANNABLE)
    }
}

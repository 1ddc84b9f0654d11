/*
 * Shows a recipe's total, prep and cook times, plus its level and yield. Each time follows the
 * same rule. A zero value hides both its label and its text. Any other value is formatted as
 * minutes and shown with its label. The three time blocks are checked separately, so any mix of
 * them can appear.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.utils.converters.DurationFormatter
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class RecipeInfoViewHolder(view: View) : SingleRecipeViewHolder(view) {

    private val resources = view.resources
    private val totalText: TextView = view.findViewById(R.id.tvTotal)
    /**
     * The tv1, tv2 and tv3 views are the labels paired in bind with total, prep and cook time.
     */
    private val totalLabel: TextView = view.findViewById(R.id.tv1)
    private val prepTimeText: TextView = view.findViewById(R.id.tvPreparationDuration)
    private val prepTimeLabel: TextView = view.findViewById(R.id.tv2)
    private val cookTimeText: TextView = view.findViewById(R.id.tvCookDuration)
    private val cookTimeLabel: TextView = view.findViewById(R.id.tv3)
    private val levelText: TextView = view.findViewById(R.id.tvLevel)
    private val yieldText: TextView = view.findViewById(R.id.tvYield)

    override fun bind(item: SingleRecipeAdapterItem) {
        // Both the info item and its recipe are required here; inside this block, the fields read
        // are the recipe's.
        with(item.recipeInfoItem!!.item!!) {

            val total = totalTime.valueOrZero()
            // For a total time of 0, both views are hidden. For 75, the text comes from
            // DurationFormatter.formatMinutes(resources, 75) and both views are shown.
            if (total == 0) {
                totalLabel.visibility = View.GONE
                totalText.visibility = View.GONE
            } else {
                totalText.text =
                        DurationFormatter.formatMinutes(resources, total)

                // VISIBLE is set again here because a reused holder may have hidden these views
                // for an earlier recipe with no total time. The cook and prep blocks below follow
                // the same rule.
                totalLabel.visibility = View.VISIBLE
                totalText.visibility = View.VISIBLE
            }

            val cook = cookTime.valueOrZero()
            if (cook == 0) {
                cookTimeLabel.visibility = View.GONE
                cookTimeText.visibility = View.GONE
            } else {
                cookTimeText.text =
                        DurationFormatter.formatMinutes(resources, cook)

                cookTimeLabel.visibility = View.VISIBLE
                cookTimeText.visibility = View.VISIBLE
            }

            val prep = prepTime.valueOrZero()
            if (prep == 0) {
                prepTimeLabel.visibility = View.GONE
                prepTimeText.visibility = View.GONE
            } else {
                prepTimeText.text =
                        DurationFormatter.formatMinutes(resources, prep)

                prepTimeLabel.visibility = View.VISIBLE
                prepTimeText.visibility = View.VISIBLE
            }

            // Level and yield are assigned as they are, with no hiding when they are absent.
            levelText.text = level
            yieldText.text = recipeYield
        }
    }
}

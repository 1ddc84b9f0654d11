/*
 * Backs the cooking steps list with two kinds of rows: a text row for each step and, when the list
 * has one, a rating row at the end. The rows come from createStepItems at construction, and the
 * view type of each item decides which holder inflates and binds it. The rating and save click
 * listeners are attached once, when a rating holder is created. updateRecipeSaved later swaps the
 * last item so only that row redraws.
 */
package com.fenbevex.android.foodnetwork.adapters.sxs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStep

class StepsAdapter(
    cookingSteps: List<CookingStep>,
    posterUrl: String,
    private val ratingClickListener: View.OnClickListener,
    private val saveClickListener: View.OnClickListener,
    recipeSavedState: Boolean?,
    isOnboardingPreviewFeature: Boolean?
) : RecyclerView.Adapter<StepsAdapter.BaseViewHolder>() {

    /**
     * A null onboarding flag counts as false, which appends the rating row.
     */
    private val items: MutableList<StepsAdapterItem> = createStepItems(posterUrl, cookingSteps, recipeSavedState, isOnboardingPreviewFeature == true)

    fun getItem(position: Int) = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Only STEP maps to type 0; every other type maps to 1 and gets the rating holder.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).type == StepsAdapterItem.ItemType.STEP) 0 else 1

    /**
     * Returns null instead of throwing when the position is outside the list.
     */
    fun getItemOrNull(position: Int) = items.getOrNull(position)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.view_cooking_step, parent, false)
                StepTextViewHolder(view)
            }
            1 -> {
                val view = layoutInflater.inflate(R.layout.view_cooking_rating, parent, false)
                RatingViewHolder(view, ratingClickListener, saveClickListener)
            }
            else -> throw IllegalArgumentException("Wrong view type detected.")
        }
    }

    fun updateRecipeSaved(recipeSaved: Boolean) {
        // Replaces the last item with a copy carrying the new saved state. The list must not be
        // empty, because last() throws on an empty list.
        items[items.lastIndex] = items.last().copy(recipeSavedState = recipeSaved)

        notifyItemChanged(items.lastIndex)
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: StepsAdapterItem)
    }

    class StepTextViewHolder(view: View) : BaseViewHolder(view) {

        private val instructionsView: TextView = view.findViewById(R.id.instructionsTextView)
        private val chefTipView: TextView = view.findViewById(R.id.chefTipTextView)
        private val chefTitleView: View = view.findViewById(R.id.chefTitleView)
        private val chefSeparatorView: View = view.findViewById(R.id.chefSeparatorView)

        override fun bind(item: StepsAdapterItem) {
            instructionsView.text = item.instructions
            chefTipView.text = item.chefTips

            // A blank tip (empty or whitespace only) hides the tip text, its title and its
            // separator; GONE also removes the space they take up.
            val visibilityIndex = if (item.chefTips.isBlank()) View.GONE else View.VISIBLE

            chefTipView.visibility = visibilityIndex
            chefTitleView.visibility = visibilityIndex
            chefSeparatorView.visibility = visibilityIndex
        }
    }

    class RatingViewHolder(
        view: View,
        ratingClickListener: View.OnClickListener,
        saveClickListener: View.OnClickListener
    ) : BaseViewHolder(view) {

        private val ratingButton: TextView = view.findViewById(R.id.ratingButton)
        private val saveButton: TextView = view.findViewById(R.id.saveButton)

        init {
            // Set once here rather than in bind, so rebinding never reattaches them.
            ratingButton.setOnClickListener(ratingClickListener)
            saveButton.setOnClickListener(saveClickListener)
        }

        override fun bind(item: StepsAdapterItem) {
            // Only an explicit false shows the save button; true or null hides it.
            saveButton.visibility = if (item.recipeSavedState == false) View.VISIBLE else View.GONE
        }
    }
}

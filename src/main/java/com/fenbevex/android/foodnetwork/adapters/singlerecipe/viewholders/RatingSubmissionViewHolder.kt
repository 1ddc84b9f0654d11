/*
 * Shows the rate-this-recipe row in one of three looks, chosen by the item's review submission
 * state, and forwards taps on the stars and on the review button to two separate listeners. bind
 * first picks the look, then sets new click handlers, so a recycled holder reports taps for the
 * item it was last bound to. The show methods switch the rating bar between tappable and indicator
 * mode, set the title text and color, and toggle the progress bar, submitted icon and review
 * button.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnIngredientListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnPositionChangedListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.ReviewSubmissionState
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.views.PrimaryButton

class RatingSubmissionViewHolder(
    view: View,
    private val listener: OnIngredientListener,
    private val starRatingRecipeClickListener: OnPositionChangedListener
) : SingleRecipeViewHolder(view) {

    private val rootView: View = view
    private val reviewTitle: TextView = view.findViewById(R.id.reviewTitleTv)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)
    private val submittedIcon: ImageView = view.findViewById(R.id.submittedIcon)
    private val progressBar: ProgressBar = view.findViewById(R.id.reviewProgressBar)
    private val reviewButton: PrimaryButton = view.findViewById(R.id.reviewButton)

    override fun bind(item: SingleRecipeAdapterItem) {
        // A missing rating item or a null state falls back to NONE, so it shows the rate look.
        // ERROR shows the same rateable look as NONE. Any other state throws
        // IllegalStateException.
        when (item.ratingSubmissionItem?.reviewSubmissionState.firstNonNull(ReviewSubmissionState.NONE)) {
            ReviewSubmissionState.LOADING -> showLoadingState()
            ReviewSubmissionState.SUBMITTED -> showSubmittedState()
            ReviewSubmissionState.NONE, ReviewSubmissionState.ERROR -> showRateState()
            else -> throw IllegalStateException("when DONE, this view should not be added")
        }

        // The star value is read from the bar when the tap happens, not when the row is bound.
        ratingBar.setOnClickListener { onRatingChanged(it) }
        // The lambda captures this bind's item, so the button acts on the current row data.
        reviewButton.setOnClickListener{ onReviewButtonClick(item, it) }
    }

    private fun showRateState() {
        // Only this look turns indicator mode off. Resetting the rating to 0 clears any stars left
        // over from a recycled row.
        ratingBar.setIndicator(false)
        ratingBar.rating = 0f
        reviewTitle.setText(R.string.rate_this_recipe)
        reviewTitle.setTextColor(ContextCompat.getColor(rootView.context, R.color.charcoal_black))
        progressBar.visibility = View.GONE
        submittedIcon.visibility = View.GONE
        reviewButton.visibility = View.GONE
    }

    /**
     * The loading look does not change the submitted icon's visibility, so it stays as the
     * previous look left it.
     */
    private fun showLoadingState() {
        ratingBar.setIndicator(true)
        reviewTitle.setText(R.string.thanks_for_rating)
        reviewTitle.setTextColor(ContextCompat.getColor(rootView.context, R.color.notes_details_hint_color))
        progressBar.visibility = View.VISIBLE
        reviewButton.visibility = View.GONE
    }

    private fun showSubmittedState() {
        ratingBar.setIndicator(true)
        reviewTitle.setText(R.string.thanks_for_rating)
        reviewTitle.setTextColor(ContextCompat.getColor(rootView.context, R.color.charcoal_black))
        progressBar.visibility = View.GONE
        submittedIcon.visibility = View.VISIBLE
        // Only the submitted look shows the review button.
        reviewButton.visibility = View.VISIBLE
    }

    private fun onRatingChanged(it: View?) {
        // toInt truncates the value, for example 3.5 becomes 3, before it reaches the position
        // listener.
        starRatingRecipeClickListener.onPositionChanged(ratingBar.rating.toInt())
    }

    private fun onReviewButtonClick(item: SingleRecipeAdapterItem, it: View?) {
        // The link comes from addReviewRatingItem, not ratingSubmissionItem. If that is null, the
        // tap does nothing. A missing self href is sent as an empty string.
        val recipe = item.addReviewRatingItem?.item ?: return
        val href = recipe.links?.self?.href.orEmpty()
        listener.onSearchQuery(href)
    }
}

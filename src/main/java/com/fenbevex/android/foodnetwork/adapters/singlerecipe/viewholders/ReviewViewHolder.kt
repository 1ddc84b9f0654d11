/*
 * Binds one review row: a circular profile image, the reviewer name, a formatted date, the star
 * rating and the review text, which is converted to styled text. The edit button appears only on
 * the user's own review, and its tap sends the recipe's self link to the edit listener.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.DeviceUtils as SpannedUtils
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnTextChangedListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.views.PrimaryButton

class ReviewViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val onEditReviewClickListener: OnTextChangedListener
) : SingleRecipeViewHolder(view) {

    private val profileImage: ImageView = view.findViewById(R.id.ivReviewer)
    private val userName: TextView = view.findViewById(R.id.tvReviewerName)
    private val reviewDate: TextView = view.findViewById(R.id.tvReviewDate)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)
    private val reviewText: TextView = view.findViewById(R.id.tvReview)
    private val editReviewButton: PrimaryButton = view.findViewById(R.id.editReviewButton)

    override fun bind(item: SingleRecipeAdapterItem) {
        // The !! throws NullPointerException when the item has no review, so the adapter must only
        // bind review rows here.
        val review = item.reviewItem!!.review

        loadProfileImage(review.userProfileUrl)
        val reviewTextString = review.reviewText
        // A null rating becomes 0f, which hides the stars below.
        val rating = review.rating.firstNonNull(0f)
        userName.text = review.userName
        reviewText.text = SpannedUtils.toSpanned(reviewTextString)

        ratingBar.rating = rating
        // A zero rating hides the bar, so a review without stars shows only text.
        ratingBar.isVisible = rating != 0f

        val isSelfReview = review.isSelfReview
        // isVisible hides the button with GONE when the review is not the user's own.
        editReviewButton.isVisible = isSelfReview
        // A timestamp that cannot be parsed shows an empty date rather than failing.
        reviewDate.text = review.timestamp.formatDate()

        // The lambda captures this bind's item, so a recycled row edits the current review's
        // recipe.
        editReviewButton.setOnClickListener { onEditReviewClick(item, it) }
    }

    private fun String.formatDate(): String {
        // The timestamp is parsed with the ISO format and then reformatted for display. Any
        // exception on the way, including a failed parse, returns an empty string.
        return try {
            (DateUtils.ISO8601DateFormatModified.parse(this) ?: "")
                .let(DateUtils.StandardDateFormat::format)
        } catch (error: Exception) {
            ""
        }
    }

    private fun loadProfileImage(profileImageUrl: String?) {
        // The image is cropped to a circle and shows the default grey profile drawable while it
        // loads.
        requestManager.load(profileImageUrl)
            .apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.ic_grey_default_profile)
            .into(profileImage)
    }

    private fun onEditReviewClick(item: SingleRecipeAdapterItem, it: View?) {
        // The link comes from addReviewRatingItem. If it is missing, the tap does nothing. A
        // missing self href is sent as an empty string.
        val recipe = item.addReviewRatingItem?.item ?: return
        val href = recipe.links?.self?.href.orEmpty()
        onEditReviewClickListener.onTextChanged(href)
    }
}

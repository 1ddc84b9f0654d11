/*
 * Shows the current user's own review with an edit button. bind takes a ReviewItem.SelfReview
 * apart and fills the same views as ReviewViewHolder. It also wires the button to the listener
 * that ReviewAdapter passes in. loadAvatar fetches the round avatar through the shared Glide
 * RequestManager.
 */
package com.fenbevex.android.foodnetwork.adapters.reviews.viewholders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.utils.DeviceUtils
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.reviews.ReviewAdapter.ReviewItem
import com.fenbevex.android.foodnetwork.adapters.reviews.listeners.OnSelfReviewClickListener

class SelfReviewViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val listener: OnSelfReviewClickListener
) : BaseReviewViewHolder(view) {

    private val avatarImage = view.findViewById<ImageView>(R.id.ivReviewer)
    private val reviewerName = view.findViewById<TextView>(R.id.tvReviewerName)
    private val reviewDate = view.findViewById<TextView>(R.id.tvReviewDate)
    private val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)
    private val reviewText = view.findViewById<TextView>(R.id.tvReview)
    private val editButton = view.findViewById<Button>(R.id.btnEditReview)

    override fun bind(item: ReviewItem) {
        // A Review here would throw ClassCastException; the adapter pairs this holder with
        // SelfReview items only.
        val (_, rating, userImageUrl, userName, reviewContent, reviewDateFormatted) = item as ReviewItem.SelfReview
        loadAvatar(userImageUrl)
        reviewDate.text = reviewDateFormatted
        reviewerName.text = userName
        reviewText.text = DeviceUtils.toSpanned(reviewContent)
        ratingBar.rating = rating
        reviewText.visibility = if (reviewContent.isBlank()) View.GONE else View.VISIBLE
        // Setting the listener on every bind replaces the one left from the previous item; the
        // callback passes no id or review data.
        editButton.setOnClickListener { listener.onSelfReviewClick() }
    }

    fun loadAvatar(url: String?) {
        // Glide shows the grey default picture until the image arrives, then cross-fades to it
        // cropped to a circle. A new into call on the same ImageView replaces any pending load
        // from the item this holder showed before.
        requestManager
                .load(url)
                .apply(RequestOptions().circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_grey_default_profile)
                .into(avatarImage)
    }
}

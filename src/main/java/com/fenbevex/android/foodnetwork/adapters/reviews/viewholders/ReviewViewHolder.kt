/*
 * Shows another user's review in a row: bind takes a ReviewItem.Review apart and fills the name,
 * date, rating and text views, and loadAvatar fetches the reviewer's picture through the shared
 * Glide RequestManager.
 */
package com.fenbevex.android.foodnetwork.adapters.reviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.utils.DeviceUtils
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.reviews.ReviewAdapter.ReviewItem

class ReviewViewHolder(view : View, private val requestManager: RequestManager) : BaseReviewViewHolder(view) {
    /**
     * Views are looked up once per holder and reused each time RecyclerView rebinds it to another
     * item.
     */
    private val avatarImage = view.findViewById<ImageView>(R.id.ivReviewer)
    private val reviewerName = view.findViewById<TextView>(R.id.tvReviewerName)
    private val reviewDate = view.findViewById<TextView>(R.id.tvReviewDate)
    private val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)
    private val reviewText = view.findViewById<TextView>(R.id.tvReview)

    override fun bind(item: ReviewItem) {
        // The cast throws ClassCastException for a SelfReview, but ReviewAdapter only gives this
        // holder Review items; the underscore skips id, which the row does not show.
        val (_, rating, userImageUrl, userName, reviewContent, reviewDateFormatted) = item as ReviewItem.Review
        loadAvatar(userImageUrl)
        reviewDate.text = reviewDateFormatted
        reviewerName.text = userName
        ratingBar.rating = rating
        reviewText.text = DeviceUtils.toSpanned(reviewContent)
        // Empty or whitespace-only text, such as "  ", hides the text view so the row collapses.
        reviewText.visibility = if (reviewContent.isBlank()) View.GONE else View.VISIBLE
    }

    fun loadAvatar(url: String?) {
        requestManager
                .load(url)
                .apply(RequestOptions().circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_grey_default_profile)
                .into(avatarImage)
    }
}

/*
 * Lets ReviewAdapter bind any row through bind; each subclass casts the item to the one kind it
 * shows.
 */
package com.fenbevex.android.foodnetwork.adapters.reviews.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.reviews.ReviewAdapter.ReviewItem

abstract class BaseReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ReviewItem)
}

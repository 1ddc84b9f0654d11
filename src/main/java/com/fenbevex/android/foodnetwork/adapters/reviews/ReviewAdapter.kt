/*
 * Feeds a RecyclerView with reviews in which the current user's own review gets its own row layout
 * with an edit button. Callers submit lists of ReviewItem, and ReviewDiffCallback decides which
 * rows changed. getItemViewType maps each item's class to a view type code, onCreateViewHolder
 * turns that code into the matching holder, and onBindViewHolder hands the item to it. Every
 * holder created shares the one Glide RequestManager, and own-review holders share the one click
 * listener.
 */
package com.fenbevex.android.foodnetwork.adapters.reviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.reviews.listeners.OnSelfReviewClickListener
import com.fenbevex.android.foodnetwork.adapters.reviews.viewholders.BaseReviewViewHolder
import com.fenbevex.android.foodnetwork.adapters.reviews.viewholders.ReviewViewHolder
import com.fenbevex.android.foodnetwork.adapters.reviews.viewholders.SelfReviewViewHolder

class ReviewAdapter(
        private val requestManager: RequestManager,
        private val onSelfReviewClickListener: OnSelfReviewClickListener
) : ListAdapter<ReviewAdapter.ReviewItem, BaseReviewViewHolder>(ReviewAdapter.ReviewDiffCallback()) {

    /**
     * These codes link getItemViewType to onCreateViewHolder, so each must stay distinct and be
     * handled in both.
     */
    companion object {
        const val ITEM_VIEW_TYPE_NORMAL = 1
        const val ITEM_VIEW_TYPE_SELF = 2
    }

    /**
     * Both subclasses carry the same six fields in the same order; only the class picks the
     * layout, and the holders destructure by this order.
     */
    sealed class ReviewItem {
        data class Review(
                val id: String,
                val rating: Float,
                val userImageUrl: String,
                val userName: String,
                val reviewContent: String,
                val reviewDateFormatted: String
        ) : ReviewItem()

        data class SelfReview(
                val id: String,
                val rating: Float,
                val userImageUrl: String,
                val userName: String,
                val reviewContent: String,
                val reviewDateFormatted: String
        ) : ReviewItem()
    }

    class ReviewDiffCallback : DiffUtil.ItemCallback<ReviewItem>() {

        // Equal when all fields match
        override fun areContentsTheSame(oldItem: ReviewItem, newItem: ReviewItem): Boolean =
                oldItem == newItem

        // Same entry when ids match, otherwise when both are of the same type
        override fun areItemsTheSame(oldItem: ReviewItem, newItem: ReviewItem): Boolean {
            return when {
                oldItem is ReviewItem.Review && newItem is ReviewItem.Review -> {
                    oldItem.id == newItem.id
                }

                oldItem is ReviewItem.SelfReview && newItem is ReviewItem.SelfReview -> {
                    oldItem.id == newItem.id
                }

                else -> {
                    // Only mixed pairs reach here, one Review and one SelfReview, so the classes
                    // differ and the result is false, and the row is replaced rather than updated.
                    oldItem::class == newItem::class
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so a new ReviewItem subclass will not
        // compile here until it gets a view type.
        return when (getItem(position)) {
            is ReviewItem.Review -> ITEM_VIEW_TYPE_NORMAL
            is ReviewItem.SelfReview -> ITEM_VIEW_TYPE_SELF
        }
    }

    override fun onBindViewHolder(holder: BaseReviewViewHolder, position: Int) {
        // The holder was built for this position's view type, so its cast to the matching subclass
        // holds.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReviewViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_VIEW_TYPE_NORMAL -> {
                // attachToRoot is false because RecyclerView attaches rows itself.
                val view = layoutInflater.inflate(R.layout.item_review, parent, false)
                ReviewViewHolder(view, requestManager)
            }
            ITEM_VIEW_TYPE_SELF -> {
                val view = layoutInflater.inflate(R.layout.item_self_review, parent, false)
                SelfReviewViewHolder(view, requestManager, onSelfReviewClickListener)
            }
            else -> {
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }
}

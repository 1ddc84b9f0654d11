/*
 * Fills a recipe card in a RecyclerView from a CollectionItem: title, byline or talent name,
 * label, star rating, review and save counts, a hero image and a horizontal strip of author
 * avatars. The view lookups and the default avatar width and name margin are read once at
 * construction, and each bindItem call then overwrites every view. Because holders are recycled,
 * bindItem resets every view it hides, shrinks or decorates on the next bind. The click listener
 * and the save ribbon both report to the same CollectionItemOpenListener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.SpacingItemDecoration
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.setStartMargin
import com.veltavo.fnplus.shared.utils.extensions.setWidth
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.util.extensions.formatRating
import com.fenbevex.android.foodnetwork.util.extensions.getImageUrls
import com.fenbevex.android.foodnetwork.util.extensions.getRating

class TalentCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemOpenListener,
    private val showTalentName: Boolean = false,
) : CollectionItemViewHolder(view) {

    private val recipeImageView: ImageView = view.findViewById(R.id.imageView)
    private val talentNameView: TextView = view.findViewById(R.id.tvTalentName)
    private val recipeTitleView: TextView = view.findViewById(R.id.tvRecipeTitle)
    private val ratingsCountView: TextView = view.findViewById(R.id.tvRatingsCount)
    /**
     * Nullable because this lookup may find no view in some card layouts; setRecipeLabel reaches
     * it only through a safe call.
     */
    private val recipeLabelView: TextView? = view.findViewById(R.id.tvRecipeLabel)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)
    private val ratingsView: TextView = view.findViewById(R.id.tvRatings)
    private val saveIconView: ImageView = view.findViewById(R.id.ivSavesCount)
    private val savesCountView: TextView = view.findViewById(R.id.tvSavesCount)
    private val talentsRecyclerView: RecyclerView = view.findViewById(R.id.rvTalents)
    /**
     * Captured from the inflated layout before any bind can collapse the strip, so later binds can
     * restore the original width.
     */
    private val talentsDefaultWidth: Int = talentsRecyclerView.layoutParams.width
    /**
     * Falls back to 0 when the name view's layout params carry no margins; bindItem writes this
     * value back whenever avatars are present.
     */
    private val talentNameDefaultStartMargin: Int =
        (talentNameView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        bindWithSaveRibbon(item, position, listener)

        setRecipeLabel(item.label)
        setupTalents(item)

        recipeTitleView.text = item.displayTitle
        // With showTalentName set, the row stays visible even when talentName is null, which
        // leaves it empty; otherwise a blank byline hides the row.
        talentNameView.text = if (showTalentName) item.talentName else item.byline
        talentNameView.visibility = if (showTalentName || !item.byline.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Without avatar URLs the strip is collapsed and the name loses its start margin so it
        // sits flush. The else branch restores both saved defaults, since a recycled holder may
        // still carry the collapsed state.
        if (item.getImageUrls().isEmpty()) {
            talentsRecyclerView.setWidth(0f)
            talentNameView.setStartMargin(0)
        } else {
            talentsRecyclerView.layoutParams.width = talentsDefaultWidth
            talentsRecyclerView.requestLayout()
            (talentNameView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                talentNameDefaultStartMargin
            talentNameView.requestLayout()
        }

        // The formatted count is wrapped in parentheses on the next line.
        val compactReviewCount = TextFormatter.formatCompactCount(item.reviewCount.valueOrZero())
        ratingsCountView.text = "($compactReviewCount)"

        val rating = item.getRating()
        val formattedRating = item.formatRating()
        ratingBar.rating = rating
        // The bar always gets a rating, but the numeric text is hidden whenever formatting yields
        // an empty string.
        ratingsView.isVisible = formattedRating.isNotEmpty()
        ratingsView.text = formattedRating

        // A null savesCount becomes "", which hides both the icon and the count together.
        val saves = item.savesCount.orEmpty()
        saveIconView.isVisible = saves.isNotEmpty()
        savesCountView.isVisible = saves.isNotEmpty()
        savesCountView.text = saves

        // Loads the primary image template with center cropping and a placeholder drawable,
        // cross-fading when the image arrives.
        requestManager
            .load(item.images?.primaryImage?.template)
            .apply(RequestOptions().placeholder(R.drawable.food_image_placeholder).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(recipeImageView)

        // Replaced on every bind, so a tap reports the item and position from the most recent
        // bind.
        itemView.setOnClickListener {
            listener.onItemImageClicked(item, position)
        }
    }

    private fun setRecipeLabel(label: String?) {
        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no label
        // text.
        val visibility = if (label.isNullOrBlank()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        recipeLabelView?.apply {
            text = label
            this.visibility = visibility
        }
    }

    private fun setupTalents(item: CollectionItem) {
        talentsRecyclerView.apply {
            // The holder is reused across binds, so the check keeps one decoration from being
            // added again on each bind. The layout manager and the adapter, however, are rebuilt
            // every time with this item's URLs.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(0, 0, -10, 0, true)
                )
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = AuthorAvatarAdapter(item.getImageUrls(), requestManager)
        }
    }
}

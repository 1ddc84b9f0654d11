/*
 * Draws a meal-plan search card with a name, a recipes-count label and a cover image. A tap on the
 * card is reported to the ItemTapListener with the adapter position. The label comes from
 * CuratedMealPlanLabels, using the plan type parsed from the item's mealPlanType string and the
 * item's recipesCount.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanLabels
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchMealPlanViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: ItemTapListener
) : SearchCardViewHolder(view) {

    private val nameView: TextView = view.findViewById(R.id.tvMealPlanName)!!
    private val recipesCountView: TextView = view.findViewById(R.id.tvRecipesCount)!!
    private val imageView: ImageView = view.findViewById(R.id.imageView)!!

    override fun bindContent(content: SearchResultsItem.ContentData, position: Int) {
        val item: CollectionItem = content.item

        // The listener is replaced on every bind, so the captured content and position always
        // match the row currently shown.
        cardView.setOnClickListener { onItemClick(content, position) }
        nameView.text = item.title
        recipesCountView.text =
            CuratedMealPlanLabels.getRecipesCountLabel(
                itemView.context,
                CuratedMealPlanTypeMapper.fromString(item.mealPlanType),
                item.recipesCount
            )

        // A null images or cardImage gives a null URL. Glide then shows the placeholder instead of
        // a stale image from a recycled row, because into() replaces the view's previous request.
        val imageUrl = item.images?.cardImage?.template
        requestManager
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.no_image_rectangle)
                    .centerCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    private fun onItemClick(content: SearchResultsItem.ContentData, position: Int) {
        listener.onItemTapped(content.item, position)
    }
}

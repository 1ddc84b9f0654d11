/*
 * Binds a meal plan search result. bind extracts the CollectionItem, and bindContent sets the
 * title and a recipes-count label, then attaches the tap handler with the adapter position.
 * loadImage loads the primary image template URL through the shared Glide RequestManager. Views
 * are resolved once in the constructor and reused across binds, and a row whose content or item is
 * null is not rebound.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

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
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class MealPlanViewHolder(
        private val rootView: View,
        private val requestManager: RequestManager,
        private val mealPlanClickListener: ItemTapListener
) : SearchResultViewHolder(rootView) {

    private val imageView: ImageView = rootView.findViewById(R.id.imageView)!!
    private val titleView: TextView = rootView.findViewById(R.id.tvContentName)!!
    private val mealPlanCountView: TextView = rootView.findViewById(R.id.tvMealPlanCount)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        item.content?.item?.let { bindContent(it, position) }
    }

    private fun bindContent(item: CollectionItem, position: Int) {
        titleView.text = item.title
        // The label depends on both the plan type, mapped from the item's mealPlanType string by
        // CuratedMealPlanTypeMapper, and recipesCount. Wording is left to CuratedMealPlanLabels,
        // using the row's context.
        mealPlanCountView.text = CuratedMealPlanLabels.getRecipesCountLabel(itemView.context, CuratedMealPlanTypeMapper.fromString(item.mealPlanType), item.recipesCount)
        // position is captured at bind time, so the listener receives the value from the latest
        // bind, not a live adapter position.
        rootView.setOnClickListener { mealPlanClickListener.onItemTapped(item = item, position = position) }
        loadImage(item)
    }

    private fun loadImage(item: CollectionItem) {
        val url = item.images?.primary?.template

        // The placeholder shows until the load finishes, centerCrop fills the view, and the image
        // cross-fades in.
        requestManager.load(url)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_image_white_bg).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

}

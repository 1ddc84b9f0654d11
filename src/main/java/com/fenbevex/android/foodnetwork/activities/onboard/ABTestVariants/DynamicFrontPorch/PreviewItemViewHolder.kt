/*
 * Binds a MealPlan or Recipe preview card: it loads the card's drawable image, fills the three
 * text views and wires the button to the matching FeatureClickListener callback.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCardType

/**
 * Holder for a preview card item
 */
class PreviewItemViewHolder(
    view: View,
    private val featurePreviewClickListener: FeatureClickListener,
    requestManager: RequestManager
) : BaseCardViewHolder(view) {
    private val rootView: View = view
    private val contentImage: ImageView = view.findViewById(R.id.contentImage)
    private val featureHeaderText: TextView = view.findViewById(R.id.featureHeaderTextView)
    private val featureDescriptionText: TextView = view.findViewById(R.id.featureDescriptionTextView)
    private val previewDescriptionText: TextView = view.findViewById(R.id.previewDescriptionTextView)
    private val watchButton: Button = view.findViewById(R.id.watchButton)

    /**
     * Bind image, header text, description to view
     */
    override fun bind(item: PreviewCard) {
        // Looks up a drawable by the card's imageName in this app's package, and getIdentifier
        // returns 0 when no such drawable exists; for the Recipe card,
        // dynamic_onboarding_placeholder_four is looked up.
        val resourceId = rootView.context.resources.getIdentifier(
            item.imageName, "drawable", rootView.context.packageName
        )
        // The placeholder drawable shows until the image loads, and the image is center-cropped
        // and then cross-faded in.
        Glide.with(rootView.context)
            .load(resourceId)
            .apply(RequestOptions().centerCrop()
                .placeholder(R.drawable.placeholder_image))
            .transition(withCrossFade())
            .into(contentImage)

        // The listener is replaced on every bind, so a recycled holder never fires the previous
        // card's callback. Other types keep the button text and listener from the holder's last
        // bind, but PreviewAdapter sends only MealPlan and Recipe here.
        when (item.type) {
            PreviewCardType.Recipe -> {
                watchButton.text = rootView.context.getString(R.string.view_recipe)
                watchButton.setOnClickListener { onRecipeButtonClicked(item, it) }
            }
            PreviewCardType.MealPlan -> {
                watchButton.text = rootView.context.getString(R.string.view_meal_plan)
                watchButton.setOnClickListener { onMealPlanButtonClicked(it) }
            }
            else -> {}
        }
        featureHeaderText.text = item.header
        featureDescriptionText.text = item.description
        // previewDescription appears only in this holder; the video holder has no matching view.
        previewDescriptionText.text = item.previewDescription
    }

    private fun onRecipeButtonClicked(item: PreviewCard, view: View) {
        featurePreviewClickListener.onRecipeClicked(item)
    }

    private fun onMealPlanButtonClicked(view: View) {
        // The meal plan callback takes no card, so which card was tapped is not passed on.
        featurePreviewClickListener.onMealPlanClicked()
    }
}

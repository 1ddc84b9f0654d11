/*
 * Binds one onboarding feature card. It looks up a drawable by the name the item gives and loads
 * it with Glide into the image view, center-cropped, with a placeholder and a cross-fade. It then
 * sets the title and description texts from the item.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FeatureCardViewHolder
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorchOnboardingFeatureItem as FeatureItem

class FrontPorchFeatureViewHolder(view: View): FeatureCardViewHolder(view){

    /**
     * Holds the root view, which is used only to get a Context for the resource lookup and for
     * Glide.
     */
    private val  imageView: View = view
    private val titleImageView: ImageView = view.findViewById(R.id.featureImage)
    private val titleView: TextView = view.findViewById(R.id.featureTitleTextview)
    private val descriptionView: TextView = view.findViewById(R.id.featureDescriptionTextView)

    override fun bind(item: FeatureItem) {
        // getIdentifier returns 0 when no drawable has the item's name, so a wrong name turns into
        // id 0 here.
        val id = imageView.context.resources.getIdentifier(item.featureImage, "drawable", imageView.context.packageName)

        Glide
            .with(imageView.context)
            .load(id)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(2131232161))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this.titleImageView)

        titleView.text = item.featureHeader
        descriptionView.text = item.featureDescription
    }

}

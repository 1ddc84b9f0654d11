/*
 * Binds the hero card: it loads a drawable named by the item into the hero image with Glide, sets
 * the header, and forwards button taps to a GetStartedListener. A tap on get started calls
 * onGetStarted, and a tap on the sign-in link calls onSkip.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.GetStartedListener
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FeatureCardViewHolder
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorchOnboardingFeatureItem as FeatureItem

internal class StaticFrontPorchHeroViewHolder(
    view: View,
    private val listener: GetStartedListener
) : FeatureCardViewHolder(view) {

    private val heroImage: ImageView = itemView.findViewById(R.id.onboardingHeroImage)
    private val headerText: TextView = itemView.findViewById(R.id.headerText)
    private val getStartedButton: Button = itemView.findViewById(R.id.getStartedButton)
    private val signInText: TextView = itemView.findViewById(R.id.signIn)

    override fun bind(item: FeatureItem) {
        // featureImage is a drawable resource name that is resolved at run time, and getIdentifier
        // returns 0 if this package has no drawable by that name.
        val resourceId = itemView.context.resources.getIdentifier(
            item.featureImage,
            "drawable",
            itemView.context.packageName
        )

        // centerCrop fills the image view, and the placeholder shows until the load finishes,
        // after which a cross-fade replaces it.
        com.bumptech.glide.Glide.with(itemView.context)
            .load(resourceId)
            .apply(com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.backgroundimageplaceholderrelative))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(heroImage)

        headerText.text = item.featureHeader

        getStartedButton.setOnClickListener {
            listener.onGetStarted()
        }
        signInText.setOnClickListener {
            listener.onSkip()
        }
    }
}

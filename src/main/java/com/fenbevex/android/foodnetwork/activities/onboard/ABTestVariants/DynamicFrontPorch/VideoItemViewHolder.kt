/*
 * Binds a Class, Tutorial or Episode card: it loads the card's drawable by name, sets the header
 * and description, labels the watch button by type and sends taps to FeatureClickListener. A
 * Tutorial tap goes to onTutorialClicked, and a tap on any other type goes to onVideoClicked.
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
 * Holds a Video item
 */
class VideoItemViewHolder(
    view: View,
    private val watchButtonClickListener: FeatureClickListener,
    requestManager: RequestManager
) : BaseCardViewHolder(view) {
    private val rootView: View = view
    private val contentImage: ImageView = view.findViewById(R.id.contentImage)
    private val featureHeaderText: TextView = view.findViewById(R.id.featureHeaderTextView)
    private val featureDescriptionText: TextView = view.findViewById(R.id.featureDescriptionTextView)
    private val watchButton: Button = view.findViewById(R.id.watchButton)

    /**
     * Bind image, header text, description to view
     */
    override fun bind(item: PreviewCard) {
        // getIdentifier returns 0 when imageName names no drawable in this package.
        val resourceId = rootView.context.resources.getIdentifier(
            item.imageName, "drawable", rootView.context.packageName
        )
        Glide.with(rootView.context)
            .load(resourceId)
            .apply(RequestOptions().centerCrop()
            .placeholder(R.drawable.placeholder_image))
            .transition(withCrossFade()).into(contentImage)

        // A type outside these three keeps the label from the holder's previous bind, but
        // PreviewAdapter routes only Class, Tutorial and Episode here.
        if (item.type == PreviewCardType.Class) {
            watchButton.text = rootView.context.getString(R.string.watch_class)
        } else if (item.type == PreviewCardType.Episode) {
            watchButton.text = rootView.context.getString(R.string.watch_episode)
        } else if (item.type == PreviewCardType.Tutorial) {
            watchButton.text = rootView.context.getString(R.string.watch_step_by_step)
        }
        // The listener is set on every bind, so a recycled holder calls back with the current
        // card.
        watchButton.setOnClickListener { onWatchButtonClicked(item, it) }
        featureHeaderText.text = item.header
        featureDescriptionText.text = item.description
    }

    private fun onWatchButtonClicked(item: PreviewCard, view: View) {
        // For example, the Class card "Join a community of millions" goes to onVideoClicked, and
        // the Tutorial card goes to onTutorialClicked.
        if(item.type == PreviewCardType.Tutorial) {
            watchButtonClickListener.onTutorialClicked(item)
        } else {
            watchButtonClickListener.onVideoClicked(item)
        }

    }
}

package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for ViewHolder classes
 */
abstract class FeatureCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * It will bind the element with view
     */
    abstract fun bind(featureItem: StaticFrontPorchOnboardingFeatureItem)
}

/*
 * Feeds a list of StaticFrontPorchOnboardingFeatureItem cards to a RecyclerView and picks one of
 * three layouts for each card type. getItemViewType maps the card type to an int, and
 * onCreateViewHolder uses that same int to inflate the matching layout and holder.
 * onBindViewHolder then passes the item to the holder's bind. The list starts empty and setItems
 * replaces it whole, followed by a full refresh.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.GetStartedListener
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FeatureCardType
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FeatureCardViewHolder
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorchOnboardingFeatureItem as FeatureItem

internal class StaticFrontPorchAdapter(
    private val listener: GetStartedListener
) : RecyclerView.Adapter<FeatureCardViewHolder>() {

    private var items: List<FeatureItem> = emptyList()

    /**
     * Hero maps to 0 and SmallImage to 1, and every other card type falls to 2, the large-image
     * layout. A new card type therefore shows as a large-image card unless a branch is added both
     * here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].cardType) {
        FeatureCardType.Hero -> 0
        FeatureCardType.SmallImage -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.static_front_porch_onboarding_hero_card, parent, false)
                StaticFrontPorchHeroViewHolder(view, listener)
            }
            1 -> {
                val view = inflater.inflate(R.layout.onboarding_front_porch_feature_card_type_small_image, parent, false)
                FrontPorchFeatureViewHolderCopy(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.onboarding_front_porch_feature_card_type_large_image, parent, false)
                FrontPorchFeatureViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FeatureCardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(newItems: List<FeatureItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}

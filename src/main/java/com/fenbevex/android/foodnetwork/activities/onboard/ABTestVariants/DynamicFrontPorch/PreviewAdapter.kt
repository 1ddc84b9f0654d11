/*
 * Feeds a list of preview cards into a RecyclerView and chooses a holder by card type.
 * getItemViewType turns each type into an integer, and onCreateViewHolder turns that integer back
 * into a layout and holder, so the two mappings must stay in step. Holders receive the listeners
 * and image loader passed in here, and binding just hands each card to its holder. The list starts
 * empty and changes only through setItems.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCardType
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch.StaticFrontPorchHeaderViewHolder

class PreviewAdapter(
    private val getStartedListener: GetStartedListener,
    private val startFeatureListener: FeatureClickListener,
    private val requestManager: RequestManager
) : RecyclerView.Adapter<BaseCardViewHolder>() {
    private var items = emptyList<PreviewCard>()

    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so a new PreviewCardType fails to compile here until it gets a
        // number; the six hard-coded cards give 0 to 5 in list order.
        return when (items[position].type) {
            PreviewCardType.Hero -> 0
            PreviewCardType.Header -> 1
            PreviewCardType.Class -> 2
            PreviewCardType.Tutorial -> 3
            PreviewCardType.MealPlan -> 4
            PreviewCardType.Recipe -> 5
            PreviewCardType.Episode -> 6
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.onboarding_front_porch_b_hero_card, parent, false)
                StaticFrontPorchHeaderViewHolder(view, getStartedListener)
            }
            1 -> {
                val view = inflater.inflate(R.layout.dynamic_front_porch_header, parent, false)
                EmptyViewHolder(view)
            }
            // Class, Tutorial and Episode share the video layout, and the holder picks the button
            // label and callback by type.
            2,3,6 -> {
                val view =
                    inflater.inflate(R.layout.dynamic_front_porch_video_item, parent, false)
                VideoItemViewHolder(view, startFeatureListener, requestManager)
            }
            4,5 -> {
                val view =
                    inflater.inflate(R.layout.dynamic_front_porch_preview_item, parent, false)
                PreviewItemViewHolder(view, startFeatureListener, requestManager)
            }
            else -> {
                // Reached only for an integer that getItemViewType never returns.
                val view =  inflater.inflate(R.layout.empty_item, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * Sets items for the recycler view and notifies that dataset changed
     */
    fun setItems(items: List<PreviewCard>) {
        this.items = items
        // Every row is rebound, because the old and new lists are not compared.
        notifyDataSetChanged()
    }
}

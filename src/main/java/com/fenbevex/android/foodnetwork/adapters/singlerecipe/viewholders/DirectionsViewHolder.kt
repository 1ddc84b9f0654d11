package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Config
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeTapListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions.DirectionHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions.DirectionTextViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions.DirectionViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions.DirectionYieldViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions.UnknownDirectionViewHolder
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.views.PrimaryButton

class DirectionsViewHolder(
        view: View,
        private val adPosition: Int,
        private val onHelpMeCookThisClickListener: OnRecipeTapListener,
        private val adManager: AdViewManager,
        private val showAds: Boolean
) : SingleRecipeViewHolder(view) {

    private val directionsText: TextView = view.findViewById(R.id.tvDirections)
    private val startCookModeButton: PrimaryButton = view.findViewById(R.id.btnStartCookMode)
    private val copyrightText: TextView = view.findViewById(R.id.recipeCopyrightMessage)
    private val warningText: TextView = view.findViewById(R.id.recipeWarningMessage)
    private val warningCard: CardView = view.findViewById(R.id.recipeWarningCard)
    private val directionsList: RecyclerView = view.findViewById(R.id.directions)
    private val adContainer: LinearLayout = view.findViewById(R.id.adContainer)

    override fun bind(item: SingleRecipeAdapterItem) {
        warningCard.visibility = View.GONE
        adContainer.visibility = View.GONE
        copyrightText.visibility = View.GONE

        // With no directions section, only the resets above apply. The heading, button and nested
        // list keep whatever state the last bind left.
        item.directionItemSection?.let { section ->
            val hasDirection = section.items.isNotEmpty()
            showStartCookMode(section.recipeItem, hasDirection)
            showDirections(section.items, hasDirection)
            section.warningItem?.let { showWarning(it) }
            section.copyrightItem?.let { showCopyright(it) }
            section.adItem?.ad?.let { showAd(it) }
        }
    }

    /**
     * An empty direction list hides both the heading and the button, whatever the link. With
     * directions, the button also needs a non-empty step-by-step href. The click listener is
     * replaced on each bind, so it always captures the recipe now shown.
     */
    private fun showStartCookMode(item: CollectionItem, hasDirection: Boolean) {
        if (hasDirection) {
            directionsText.visibility = View.VISIBLE
            val hasLink = !item.links?.stepByStepUrl?.href.isNullOrEmpty()
            startCookModeButton.visibility = if (hasLink) View.VISIBLE else View.GONE
            startCookModeButton.setOnClickListener { onHelpMeCookThisClickListener.onRecipeTapped(item) }
        } else {
            directionsText.visibility = View.GONE
            startCookModeButton.visibility = View.GONE
        }
    }

    private fun showDirections(list: List<SingleRecipeAdapterItem.DirectionSectionItem>, hasDirection: Boolean) {
        directionsList.visibility = if (hasDirection) View.VISIBLE else View.GONE
        if (hasDirection) {
            // A new layout manager and adapter are set on every bind that has directions, so the
            // nested list shows only this section's entries.
            directionsList.layoutManager = LinearLayoutManager(itemView.context)
            directionsList.adapter = DirectionsAdapter(list)
        }
    }

    private fun showWarning(item: SingleRecipeAdapterItem.WarningItem) {
        warningCard.visibility = View.VISIBLE
        warningText.text = item.text
    }

    private fun showCopyright(item: SingleRecipeAdapterItem.CopyrightItem) {
        copyrightText.visibility = View.VISIBLE
        copyrightText.text = item.text
    }

    /**
     * showAds decides the position argument: the manager gets adPosition when showAds is true, and
     * null otherwise.
     */
    private fun showAd(ad: Config.AdPlacement.Ad) {
        adContainer.visibility = View.VISIBLE
        adManager.showAd(adContainer, ad, if (showAds) adPosition else null)
    }

    /**
     * Returns the nested list's top and bottom edges, in pixels relative to its parent view, as
     * (top, bottom). The values mean something only after layout has run.
     */
    fun getDirectionsBounds(): Pair<Int, Int> {
        return Pair(directionsList.top, directionsList.bottom)
    }

    /**
     * Nested adapter that shows each DirectionSectionItem with the holder type chosen in
     * getItemViewType.
     */
    private class DirectionsAdapter(private val items: List<SingleRecipeAdapterItem.DirectionSectionItem>):
            RecyclerView.Adapter<DirectionViewHolder>() {

        override fun onBindViewHolder(holder: DirectionViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * This when has no else branch, so it must cover every DirectionSectionItem subtype.
         * Adding a subtype stops compilation here until it is given a type id.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is SingleRecipeAdapterItem.DirectionSectionItem.Direction -> TYPE_DIRECTION
                is SingleRecipeAdapterItem.DirectionSectionItem.HeaderItem -> TYPE_HEADER
                is SingleRecipeAdapterItem.DirectionSectionItem.YieldItem -> TYPE_YIELD
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                DirectionViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            // Header entries use the item_ingredient_recipe layout. Any view type other than the
            // three ids falls back to UnknownDirectionViewHolder, inflated from item_unknown.
            return when (viewType) {
                TYPE_HEADER -> DirectionHeaderViewHolder(
                        inflater.inflate(R.layout.item_ingredient_recipe, parent, false)
                )
                TYPE_DIRECTION -> DirectionTextViewHolder(
                        inflater.inflate(R.layout.item_direction, parent, false)
                )
                TYPE_YIELD -> DirectionYieldViewHolder(
                        inflater.inflate(R.layout.item_yield, parent, false)
                )
                else -> UnknownDirectionViewHolder(
                        inflater.inflate(R.layout.item_unknown, parent, false)
                )
            }
        }

        /**
         * The ids only need to differ from each other; they are used only inside this nested
         * adapter.
         */
        companion object {
            private const val TYPE_HEADER = 1
            private const val TYPE_DIRECTION = 2
            private const val TYPE_YIELD = 3
        }
    }
}

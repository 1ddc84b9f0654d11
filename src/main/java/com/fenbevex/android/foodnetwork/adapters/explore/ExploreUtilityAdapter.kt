/*
 * Shows a RecyclerView list of utility cards, picking a layout and view holder for each card from
 * its name. getItemViewType turns the card's name into an integer, and onCreateViewHolder turns
 * that integer into a layout and holder, so the numbers in the two methods must match.
 * onBindViewHolder then passes the card and its position to the holder's bindItem. Every holder
 * except the empty-card one receives the shared Glide RequestManager or the nullable listener. The
 * list is replaced through ListAdapter's submitList, which diffs old and new cards with
 * UtilityDiffCallback.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.CardChipsViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.CardTextViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.CardViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardViewHolder2
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardType
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.UtilityCardListener

/**
 * enableFeatures goes only to the chips holder for type 1, and requestManager goes only to the
 * UtilityCardViewHolder2 types. The listener may be null, and it is passed to holders as it is.
 */
class ExploreUtilityAdapter(private val requestManager: RequestManager, private val enableFeatures: Boolean, private val listener: UtilityCardListener?) : ListAdapter<UtilityCard.Card, UtilityCardViewHolder>(
    UtilityDiffCallback()
) {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself. For example,
     * type 4 (a "meal-plan-scheduled" card) inflates item_multi_use_utility_card with
     * UtilityCardType.ScheduledMealPlan.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilityCardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            1 -> {
                val rootView = layoutInflater.inflate(R.layout.item_shopping_list_active_card, parent, false)
                CardChipsViewHolder(rootView, enableFeatures, listener)
            }
            2 -> {
                val rootView = layoutInflater.inflate(R.layout.item_shopping_list_empty_card, parent, false)
                CardTextViewHolder(rootView, listener)
            }
            // Types 3, 4 and 5 share one layout and differ only in the UtilityCardType given to
            // the holder.
            3 -> {
                val rootView = layoutInflater.inflate(R.layout.item_multi_use_utility_card, parent, false)
                UtilityCardViewHolder2(rootView, requestManager, listener, UtilityCardType.RecipeSaved)
            }
            5 -> {
                val rootView = layoutInflater.inflate(R.layout.item_multi_use_utility_card, parent, false)
                UtilityCardViewHolder2(rootView, requestManager, listener, UtilityCardType.UnscheduledMealPlan)
            }
            4 -> {
                val rootView = layoutInflater.inflate(R.layout.item_multi_use_utility_card, parent, false)
                UtilityCardViewHolder2(rootView, requestManager, listener, UtilityCardType.ScheduledMealPlan)
            }
            6 -> {
                val rootView = layoutInflater.inflate(R.layout.item_meal_plan_empty_utility_card, parent, false)
                UtilityCardViewHolder2(rootView, requestManager, listener, UtilityCardType.EmptyMealPlan)
            }
            7 -> {
                val rootView = layoutInflater.inflate(R.layout.item_continue_watching_utility_card, parent, false)
                UtilityCardViewHolder2(rootView, requestManager, listener, UtilityCardType.EpisodeContinueWatching)
            }
            8 -> {
                val rootView = layoutInflater.inflate(R.layout.item_recipes_on_tv_card, parent, false)
                UtilityCardViewHolder2(rootView, requestManager, listener, UtilityCardType.RecipesOnTv)
            }
            else -> {
                val rootView = layoutInflater.inflate(R.layout.item_empty_utility_card, parent, false)
                CardViewHolder(rootView)
            }
        }
    }

    // Maps the card name to the view type handled in onCreateViewHolder; unknown or missing names get the empty card
    override fun getItemViewType(position: Int): Int {
        // Names are matched as exact strings, so a name that differs in case falls to 0.
        return when (getItem(position).name) {
            "shopping-list-active" -> 1
            "shopping-list-empty" -> 2
            "recipe-saved" -> 3
            "meal-plan-unscheduled" -> 5
            "meal-plan-scheduled" -> 4
            "meal-plan-empty" -> 6
            "episode-continue-watching" -> 7
            "recipes-on-tv-now" -> 8
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: UtilityCardViewHolder, position: Int) {
        // The holder gets the position at bind time along with the card.
        holder.bindItem(getItem(position), position)
    }

    /**
     * areItemsTheSame compares only the runtime class, so any two cards of the same class count as
     * the same item. Whether they differ then depends on areContentsTheSame.
     */
    class UtilityDiffCallback : DiffUtil.ItemCallback<UtilityCard.Card>() {
        override fun areItemsTheSame(oldItem: UtilityCard.Card, newItem: UtilityCard.Card): Boolean {
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(oldItem: UtilityCard.Card, newItem: UtilityCard.Card): Boolean {
            // Relies on the card's equals, so a change in any field that equals compares leads to
            // a rebind.
            return oldItem == newItem
        }
    }
}

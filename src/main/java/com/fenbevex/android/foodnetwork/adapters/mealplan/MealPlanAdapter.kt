/*
 * Feeds curated meal-plan cards to a RecyclerView. It can run as a finite list or as an endless
 * carousel. setItems swaps in a new list and redraws every row. onCreateViewHolder always builds a
 * BrowseMealPlanViewHolder, and onBindViewHolder maps the adapter position back onto the real list
 * before binding.
 */
package com.fenbevex.android.foodnetwork.adapters.mealplan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.BrowseMealPlanViewHolder
import timber.log.Timber

class MealPlanAdapter(
    private val isInfinite: Boolean,
    private val requestManager: RequestManager,
    private val clickListener: MealPlanClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<LandingPageModel.ContentItem> = emptyList()

    fun setItems(items: List<LandingPageModel.ContentItem>) {
        // The list reference is replaced, not copied, and notifyDataSetChanged rebinds every
        // visible row.
        this.items = items
        // TODO - evaluate using MutableList & DiffUtil
        notifyDataSetChanged()
    }

    /**
     * In infinite mode the count is Int.MAX_VALUE, so scrolling never reaches an end;
     * onBindViewHolder wraps positions with modulo.
     */
    override fun getItemCount(): Int = if (isInfinite) Int.MAX_VALUE else items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var itemPosition = position

        if (isInfinite) {
            // Guards the modulo below against division by zero; the holder is left unbound while
            // the list is empty.
            if (items.isEmpty()) {
                return
            }

            // Example: with 3 items, adapter position 7 maps to 7 % 3 = 1, the second item.
            itemPosition %= items.size
        }

        val item = items[itemPosition]
        val curatedPlan = item as? LandingPageModel.ContentItem.CuratedMealPlan
        val curatedHolder = (holder as? BrowseMealPlanViewHolder)

        // Only a CuratedMealPlan bound into a BrowseMealPlanViewHolder is drawn; any other pairing
        // is only logged, and the holder keeps whatever it showed before.
        if (curatedPlan != null && curatedHolder != null) {
            // The wrapped index is passed on, not the raw adapter position, so the holder sees a
            // value inside the list's range.
            curatedHolder.bindCard(curatedPlan, itemPosition)
        } else {
            Timber.d("Unexpected item type - not a curated meal-plan")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meal_plan, parent, false)
        return BrowseMealPlanViewHolder(view, requestManager, clickListener, isInfinite)
    }
}

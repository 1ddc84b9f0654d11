/*
 * Binds a recipe card inside a curated meal plan: title, image, attribution text, a horizontal
 * list of talents, total time, a card tap and an add toggle. Dimming is applied once, when the
 * holder is built, not on each bind. Card taps go to onRecipeClick. Toggle taps are debounced and
 * go to onRecipeToggle with the button itself. Both pass the item and position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel
import com.veltavo.fnplus.shared.utils.SpacingItemDecoration
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.setDebouncedClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.mealplan.RecipeAuthorAdapter
import com.fenbevex.android.foodnetwork.adapters.mealplan.RecipeClickListener
import com.fenbevex.android.foodnetwork.util.DateUtils
import com.fenbevex.android.foodnetwork.views.RoundOutlineProvider

class RecipesCuratedMealPlanViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: RecipeClickListener?,
    private val dimmed: Boolean,
    private val dateUtils: DateUtils
) : RecyclerView.ViewHolder(view) {

    private val mealImage = view.findViewById<ImageView>(R.id.ivMeal)
    private val talentNamesText = view.findViewById<TextView>(R.id.tvTalentName)
    private val addButton = view.findViewById<ToggleButton>(R.id.btnAdd)
    private val titleText = view.findViewById<TextView>(R.id.tvMealPlanTitle)
    private val timeLabel = view.findViewById<TextView>(R.id.tvTime)
    private val timeValueText = view.findViewById<TextView>(R.id.tvTimeValue)
    private val talentsList = view.findViewById<RecyclerView>(R.id.rvTalents)

    /**
     * dimmed cannot change after construction and binding never touches alpha, so setting it once
     * here holds for every item this holder shows.
     */
    init {
        if (dimmed) {
            itemView.alpha = 0.3f
        }
    }

    fun bindCuratedPlan(item: MealPlanRecipeAssetModel, position: Int) {
        titleText.text = item.title

        // Glide's fallback shows the logo only when imageUrl is null. No placeholder is set for
        // this load.
        requestManager
            .load(item.imageUrl)
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .fallback(R.drawable.fnlogo_allset)
            .into(mealImage)

        // A newline is added after each case-sensitive "and", so "A and B" shows on two lines as
        // "A and" and "B"; "And" is left as it is.
        talentNamesText.text = item.attribution.replace(
            "and", "and\n",
            ignoreCase = false
        )

        // Recycled holders keep their decoration, so add it only once
        if (talentsList.itemDecorationCount == 0) {
            // Adding it on every bind would stack one spacing decoration per rebind. Checking the
            // count keeps exactly one.
            talentsList.addItemDecoration(SpacingItemDecoration(0, 0, -10, 0, true))
        }
        // A fresh layout manager and adapter are made on each bind, replacing those of the
        // previously bound recipe.
        talentsList.layoutManager = LinearLayoutManager(talentsList.context, LinearLayoutManager.HORIZONTAL, false)
        talentsList.adapter = RecipeAuthorAdapter(item.talents, requestManager)

        // The label and value are hidden or shown together, so a missing time leaves no orphaned
        // "time" label.
        if (isNull(item.totalTime)) {
            timeLabel.visibility = View.GONE
            timeValueText.visibility = View.GONE
        } else {
            timeValueText.text = dateUtils.formatDuration(itemView.context, item.totalTime)
            timeLabel.visibility = View.VISIBLE
            timeValueText.visibility = View.VISIBLE
        }

        // Not debounced, unlike the toggle, so quick repeated taps each reach onRecipeClick.
        itemView.setOnClickListener { view -> listener?.onRecipeClick(item, position) }

        addButton.apply {
           // The toggle's checked state comes from isInMealPlan on each bind. The listener gets
           // the button so it can react to the tap.
           isChecked = item.isInMealPlan
           outlineProvider = RoundOutlineProvider()
           setDebouncedClickListener { listener?.onRecipeToggle(item, position, addButton) }
        }
    }
}

/*
 * Binds a meal plan card. Each bind sets the title, the meal image, an instructor logo, a line
 * naming the instructors and a recipe count label, and sends row taps to the optional listener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanLabels
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class MealPlanCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: ItemTapListener?,
) : CollectionItemViewHolder(view) {
    private val mealImageView = view.findViewById<ImageView>(R.id.ivMeal)
    private val talentsText = view.findViewById<TextView>(R.id.tvTalents)
    private val instructorImageView = view.findViewById<ImageView>(R.id.ivInstructor)
    private val titleText = view.findViewById<TextView>(R.id.tvMealPlanTitle)
    private val recipesText = view.findViewById<TextView>(R.id.tvMealRecipes)

    override fun bindItem(collectionItem: CollectionItem, position: Int) {
        super.bindItem(collectionItem, position)
        titleText.text = collectionItem.title
        requestManager
            .load(collectionItem.images?.primary?.template)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.image_load_background))
            .into(mealImageView)
        // The logo image is described by the item's instructorName for accessibility.
        instructorImageView.contentDescription = collectionItem.instructorName
        val logo = collectionItem.images?.logo?.template

        // When there is no logo URL (null or empty), the bundled logo drawable is loaded through
        // the same circle-crop request, so both cases look alike.
        if (logo.isNullOrEmpty()) {
            requestManager
                .load(R.drawable.fnlogo_allset)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.fnlogo_allset))
                .into(instructorImageView)
        } else {
            requestManager
                .load(logo)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.fnlogo_allset))
                .into(instructorImageView)
        }
        itemView.setOnClickListener {
            listener?.onItemTapped(collectionItem, position)
        }
        // A null instructor list counts as empty.
        val instructorNames = collectionItem.instructors.orEmpty().map { it.name }
        when {
            // A single instructor is shown by name alone.
            instructorNames.count() == 1 -> {
                talentsText.visibility = View.VISIBLE
                talentsText.text = instructorNames.first()
            }
            // Two or more instructors show the first name plus how many others there are; for
            // example, three instructors give the first name and 2.
            instructorNames.count() >= 2 -> {
                talentsText.visibility = View.VISIBLE
                talentsText.text = itemView.resources
                    .getString(
                        R.string.meal_plan_card_talents_template,
                        instructorNames.first(),
                        instructorNames.count() - 1
                    )
            }
            else -> {
                // Visibility is set in every branch, so a recycled row never keeps the label state
                // of a previous item.
                talentsText.visibility = View.GONE
            }
        }

        // The label is built from the meal plan type, mapped from its string form, together with
        // the recipe count.
        recipesText.text = CuratedMealPlanLabels.getRecipesCountLabel(
            itemView.context,
            CuratedMealPlanTypeMapper.fromString(collectionItem.mealPlanType),
            collectionItem.recipesCount
        )
    }
}

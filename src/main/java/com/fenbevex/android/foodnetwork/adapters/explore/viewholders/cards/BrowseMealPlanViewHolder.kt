/*
 * Binds a curated meal plan card: title, meal image, instructor avatar, talent line, recipe count
 * label and a tap handler. All images load through the injected Glide RequestManager, so their
 * requests follow that manager's lifecycle. Taps are debounced and passed to the listener with the
 * item and its position; a null listener makes taps do nothing. The dimmed flag is fixed when the
 * holder is built and only ever lowers the card's opacity.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel.ContentItem.CuratedMealPlan
import com.veltavo.fnplus.shared.utils.extensions.setDebouncedClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanLabels
import com.fenbevex.android.foodnetwork.adapters.mealplan.MealPlanClickListener

class BrowseMealPlanViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: MealPlanClickListener?,
    private val dimmed: Boolean
) : RecyclerView.ViewHolder(view) {

    private val mealImage = view.findViewById<ImageView>(R.id.ivMeal)
    private val talentsText = view.findViewById<TextView>(R.id.tvTalents)
    private val instructorImage = view.findViewById<ImageView>(R.id.ivInstructor)
    private val titleText = view.findViewById<TextView>(R.id.tvMealPlanTitle)
    private val recipesText = view.findViewById<TextView>(R.id.tvMealRecipes)

    fun bindCard(item: CuratedMealPlan, position: Int) {
        titleText.text = item.title
        // The meal image loads from item.imageUrl and cross-fades in over the food placeholder.
        requestManager
            .load(item.imageUrl)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_food_image)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mealImage)

        //if talentThumbnailUrl is null or empty, show placeholder
        if (item.talentThumbnailUrl.isNullOrEmpty()) {
            // With no thumbnail URL the logo drawable itself is loaded. Both branches circle-crop
            // into the same view, so the avatar is always given an image.
            requestManager
                .load(R.drawable.fnlogo_allset)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.fnlogo_allset)
                )
                .into(instructorImage)

        } else {
            requestManager
                .load(item.talentThumbnailUrl)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.fnlogo_allset)
                )
                .into(instructorImage)
        }


        // Set on every bind, so the closure holds the current item and position rather than those
        // of a previously bound plan.
        itemView.setDebouncedClickListener {
            listener?.onMealPlanClick(item, position)
        }

        // One name is shown as it is. Two or more use the template with the first name and the
        // number of others: three names pass the first name and 2. An empty list hides the text.
        if (item.talentNames.count() == 1) {
            talentsText.visibility = View.VISIBLE
            talentsText.text = item.talentNames.first()
        } else if (item.talentNames.count() >= 2) {
            talentsText.visibility = View.VISIBLE
            talentsText.text = itemView.resources.getString(
                R.string.meal_plan_card_talents_template,
                item.talentNames.first(),
                item.talentNames.count() - 1
            )
        } else {
            // GONE rather than INVISIBLE, so the text takes no space when a plan has no talents.
            talentsText.visibility = View.GONE
        }
        // The label depends on both the plan type and the item count, so the same count can read
        // differently for different plan types.
        recipesText.text = CuratedMealPlanLabels.getRecipesCountLabel(
            itemView.context,
            item.mealPlanType,
            item.itemCount
        )

        // Alpha is never reset here. Because dimmed cannot change for a holder, a dimmed holder
        // stays at 0.3 across every rebind.
        if (dimmed) {
            itemView.alpha = 0.3f
        }
    }

}

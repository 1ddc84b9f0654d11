/*
 * Fills the recipe header row: chef avatar, chef or source line, hero image and a block of stats.
 * bind acts only on a HeaderItem and runs four binders, each reading the item and writing into
 * views looked up once in the constructor. Images load through the injected Glide RequestManager
 * with a cross-fade and fall back to a placeholder drawable when the link is blank. The stats
 * binder fills total time, counts and yield, and hides the footer fields the header does not use.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veltavo.fnplus.shared.utils.converters.DurationFormatter
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.RefreshListener

class ExternalRecipeHeaderViewHolder(
    view: View,
    isLocked: Boolean,
    val requestManager: RequestManager,
    val resources: Resources,
    private val onRecipeLinkClickListener: RefreshListener

) : ExternalRecipeBaseViewHolder(view) {
    private val chefImage = view.findViewById<ImageView>(R.id.ivChef)
    private val chefName = view.findViewById<TextView>(R.id.tvChefName)
    private val recipeImage = view.findViewById<ImageView>(R.id.ivRecipe)

    private val totalTimeText = view.findViewById<TextView>(R.id.tvTotalTime)
    private val totalTimeLabel = view.findViewById<TextView>(R.id.tvTotalTimeLabel)

    private val ingredientsText = view.findViewById<TextView>(R.id.tvIngredients)
    private val ingredientsLabel = view.findViewById<TextView>(R.id.tvIngredientsLabel)

    private val stepsText = view.findViewById<TextView>(R.id.tvSteps)
    private val stepsLabel = view.findViewById<TextView>(R.id.tvStepsLabel)

    /**
     * The fields below are looked up inside the footer view, not the whole row, so their ids
     * resolve only within that sub-layout.
     */
    private val footer = view.findViewById<View>(R.id.footer)

    private val cookDurationText = footer.findViewById<TextView>(R.id.tvCookDuration)
    private val tv3 = footer.findViewById<TextView>(R.id.tv3)

    private val preparationDurationText =
        footer.findViewById<TextView>(R.id.tvPreparationDuration)
    private val preparationDurationLabel = footer.findViewById<TextView>(R.id.tv2)

    private val yieldText = footer.findViewById<TextView>(R.id.tvYield)
    private val yieldLabel = footer.findViewById<TextView>(R.id.tv5)

    private val activeDurationText = footer.findViewById<TextView>(R.id.tvActiveDuration)
    private val activeDurationLabel = footer.findViewById<TextView>(R.id.tv6)

    private val levelText = footer.findViewById<TextView>(R.id.tvLevel)
    private val cookDurationLabel = footer.findViewById<TextView>(R.id.tv4)

    private val nutritionalInfoButton = footer.findViewById<View>(R.id.btnNutritionalInfo)
    private val lockIcon = footer.findViewById<AppCompatImageView>(R.id.lockIcon)
    private val nutritionalInfoView = footer.findViewById<View>(R.id.nutritionalInfo)

    override fun bind(item: ExternalRecipeItem) {
        if (item is ExternalRecipeItem.HeaderItem) {
            bindChefImage(item)
            bindChefName(item)
            bindRecipeImage(item)
            bindRecipeStats(item)
        }
    }

    /**
     * With a link, the line shows the link's host instead of the user name, becomes clickable and
     * is tinted. Without one, it shows userInfo's name, or nothing if userInfo is null.
     */
    private fun bindChefName(item: ExternalRecipeItem.HeaderItem) {
        val link = item.link

        if (!link.isNullOrEmpty()) {
            val ne = resources.getString(R.string.arrow_ne_text_glyph)
            chefName?.text = try {
                val domain = Uri.parse(link)?.host?.removePrefix("www.")
                domain?.let { "$it $ne" }
            } catch (e: Exception) {
                null
            }
            chefName?.isClickable = true
            chefName?.isFocusable = true
            // A throttled tap is passed on as onRefresh to the listener given to the constructor.
            chefName?.setOnThrottledClickListener {
                onRecipeLinkClickListener.onRefresh()
            }
            chefName.setTextColor(resources.getColor(R.color.grape_fruit))
        } else
            chefName?.text = item.userInfo?.name
    }

    /**
     * A blank or null image loads the placeholder drawable itself. A real link shows the same
     * placeholder while it loads, then cross-fades into the center-cropped image.
     */
    private fun bindRecipeImage(item: ExternalRecipeItem.HeaderItem) {
        val imageLink = if (item.image.isNullOrBlank()) R.drawable.recipe_placeholder else item.image
        requestManager.load(imageLink)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.recipe_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(recipeImage)
    }

    /**
     * Unlike the recipe image, the avatar gets no loading placeholder, only the drawable fallback
     * for a blank link, and is cropped to a circle.
     */
    private fun bindChefImage(item: ExternalRecipeItem.HeaderItem) {
        val picLink = item.userInfo?.userPicLink
        requestManager.load(if (picLink.isNullOrBlank()) R.drawable.recipe_placeholder else picLink)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(chefImage)
    }

    private fun bindRecipeStats(item: ExternalRecipeItem.HeaderItem) {
        // A null total time becomes zero, and the same value fills both the total-time field and
        // the footer's cook-duration field.
        val totalTime = item.totalTime.valueOrZero()

        totalTimeText?.text = DurationFormatter.formatSecondsShort(totalTime)
        cookDurationText?.text = DurationFormatter.formatSecondsShort(totalTime)

        ingredientsText?.text = item.ingredientsCount.toString()
        stepsText?.text = item.directionsCount.toString()

        // A servings string that parses to a nonzero integer becomes the plural servings text,
        // with the original string as its argument, so "4" uses quantity 4. Zero, non-numeric or
        // null servings are shown raw; for example, "4-6" stays "4-6".
        val yield = item.servings.let {
            val intVal = it?.toIntOrNull() ?: 0
            if (intVal == 0)
                it
            else
                resources.getQuantityString(R.plurals.servings, intVal, it)
        }

        yieldText?.text = yield
        // Visibility is only switched on here; an empty yield leaves both views as they were.
        if (yield.isNullOrEmpty().not()) {
            yieldText.visibility = View.VISIBLE
            yieldLabel.visibility = View.VISIBLE
            // Append the colon only once, even when the holder is bound again
            if (!yieldLabel.text.endsWith(":")) {
                yieldLabel.text = yieldLabel.text.toString() + ":"
            }
        }

        // The remaining footer fields, including the nutritional-info controls, are hidden on
        // every bind because the header fills none of them.
        activeDurationText?.visibility = View.GONE
        activeDurationLabel?.visibility = View.GONE

        levelText?.visibility = View.GONE
        cookDurationLabel?.visibility = View.GONE

        preparationDurationText?.visibility = View.GONE
        preparationDurationLabel?.visibility = View.GONE

        nutritionalInfoButton?.visibility = View.GONE
        lockIcon?.visibility = View.GONE
        nutritionalInfoView?.visibility = View.GONE
    }
}

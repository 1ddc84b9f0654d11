/*
 * Fills one class row of the single-recipe list from recipeClassItem by copying text fields into
 * the views and loading the image through the shared Glide RequestManager. It wires two tap
 * targets to the RecipeMenuListener, and each bind replaces both click listeners with ones that
 * capture the newly bound item.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeMenuListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class ClassViewHolder(view: View,
                      private val requestManager: RequestManager,
                      private val listener: RecipeMenuListener): SingleRecipeViewHolder(view) {

    private val context = view.context
    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val chefName = view.findViewById<TextView>(R.id.tvChefName)
    private val classTitle = view.findViewById<TextView>(R.id.tvClassTitle)
    private val classDuration = view.findViewById<TextView>(R.id.tvClassDuration)
    private val classComplexity = view.findViewById<TextView>(R.id.tvClassComplexity)
    private val classRating = view.findViewById<TextView>(R.id.tvClassRating)
    private val saveRibbon = view.findViewById<SaveRibbon>(R.id.saveRibbon)

    /**
     * Requires recipeClassItem and its item to be non-null, or the !! throws NullPointerException.
     * The local item shadows the parameter, so every line below uses the inner class item.
     */
    override fun bind(item: SingleRecipeAdapterItem) {
        val item = item.recipeClassItem?.item!!

        loadImage(item.images?.primary?.template)
        // Only the first instructor is shown; an empty or missing instructor list sets the name to
        // null, which clears the text.
        chefName.text = item.instructors?.firstOrNull()?.name
        classTitle.text = item.title
        classDuration.text = item.duration
        classComplexity.text = item.complexity
        // The rating is inserted into the formatted_percents string resource instead of being
        // shown raw.
        classRating.text = context.getString(R.string.formatted_percents, item.rating)
        itemView.setOnClickListener { listener.onRecipeViewed(item) }

        saveRibbon.isSaved = item.isSaved
        // A tap on the ribbon hands the same bound item to onRecipeRated, after the ribbon's saved
        // state is set from that item.
        saveRibbon.setOnClickListener { listener.onRecipeRated(item)}
    }

    private fun loadImage(url: String?) {

        requestManager
            .load(url)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

    }
}

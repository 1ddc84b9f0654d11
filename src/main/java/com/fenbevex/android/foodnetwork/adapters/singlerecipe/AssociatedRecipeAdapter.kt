/*
 * Holds at most one recipe and whether it is saved, shows it as a single row, and keeps both
 * values across a saved instance state. The constructor restores both values from the bundle that
 * saveState writes. setRecipe and setRecipeSaved change them later, and onBindViewHolder reads
 * them to fill the row and attach the tap and long-press listeners.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeLongPressListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeTapListener

/**
 * Shows the one recipe of a class page: its image, title and chef, and whether the user has saved
 * it. A tap hands the recipe to tapListener, a long press to longPressListener. Until setRecipe
 * is called (or a saved state restores one) the list is empty. The saved mark shows only for a
 * signed-in user.
 */
class AssociatedRecipeAdapter(
    savedInstanceState: Bundle?,
    private val requestManager: RequestManager,
    private val longPressListener: OnRecipeLongPressListener,
    private val tapListener: OnRecipeTapListener,
    private val session: DeviceSessionProvider
) : RecyclerView.Adapter<AssociatedRecipeAdapter.RecipeViewHolder>() {

    /**
     * The safe cast yields null when the bundle is null, the key is absent or the value has
     * another type, so the list then starts empty.
     */
    private var recipe: CollectionItem? = savedInstanceState?.getSerializable(STATE_RECIPE) as? CollectionItem
    /**
     * A missing key reads as false, and a null bundle also gives false.
     */
    private var recipeSaved: Boolean = savedInstanceState?.getBoolean(STATE_RECIPE_SAVED) ?: false

    fun setRecipe(recipe: CollectionItem) {
        this.recipe = recipe
        // The whole set is notified because the count can go from 0 to 1.
        notifyDataSetChanged()
    }

    fun setRecipeSaved(saved: Boolean) {
        recipeSaved = saved
        // The flag is also written into the item so that it travels with the recipe.
        recipe?.isSaved = saved
        // Row 0 exists only while a recipe is set, so it is notified only then.
        if (recipe != null) notifyItemChanged(0)
    }

    /** Writes the recipe and its saved state, which the constructor reads back. */
    fun saveState(outState: Bundle) {
        // Nothing is written without a recipe, and the constructor then reads null.
        recipe?.let { outState.putSerializable(STATE_RECIPE, it) }
        outState.putBoolean(STATE_RECIPE_SAVED, recipeSaved)
    }

    override fun getItemCount(): Int = if (recipe == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder =
        RecipeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_associated_recipe, parent, false))

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        val item = recipe ?: return
        holder.title.text = item.title.orEmpty()
        // The talent name is used first, then the first instructor's name; with neither, the chef
        // line is hidden.
        val chef = item.talent?.name ?: item.instructors?.firstOrNull()?.name
        holder.chef.text = chef.orEmpty()
        holder.chef.visibility = if (chef.isNullOrEmpty()) View.GONE else View.VISIBLE
        val imageUrl = item.images?.primary?.url
        if (imageUrl.isNullOrEmpty()) {
            // The drawable is cleared so that a recycled holder does not keep a previous image.
            holder.image.setImageDrawable(null)
        } else {
            requestManager.load(imageUrl).into(holder.image)
        }
        // The mark needs both the saved flag and a non-guest session.
        holder.saved.visibility = if (recipeSaved && !session.isGuest()) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { tapListener.onRecipeTapped(item) }
        holder.itemView.setOnLongClickListener {
            longPressListener.onRecipeLongPressed(item)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    class RecipeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.associatedRecipeImage)
        val title: TextView = view.findViewById(R.id.associatedRecipeTitle)
        val chef: TextView = view.findViewById(R.id.associatedRecipeChef)
        val saved: ImageView = view.findViewById(R.id.associatedRecipeSaved)
    }

    private companion object {
        const val STATE_RECIPE = "associated_recipe"
        const val STATE_RECIPE_SAVED = "associated_recipe_saved"
    }
}

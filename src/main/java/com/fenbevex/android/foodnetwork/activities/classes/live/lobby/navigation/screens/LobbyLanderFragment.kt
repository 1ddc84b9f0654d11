/*
 * Fills the lobby's landing page from one CollectionItem: a hero image or, without one, a
 * collapsed image area, the first instructor's headshot as background, title, host, duration,
 * description and one row per recipe. The base fragment supplies the layout and the requestManager
 * used by both image loaders, and onCollectionItemBound is the single entry point that drives
 * every other method here. Each bind overwrites the texts and rebuilds the recipe list, so it can
 * run again on the same view.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.converters.DurationFormatter
import com.veltavo.fnplus.shared.utils.extensions.isNotNullOrEmpty
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R

class LobbyLanderFragment : BaseLobbyNavigationFragment(R.layout.fragment_lobby_lander) {

    override fun onCollectionItemBound(classItem: CollectionItem) {
        val placeholderUrl = classItem.images?.hero?.template
        // Both a null and an empty template take the else branch, so the hero image is never
        // requested for an empty URL.
        if (placeholderUrl.isNotNullOrEmpty()) {
            loadPlaceholderImage(placeholderUrl)
        } else {
            // Without a hero image the image is hidden and the content keeps only the top margin
            requireView().findViewById<ImageView>(R.id.ivPlaceholder).visibility = View.GONE
            (requireView().findViewById<View>(R.id.vStub).layoutParams as ConstraintLayout.LayoutParams)
                .topMargin = resources.getDimensionPixelOffset(R.dimen.lobby_top_margin)
        }
        // Only the first instructor is used; with no instructors, or no headshot, the loader is
        // given a null URL.
        loadBackgroundImage(classItem.instructors?.firstOrNull()?.images?.headshot?.template)
        requireView().findViewById<TextView>(R.id.tvTitle).text = classItem.title
        requireView().findViewById<TextView>(R.id.tvHost).text = classItem.instructors?.firstOrNull()?.name
        requireView().findViewById<TextView>(R.id.tvDuration).text =
            getString(R.string.formatted_class_duration, VideoTimeUtils.secondsToMinutes(classItem.duration))
        requireView().findViewById<TextView>(R.id.tvAbout).text = classItem.description
        showRecipes(classItem.recipes.orEmpty())
    }

    private fun showRecipes(recipes: List<CollectionItem>) {
        // Clearing first keeps a repeated bind from appending a second copy of the recipe rows.
        requireView().findViewById<LinearLayout>(R.id.llSubitems).removeAllViews()
        requireView().findViewById<TextView>(R.id.tvRecipesTitle).text = getString(R.string.recipes_you_ll_learn)
        val layoutInflater = LayoutInflater.from(context)
        recipes.forEach {
            layoutInflater.inflate(
                R.layout.item_lobby_subitem, requireView().findViewById<LinearLayout>(R.id.llSubitems), false
            ).apply {
                findViewById<TextView>(R.id.tvTitle).text = it.shortTitle
                findViewById<TextView>(R.id.tvSubtitle).apply {
                    text = DurationFormatter.formatMinutes(
                        resources,
                        it.durationMinutes.valueOrZero()
                    )
                    // The row layout is shared with the tips and tools screens, which never touch
                    // the subtitle; only recipe rows show it here.
                    visibility = View.VISIBLE
                }
            }.let { requireView().findViewById<LinearLayout>(R.id.llSubitems).addView(it) }
        }
    }

    private fun loadBackgroundImage(url: String?) {
        requestManager.load(url)
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.ivBackground))
    }

    private fun loadPlaceholderImage(url: String?) {
        requestManager.load(url)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.placeholder_horizontal_16x9))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.ivPlaceholder))
    }

    companion object {

        /**
         * Returns the base Fragment type, so callers need not know the concrete screen.
         */
        fun create(): Fragment = LobbyLanderFragment()
    }
}

/*
 * Shows preference settings as checkable cards in a RecyclerView, loading each image with Glide.
 * Tapping a card flips the selected flag on the UserPreferenceSetting object itself, so the
 * caller's list always holds the current choices and items() reads them straight from it.
 * markSelected pre-checks entries whose ids match a given list and redraws everything. Only taps
 * are reported to the tracker, as diet or allergy events depending on type.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import com.fenbevex.android.foodnetwork.R

/**
 * Adapter for managing preferences list in the select user preferences screen
 *
 */

class UserPreferencesAdapter(
    private val context: Context,
    private val preferences: List<UserPreferenceSetting>,
    private val requestManager: RequestManager,
    private val trackingManager: PreferencesTracker,
    private val type: Type
) : RecyclerView.Adapter<UserPreferencesAdapter.PreferenceViewHolder>(), UserPreferencesSelectedListener {

    /**
     * Selection lives on the items, so this filter reflects every tap and every markSelected call.
     */
    override fun items(): List<UserPreferenceSetting> = preferences.filter { it.selected }

    override fun getItemCount(): Int = preferences.size

    /**
     * Binding replaces everything the recycled holder showed before, including the click target.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) = holder.bind(preferences[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_user_preferences, parent, false)
        return PreferenceViewHolder(view)
    }

    /**
     * ViewHolder for a single preference in the [UserPreferencesAdapter]
     */
    inner class PreferenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val card: MaterialCardView = itemView.findViewById(R.id.card)
        private val title: TextView = itemView.findViewById(R.id.item_title)
        private val checkIcon: ImageView = itemView.findViewById(R.id.item_check_icon)
        private val image: ImageView = itemView.findViewById(R.id.item_image)
        /**
         * The item currently bound; holders are recycled, so this is replaced on every bind.
         */
        private var setting: UserPreferenceSetting? = null

        fun bind(userPreferenceSetting: UserPreferenceSetting) {
            setting = userPreferenceSetting
            // The listener reads setting when the tap happens, so a recycled holder acts on its
            // current item.
            card.setOnClickListener(this::onCardClicked)
            // apply returns the non-null URL, so the run branch is taken only when imageUrl is
            // null.
            userPreferenceSetting.imageUrl?.apply {
                image.visibility = View.VISIBLE
                requestManager
                        .load(this)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image)
            } ?: run {
                // Clearing cancels any load started for a previous item, so a recycled view does
                // not show a stale image.
                requestManager.clear(image)
                image.visibility = View.GONE
            }
            title.text = userPreferenceSetting.name
            // notify stays false here, so redrawing a row never sends a tracking event.
            updateSelection(userPreferenceSetting.selected)
        }

        /**
         * Flips the current state and asks for a tracking event.
         */
        private fun onCardClicked(ignore: View) {
            setting?.let { updateSelection(!it.selected, true) }
        }

        /**
         * Keeps the card, the model flag, the title colour and the check icon in step; pass
         * notify=true only for user actions.
         */
        fun updateSelection(selected: Boolean, notify: Boolean = false) {
            card.isChecked = selected
            setting?.selected = selected
            if (selected) {
                title.setTextColor(ContextCompat.getColor(context, R.color.light_red))
                checkIcon.visibility = View.VISIBLE
                if (notify) {
                    // Any type other than DIET is tracked as an allergy.
                    if (type == Type.DIET)
                        trackingManager.trackDietSelected(setting?.name ?: "")
                    else
                        trackingManager.trackAllergySelected(setting?.name ?: "");
                }
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.black))
                checkIcon.visibility = View.GONE
                if (notify) {
                    if (type == Type.DIET)
                        trackingManager.trackDietUnselected(setting?.name ?: "");
                    else
                        trackingManager.trackAllergyUnselected(setting?.name ?: "");
                }
            }
        }

    }

    /**
     * Only sets flags to true and never clears them; e.g. with items a, b, c and userPreferences
     * [b], b becomes selected and a and c keep their current state. Two null ids also count as a
     * match.
     */
    fun markSelected(userPreferences: List<UserPreferenceSetting>) {
        preferences.filter { preference -> userPreferences.any { userPref -> userPref.id == preference.id } }.forEach { it.selected = true }
        // Redraws every row, because any number of items may have changed.
        notifyDataSetChanged()
    }
}

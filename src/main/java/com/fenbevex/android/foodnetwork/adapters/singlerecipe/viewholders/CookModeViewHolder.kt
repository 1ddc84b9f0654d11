/*
 * Binds a recipe row's cook-mode button. bind stores the direction header's recipe and shows the
 * button only when that recipe has a non-empty step-by-step link. A click handler, set once in
 * init, passes the stored recipe to the tap listener.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeTapListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.views.PrimaryButton

class CookModeViewHolder(
        private val userSession: DeviceSessionProvider,
        view: View,
        onRecipeTapListener: OnRecipeTapListener?
) : SingleRecipeViewHolder(view) {

    private val cookModeButton: PrimaryButton = view.findViewById(R.id.btnStartCookMode)
    /**
     * Holds the recipe from the latest bind, or null when the item has no direction header. The
     * click handler reads it at tap time, so one handler serves every item this reused holder
     * shows.
     */
    private var recipe: CollectionItem? = null

    init {
        cookModeButton.setOnClickListener {
            // A tap does nothing when no recipe is bound or no listener was given.
            if (recipe != null && onRecipeTapListener != null) {
                onRecipeTapListener.onRecipeTapped(recipe!!)
            }
        }
    }

    override fun bind(item: SingleRecipeAdapterItem) {
        recipe = item.directionHeaderItem?.item
        val hasLink = !recipe?.links?.stepByStepUrl?.href.isNullOrEmpty()
        cookModeButton.visibility = if (hasLink) View.VISIBLE else View.GONE
        // Resource 0 is used for signed-in users; the lock icon is used for guests.
        cookModeButton.setImageResource(if (!userSession.isGuest()) 0 else R.drawable.ic_lock_icon)
    }
}

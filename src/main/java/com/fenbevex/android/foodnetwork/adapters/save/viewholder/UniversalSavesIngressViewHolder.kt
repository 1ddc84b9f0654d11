/*
 * Holds the ingress card in the saves list. Its three call-to-action views are wired once in init
 * because they don't depend on any item. The base gets null listeners and bind does nothing, so no
 * item data, icons or overlay are applied here. updateOverlap shows the overlap view, disables the
 * root while it is shown, then reports the laid-out root to the IngressLayoutListener.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.IngressClickListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.IngressLayoutListener

class UniversalSavesIngressViewHolder(
    view: View,
    private val onClickListener: IngressClickListener,
    private val layoutListener: IngressLayoutListener?
) : BaseSavedItemViewHolder(view, null, null) {
    private val rootView: View = view
    private val overlapView = itemView.findViewById<View>(R.id.layOverlap)
    private val howToAddRecipeView: TextView = itemView.findViewById(R.id.ctaHowToAddRecipe)
    private val pasteFromWebView: View = itemView.findViewById(R.id.ctaPasteFromWeb)
    private val personalRecipeView: View = itemView.findViewById(R.id.ctaPersonalRecipe)


    init {
        howToAddRecipeView.paint?.isUnderlineText = true
        personalRecipeView.setOnThrottledClickListener { onClickListener.onPersonalRecipeClicked() }
        pasteFromWebView.setOnThrottledClickListener { onClickListener.onPasteFromWebClicked() }
        howToAddRecipeView.setOnThrottledClickListener { onClickListener.onHowToAddRecipeClicked() }
    }

    /**
     * This does not call super.bind, so the base's icon, overlay and click setup never runs for
     * this row.
     */
    override fun bind(item: SavedItem, iconType: IconType, showOverlay: Boolean) {
        //no-op
    }

    fun updateOverlap(show: Boolean) {
        overlapView.setVisibilityState(show)
        rootView.isEnabled = !show
        if (layoutListener != null) {
            // Report the layout now if it is done, otherwise once the next layout pass finishes
            if (rootView.isLaidOut && !rootView.isLayoutRequested) {
                layoutListener.onUniversalSavesIngressLayout(rootView)
            } else {
                rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener is removed before reporting, so it fires once per
                        // registration. Each updateOverlap call made before layout adds its own
                        // listener and reports separately.
                        v.removeOnLayoutChangeListener(this)
                        // layoutListener is a private val, so the null check above smart-casts it
                        // even inside this anonymous object.
                        layoutListener.onUniversalSavesIngressLayout(rootView)
                    }
                })
            }
        }
    }
}

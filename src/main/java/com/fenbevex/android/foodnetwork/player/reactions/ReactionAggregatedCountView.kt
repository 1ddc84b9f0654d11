/*
 * Shows a reaction total beside heart, yum and fire icons and hides each icon whose count is zero.
 * The layout is inflated into this frame at construction. setReactions then writes the formatted
 * total and walks the icons in the order heart, yum, fire. Each step sets one icon's visibility
 * and the start margin of the icon after it, so an icon overlaps its predecessor only while that
 * predecessor is visible.
 */
package com.fenbevex.android.foodnetwork.player.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import com.veltavo.fnplus.shared.utils.extensions.setStartMargin
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.player.LayoutRes
import com.fenbevex.android.foodnetwork.player.ViewIds
import com.fenbevex.android.foodnetwork.player.utils.DensityUtils2

class ReactionAggregatedCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutRes.reaction_aggregated_count_view, this)
    }

    fun setReactions(reactions: AggregatedReactionsModel) {
        findCachedView(ViewIds.tvCount)
            .also { (it as AppCompatTextView).text = reactions.formattedCount }

        // Heart's count sets the yum icon's margin: with breakdown {heart=0, yum=3}, heart is
        // hidden and yum starts at margin 0.
        updateReactionVisibility(
            reactions.breakdown,
            LiveClassReaction.HEART,
            findCachedView(ViewIds.ivHeart) as ImageView,
            findCachedView(ViewIds.ivYum) as ImageView?
        )
        updateReactionVisibility(
            reactions.breakdown,
            LiveClassReaction.SMILEY,
            findCachedView(ViewIds.ivYum) as ImageView,
            findCachedView(ViewIds.ivFire) as ImageView?
        )
        // Fire comes last, so no following icon's margin changes.
        updateReactionVisibility(reactions.breakdown, LiveClassReaction.FIRE, findCachedView(ViewIds.ivFire) as ImageView, null)
    }

    // Hides the reaction icon when its count is zero; the next icon overlaps it only while it is shown.
    fun updateReactionVisibility(map: Map<String, Int>, reaction: LiveClassReaction, viewToUpdate: View, viewUpdated: View?) {
        if (map[reaction.key].valueOrZero() == 0) {
            viewUpdated?.setStartMargin(0)
            viewToUpdate.visibility = View.GONE
        } else {
            viewUpdated?.setStartMargin(
                DensityUtils2.dpToPx(context, -10)
            )
            viewToUpdate.visibility = View.VISIBLE
        }
    }

    /**
     * Keyed by view id; only found views are stored, so a missing id is searched again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun findCachedView(@IdRes viewId: Int): View? {
        val cachedView = viewCache[viewId]
        if (cachedView != null) return cachedView
        return findViewById<View?>(viewId)?.also { viewCache[viewId] = it }
    }
}

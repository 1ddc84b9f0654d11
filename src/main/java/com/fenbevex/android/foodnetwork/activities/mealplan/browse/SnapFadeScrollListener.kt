package com.fenbevex.android.foodnetwork.activities.mealplan.browse

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.max

/**
 * SnapFadeScrollListener will set the snapped item's alpha to 1F & the adjacent items to the given alpha (0.30F by default)
 */
class SnapFadeScrollListener(
    private val recyclerView: RecyclerView,
    private val snapHelper: SnapHelper,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    private var snappedView: View? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateItemAlpha()
    }

    fun updateItemAlpha(alpha: Float = 0.30F) {
        // With no snap view, every alpha stays as it is.
        val view = snapHelper.findSnapView(layoutManager) ?: return
        // Alpha only changes when the snapped view differs from the previous one, so repeated
        // scroll callbacks over the same item do nothing.
        if (snappedView == null || snappedView != view) {
            snappedView = view
            val snapElementPosition =
                recyclerView.getChildAdapterPosition(view) // current meal plan index on screen
            recyclerView.findViewHolderForAdapterPosition(snapElementPosition)?.apply {
                itemView.alpha = 1F
            }
            // Example: snapped position 4 fades positions 3 and 5; items further away keep their
            // current alpha.
            val firstAdjacentElementPosition =
                max(0, snapElementPosition - 1) // previous meal plan index
            val secondAdjacentElementPosition =
                kotlin.math.min(
                    snapElementPosition.toLong() + 1L,
                    Integer.MAX_VALUE.toLong()
                ).toInt() // next meal plan index, capped at Integer.MAX_VALUE to prevent overflow
            // Holders that are not currently laid out come back null and are skipped.
            recyclerView.findViewHolderForAdapterPosition(firstAdjacentElementPosition)
                ?.takeIf { firstAdjacentElementPosition != snapElementPosition }?.apply {
                itemView.alpha = alpha
            }
            recyclerView.findViewHolderForAdapterPosition(secondAdjacentElementPosition)?.apply {
                itemView.alpha = alpha
            }
        }
    }
}

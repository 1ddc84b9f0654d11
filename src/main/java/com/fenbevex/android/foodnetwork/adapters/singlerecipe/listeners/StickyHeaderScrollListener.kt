/*
 * Places a sticky header view over a RecyclerView as it scrolls. If the top child's adapter
 * position is not sticky, the header is hidden. If it is sticky and the child at the header's
 * bottom edge is not, the header is pushed up to sit just above that child. Otherwise the header
 * is pinned at translation 0, unless the optional offset keeps it hidden near the list top.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import kotlin.math.abs

class StickyHeaderScrollListener(val listener: StickyPositionFilter, val view: View, private val offset: Int?) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        try {
            super.onScrolled(recyclerView, dx, dy)

            val topChild = recyclerView.getChildAt(0) ?: return

            val topChildAdapterPosition = recyclerView.getChildAdapterPosition(topChild)

            // A child without a valid adapter position ends the pass here, and the header keeps
            // its state.
            if (topChildAdapterPosition == RecyclerView.NO_POSITION) return

            if (!listener.isSticky(topChildAdapterPosition)) {
                view.visibility = View.GONE
                return
            }

            val nextStickyView = findStickyChild(recyclerView, view.bottom, topChildAdapterPosition)

            if (nextStickyView != null) {
                val nextAdapterPosition = recyclerView.getChildAdapterPosition(nextStickyView)

                if (!listener.isSticky(nextAdapterPosition)) {
                    view.visibility = View.VISIBLE
                    // For a header laid out at top 0 and 50px tall, a next child at top 30 gives
                    // translationY -20. The header's bottom then meets that child's top.
                    translateView(view, nextStickyView.top.toFloat() - view.height)
                    return
                }
            }

            // With offset 24, a top child at -10 keeps the header hidden, because abs gives 10,
            // which is below 24. A top child at -30 lets it show.
            if (offset != null && abs(topChild.top) < offset) {
                view.visibility = View.GONE
                return
            }

            translateView(view, 0f)
            view.visibility = View.VISIBLE
        } catch (throwable: Throwable) {
            Timber.e(throwable, "parameter must be a descendant of this view in RecipeScrollListener")
        }
    }

    private fun translateView(view: View, translationY: Float) {
        ObjectAnimator.ofFloat(view, "translationY", translationY).apply {
            // A zero duration applies the translation at once instead of animating it.
            duration = 0
            start()
        }
    }

    // Returns the child spanning the given y position; children below the top, other than the
    // one at stickyPosition, are treated as extended by the sticky view's extra height.
    private fun findStickyChild(recyclerView: RecyclerView, stickyViewTop: Int, stickyPosition: Int): View? {
        val childCount = recyclerView.childCount

        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            var top = child.bottom

            if (child.top > 0 && recyclerView.getChildAdapterPosition(child) != stickyPosition) {
                // For example, a 40px child under a 60px header has its bottom counted 20px lower.
                top += view.height - child.height
            }

            // This picks the first child whose top is at or above stickyViewTop and whose adjusted
            // bottom lies below it.
            if (top > stickyViewTop && child.top <= stickyViewTop) {
                return child
            }
        }

        return null
    }

}

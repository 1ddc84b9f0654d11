/*
 * Shows or hides a separate view while a RecyclerView scrolls. On each scroll it takes the first
 * attached child whose adapter position the PositionFilter accepts. It then asks that child's
 * DirectionsViewHolder for its directions bounds, and shows the view only while those bounds,
 * shifted by the child's top, pass the check in isOutOfBounds. Any exception during a pass is
 * logged, and the view keeps its previous visibility.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.utils.extensions.getChildViews
import com.veltavo.fnplus.shared.utils.extensions.orTrue
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.DirectionsViewHolder
import timber.log.Timber

class RecipeDirectionsScrollListener(private val listener: PositionFilter, val view: View) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        try {
            super.onScrolled(recyclerView, dx, dy)

            val listChild = findVisibleChild(recyclerView)

            if (listChild == null) {
                view.visibility = View.GONE
                return
            }

            if (isOutOfBounds(recyclerView, listChild)) {
                view.visibility = View.GONE
                return
            }

            view.visibility = View.VISIBLE
        } catch (throwable: Throwable) {
            Timber.e(throwable, "parameter must be a descendant of this view in RecipeDirectionsScrollListener")
        }
    }

    /**
     * Walks the attached children in layout order and returns the first one whose adapter position
     * the filter accepts, or null if none qualifies.
     */
    private fun findVisibleChild(recyclerView: RecyclerView): View? {
        recyclerView.getChildViews().forEachIndexed { index, _ ->
            val childAt: View = recyclerView.getChildAt(index)
            val childAdapterPosition = recyclerView.getChildAdapterPosition(childAt)

            if (listener.accepts(childAdapterPosition)) {
                return childAt
            }
        }

        return null
    }

    private fun isOutOfBounds(recyclerView: RecyclerView, childView: View): Boolean {
        // A holder of any other type makes the let block skip, so orTrue receives null.
        return (recyclerView.getChildViewHolder(childView) as? DirectionsViewHolder)?.let {
            val directionBounds = it.getDirectionsBounds()
            val topBounds = directionBounds.first
            val bottomBounds = directionBounds.second
            // The bounds are shifted by childView.top. Take bounds (40, 300), a child top of -100
            // and a view.top of 0. The top becomes -60, which is not past 0, and the bottom
            // becomes 200, which is not below 0, so this returns false and the view stays visible.
            topBounds + childView.top > view.top || bottomBounds + childView.top < 0
        }.orTrue()
    }

    interface PositionFilter {
        fun accepts(position: Int): Boolean
    }
}

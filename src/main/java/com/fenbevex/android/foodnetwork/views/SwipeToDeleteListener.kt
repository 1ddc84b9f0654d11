/*
 * Item-touch callback for a RecyclerView that allows only left swipes and no dragging. It paints a
 * background and a delete icon behind the swiped row and hands the row's holder to the supplied
 * lambda once a swipe completes. Painting happens in onChildDraw before the default item
 * translation, so it lies under the moving row.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R

open class SwipeToDeleteListener(
        context: Context,
        private val deleteIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.delete_icon_white),
        private val background: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_swipe_to_delete),
        private val backgroundOffsetPx: Int = context.resources.getDimensionPixelOffset(R.dimen.swipe_to_delete_offset),
        private val leftMarginPx: Int = 0,
        private val rightMarginPx: Int = 0,
        private val verticalMarginPx: Int = 0,
        private val swipeToDeleteListener: (ViewHolder) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * Icon sizes are read once here, so later changes to the drawable's intrinsic size are not
     * picked up.
     */
    private val intrinsicWidth: Int = deleteIcon?.intrinsicWidth.valueOrZero()
    private val intrinsicHeight: Int = deleteIcon?.intrinsicHeight.valueOrZero()

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            target: ViewHolder
    ): Boolean {
        // Moves are always rejected; drag directions are 0 in the constructor call anyway.
        return false
    }

    override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
    ) {
        // A left swipe gives a negative dX; when it truncates to 0 (for example -0.6), nothing is
        // painted.
        if (dX.toInt() == 0)         return

        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // The background starts offset before the row's moved right edge: right 1080, dX -300 and
        // offset 20 give 760. It is then clamped to at least leftMarginPx and always reaches the
        // right edge minus rightMarginPx.
        val backgroundLeft = (itemView.right + dX.toInt()) - backgroundOffsetPx

        background?.apply {
            setBounds(
                    if (backgroundLeft < leftMarginPx) leftMarginPx else backgroundLeft,
                    itemView.top + verticalMarginPx,
                    itemView.right - rightMarginPx,
                    itemView.bottom - verticalMarginPx
            )
            draw(c)
        }

        deleteIcon?.apply {
            val iconWidth = this@SwipeToDeleteListener.intrinsicWidth
            val iconHeight = this@SwipeToDeleteListener.intrinsicHeight
            val deleteIconTop = itemView.top + (itemHeight - iconHeight) / 2
            // The icon's right gap equals its vertical gap, so it stays fixed at the row's right
            // end whatever dX is. With row height 200 and icon height 48 the gap is 76, and the
            // top is row top + 76.
            val deleteIconMargin = (itemHeight - iconHeight) / 2
            val deleteIconLeft = itemView.right - deleteIconMargin - iconWidth - rightMarginPx
            val deleteIconRight = itemView.right - deleteIconMargin - rightMarginPx
            val deleteIconBottom = deleteIconTop + iconHeight
            setBounds(
                    deleteIconLeft,
                    deleteIconTop,
                    deleteIconRight,
                    deleteIconBottom
            )
            draw(c)
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // Receives every completed swipe; only LEFT is enabled, so direction is not checked.
        swipeToDeleteListener(viewHolder)
    }
}

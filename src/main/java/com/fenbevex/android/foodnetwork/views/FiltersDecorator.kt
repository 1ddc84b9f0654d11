/*
 * Reserves space below items of adapter view type 1 and paints a colored divider in that space.
 * Offsets come from each view's adapter position and type, with setItemOffsetByViewType setting
 * the bottom gap or clearing the rect. Drawing walks the attached children, using
 * shouldItemHaveDecoration and getItemExtraHeight to choose and size each divider. Subclasses
 * override these three hooks together so offsets and drawn dividers stay matched.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Create paddings between the filters
 */
open class FiltersDecorator(context: Context,
                         @DimenRes dividerHeightRes: Int,
                         @ColorRes dividerColorRes: Int)
    : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()

    /**
     * Pixel size from dividerHeightRes, used both as the reserved bottom gap and as the default
     * divider thickness.
     */
    private val dividerHeight: Int

    init {
        dividerPaint.color = getColor(context, dividerColorRes)
        dividerHeight = context.resources.getDimensionPixelSize(dividerHeightRes)
    }

    private fun getColor(context: Context, @ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION, and the rect keeps the zero
        // offsets set by super.
        if (itemPosition <= RecyclerView.NO_POSITION) return

        val viewType = parent.adapter!!.getItemViewType(itemPosition)
        setItemOffsetByViewType(outRect, viewType)
    }

    protected open fun setItemOffsetByViewType(outRect: Rect, viewType: Int) = outRect.run {
        when (viewType) {
            1 -> {
                bottom = dividerHeight
            }

            else -> setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val childCount = recyclerView.childCount - 1
        val paddingLeft = recyclerView.paddingLeft
        // Right edge in x coordinates rather than a width, so the divider spans between the left
        // and right padding.
        val width = recyclerView.width - recyclerView.paddingRight
        val itemCount = recyclerView.adapter!!.itemCount

        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val childPosition = recyclerView.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) continue

            val viewType = recyclerView.adapter!!.getItemViewType(childPosition)
            if (!shouldItemHaveDecoration(viewType)) continue

            // Example: types [1,1,0] reserve a gap below both type-1 items, but only the second
            // gets a rectangle because the item after the first is also decorated; the last
            // adapter item never looks past itemCount.
            val nextChildPositionInAdapter = childPosition + 1
            val childExtraHeight = getItemExtraHeight(viewType)
            val nextElementHasPadding = nextChildPositionInAdapter < itemCount
                    && shouldItemHaveDecoration(recyclerView.adapter!!.getItemViewType(nextChildPositionInAdapter))

            // Only the last decorated item of a consecutive run gets the divider drawn below it.
            if (nextElementHasPadding) continue

            // Fills the reserved gap from child.bottom down by getItemExtraHeight pixels.
            canvas.drawRect(
                paddingLeft.toFloat(),
                child.bottom.toFloat(),
                width.toFloat(),
                (child.bottom + childExtraHeight).toFloat(),
                dividerPaint
            )
        }
    }

    protected open fun shouldItemHaveDecoration(viewType: Int) = when (viewType) {
        1 -> true
        else -> false
    }

    protected open fun getItemExtraHeight(viewType: Int) = dividerHeight
}

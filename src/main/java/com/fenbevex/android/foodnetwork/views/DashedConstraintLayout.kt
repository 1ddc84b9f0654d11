/*
 * Draws a rounded background and a dashed rounded border behind a ConstraintLayout's children. Two
 * styled attributes supply the fill color and a border inset. The inset is added to the padding so
 * children sit inside the border, and the same value positions the dashes.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fenbevex.android.foodnetwork.AttrIds
import com.fenbevex.android.foodnetwork.R

class DashedConstraintLayout @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cornerRadius = resources.getDimension(R.dimen.space_8)

    private val dashHeight = resources.getDimension(R.dimen.space_2)
    private val dashWidth = resources.getDimension(R.dimen.space_3)
    private val dashGap = resources.getDimension(R.dimen.space_4)

    /**
     * Half the stroke width. A stroke is centered on its path, so insetting the rectangle by this
     * amount keeps the whole dash inside the margin.
     */
    private val dashHeightHalf = dashHeight / 2f

    private val bgPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val dashPaint: Paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = dashHeight
        style = Paint.Style.STROKE
        // Alternates dashes of space_3 length with gaps of space_4.
        pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
        color = ContextCompat.getColor(context, R.color.divider_darker_gray)
    }

    private val dashMargin: Float

    private val bgRectF = RectF()

    private val dashRectF = RectF()

    init {
        // A ViewGroup skips onDraw by default; without this call neither the background nor the
        // dashes appear.
        setWillNotDraw(false)

        val color = ContextCompat.getColor(context, android.R.color.transparent)
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.styleIds)

        // Attribute 0 is the background color, attribute 1 the inset of the dashed border
        val bgColor = typedArray.getColor(0, color)
        // Inset in pixels; when it is unset the value is 0 and the dashes run along the view's
        // edge.
        val padding = typedArray.getDimensionPixelOffset(1, 0)

        typedArray.recycle()

        // Adds the inset to any padding from the layout on all four sides.
        setPadding(paddingLeft + padding, paddingTop + padding, paddingRight + padding, paddingBottom + padding)

        bgPaint.color = bgColor
        dashMargin = padding.toFloat()

    }

    private fun drawBackground(canvas: Canvas?) {
        bgRectF.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas?.drawRoundRect(bgRectF, cornerRadius, cornerRadius, bgPaint)
    }

    private fun drawDashes(canvas: Canvas?) {
        // With a 10 px inset and a 2 px dash height, the path runs 11 px from each edge, so the
        // stroke covers 10 to 12 px.
        dashRectF.set(
            dashMargin + dashHeightHalf,
            dashMargin + dashHeightHalf,
            width.toFloat() - dashMargin - dashHeightHalf,
            height.toFloat() - dashMargin - dashHeightHalf)

        canvas?.drawRoundRect(dashRectF, cornerRadius, cornerRadius, dashPaint)
    }

    override fun onDraw(canvas: Canvas) {
        // The background is drawn first so the dashes are painted over it; children are drawn
        // after onDraw and appear on top of both.
        drawBackground(canvas)
        drawDashes(canvas)
    }
}

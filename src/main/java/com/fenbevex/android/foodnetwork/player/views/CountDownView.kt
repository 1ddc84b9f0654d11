/*
 * Draws a circular countdown: an arc that grows as time runs out, with the remaining count centred
 * inside it. setCountdown stores the remaining and total values and requests a redraw; onDraw then
 * paints the arc first and the number on top, both in white.
 */
package com.fenbevex.android.foodnetwork.player.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.fenbevex.android.foodnetwork.player.DimenRes

internal class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val strokeWidth = resources.getDimension(DimenRes.count_down_stroke_width)
    private val arcBounds = RectF()
    private val textBounds = Rect()
    private var remaining: Int = 0
    private var total: Int = 0
    private val textPaint = TextPaint().apply {
        textSize = resources.getDimension(DimenRes.count_down_text_size)
        color = ContextCompat.getColor(context, android.R.color.white)
        isAntiAlias = true
    }
    private val arcPaint = Paint().apply {
        strokeWidth = this@CountDownView.strokeWidth
        color = ContextCompat.getColor(context, android.R.color.white)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    fun drawProgressArc(canvas: Canvas?) {
        // With 3 remaining out of 10, the sweep is 360 - 360 * 0.3 = 252 degrees, drawn clockwise
        // from the 180-degree start at the left edge.
        val sweepAngle = DEFAULT_SWEEP_ANGLE - computeSweepAngle(remaining, total)

        // Insetting the bounds by the stroke width on every side keeps the stroke inside the view.
        arcBounds.set(strokeWidth, strokeWidth, (width - strokeWidth), (height - strokeWidth))
        canvas?.drawArc(arcBounds, MIN_SWEEP_ANGLE, sweepAngle, false, arcPaint)
    }

    fun computeSweepAngle(remaining: Int, total: Int) = DEFAULT_SWEEP_ANGLE * (remaining.toFloat() / total)

    fun drawCountText(canvas: Canvas?) {
        val text = remaining.toString()
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val centerX = width / 2
        val centerY = height / 2
        // Text bounds are measured from the baseline origin, so subtracting their exact centre
        // puts the glyphs' visual centre on the view centre; the centre itself uses integer
        // division.
        val textX = centerX - textBounds.exactCenterX()
        val textY = centerY - textBounds.exactCenterY()
        canvas?.drawText(text, textX, textY, textPaint)
    }

    fun setCountdown(remaining: Int, total: Int) {
        this.remaining = remaining
        this.total = total
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        drawProgressArc(canvas)
        drawCountText(canvas)
    }

    companion object {
        /**
         * Start angle of the arc in degrees; 180 is the leftmost point of the oval.
         */
        private const val MIN_SWEEP_ANGLE = 180f
        private const val DEFAULT_SWEEP_ANGLE = 360
    }
}

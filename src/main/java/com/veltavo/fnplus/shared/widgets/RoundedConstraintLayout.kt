/*
 * Constraint layout that clips both its own drawing and its children to a rectangle whose four
 * corners can each have a different radius. The radii are read from XML in the constructor.
 * onSizeChanged rebuilds the rectangle and the clip path from the new size, and draw and
 * dispatchDraw apply that path between save and restore.
 */
package com.veltavo.fnplus.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Has only the two-argument constructor, so it is created through XML inflation, where attrs is
 * supplied.
 */
class RoundedConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val path = Path()
    private lateinit var rectF: RectF
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, WidgetStyleables.RoundedConstraintLayout)
        // Shared radius, used for every corner that has no radius of its own
        val cornerRadius =
            typedArray.getDimension(WidgetStyleables.RoundedConstraintLayout_cornerRadius, 0f)
        topLeftRadius =
            typedArray.getDimension(WidgetStyleables.RoundedConstraintLayout_topLeftRadius, cornerRadius)
        topRightRadius =
            typedArray.getDimension(WidgetStyleables.RoundedConstraintLayout_topRightRadius, cornerRadius)
        bottomLeftRadius =
            typedArray.getDimension(WidgetStyleables.RoundedConstraintLayout_bottomLeftRadius, cornerRadius)
        bottomRightRadius =
            typedArray.getDimension(WidgetStyleables.RoundedConstraintLayout_bottomRightRadius, cornerRadius)
        typedArray.recycle()
    }

    private fun updatePath() {
        path.reset()
        // addRoundRect takes an x and a y radius per corner, clockwise from top left, so each
        // corner's radius appears twice.
        val radiusValues = floatArrayOf(
            topLeftRadius, topLeftRadius, // Top Left
            topRightRadius, topRightRadius, // Top Right
            bottomRightRadius, bottomRightRadius, // Bottom Right
            bottomLeftRadius, bottomLeftRadius // Bottom Left
        )
        path.addRoundRect(rectF, radiusValues, Path.Direction.CW)
        path.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Restoring to the saved count removes the clip, so it does not carry over to drawing done
        // after this view.
        val count = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * draw also covers the background and foreground, which clipping in dispatchDraw alone would
     * leave square.
     */
    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilt on every size change because the clip must follow the view's current bounds.
        rectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }
}

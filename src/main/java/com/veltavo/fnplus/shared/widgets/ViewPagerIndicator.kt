/*
 * Row of circular dots that mirrors the pages of a ViewPager and highlights the selected one.
 * attachPager posts to the pager, then draws one dot per adapter page, registers this view as a
 * page-change listener and records the pager and its position. On each page selection only two
 * dots are recoloured, unless the child count no longer matches the adapter count, in which case
 * the whole row is rebuilt. Colours, dot size and margin come from XML attributes or fall back to
 * resource defaults.
 */
package com.veltavo.fnplus.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {
    private var viewPager: ViewPager? = null
    private var currentPosition = 0

    private val selectedColor: Int
    private val unselectedColor: Int
    private val dotSize: Int
    private val dotMargin: Int

    /**
     * These initialisers run before the init block below because Kotlin runs property initialisers
     * and init blocks in source order, so the fallbacks are ready when attributes are read.
     */
    private val defaultSelectedColor = ContextCompat.getColor(context, WidgetAttrs.view_pager_indicator_selected)
    private val defaultUnselectedColor = ContextCompat.getColor(context, WidgetAttrs.view_pager_indicator_unselected)
    private val defaultDotSize = resources.getDimensionPixelSize(WidgetDimens.view_pager_indicator_dot_size)
    private val defaultDotMargin = resources.getDimensionPixelSize(WidgetDimens.view_pager_indicator_dot_margin)

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    WidgetStyleables.ViewPagerIndicator
                )
            selectedColor =
                typedArray.getColor(WidgetStyleables.ViewPagerIndicator_selectedColor, defaultSelectedColor)
            unselectedColor =
                typedArray.getColor(
                    WidgetStyleables.ViewPagerIndicator_unselectedColor,
                    defaultUnselectedColor
                )
            dotSize =
                typedArray.getDimensionPixelSize(WidgetStyleables.ViewPagerIndicator_dotSize, defaultDotSize)
            dotMargin =
                typedArray.getDimensionPixelSize(
                    WidgetStyleables.ViewPagerIndicator_dotMargin,
                    defaultDotMargin
                )
            typedArray.recycle()
        } else {
            selectedColor = defaultSelectedColor
            unselectedColor = defaultUnselectedColor
            dotSize = defaultDotSize
            dotMargin = defaultDotMargin
        }

        // Horizontal so that the dots form a single row.
        orientation = HORIZONTAL
    }

    fun attachPager(vp: ViewPager) {
        // Posted so that currentItem and the adapter are read only after work already queued on
        // the pager's thread has run.
        vp.post {
            vp.syncWithPager(this)
        }
    }

    private fun ViewPager.syncWithPager(indicator: ViewPagerIndicator) {
        val selectedPosition = this.currentItem
        // A pager without an adapter yields zero dots.
        indicator.updateDots(selectedPosition, this.adapter?.count ?: 0)

        // Registered after the dots exist, so onPageSelected finds one child per page.
        this.addOnPageChangeListener(indicator)
        indicator.currentPosition = selectedPosition
        indicator.viewPager = this
    }

    private fun updateDots(
        selectedPosition: Int, count: Int
    ) {
        // Clearing first keeps each child's index equal to its page index, which getDot relies on.
        removeAllViews()

        for (position in 0 until count) {
            addView(createDot(position == selectedPosition))
        }
    }

    private fun createDot(isSelected: Boolean): Dot {
        val color =
            if (isSelected) selectedColor else unselectedColor

        // Each dot is dotSize square with dotMargin on every side. For example, 8 px dots with 4
        // px margins sit 16 px apart, centre to centre.
        val params = LayoutParams(dotSize, dotSize)
        params.setMargins(
            dotMargin, dotMargin, dotMargin, dotMargin
        )
        val dot = Dot(context)

        dot.setDotColor(color)

        dot.layoutParams = params

        return dot
    }

    private fun getDot(position: Int): Dot {
        return getChildAt(position) as Dot
    }

    /**
     * Scroll progress is ignored, so the dots change only when a page is selected.
     */
    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(newPosition: Int) {
        val pos = newPosition

        // Rebuilds the dots when the page count no longer matches them.
        val count = viewPager?.adapter?.count ?: 0
        // For example, if the adapter grows from 3 to 4 pages, childCount 3 differs from 4, so all
        // four dots are recreated with pos selected.
        if (childCount != count) {
            updateDots(pos, count)
            currentPosition = pos
            return
        }

        // Otherwise only the old and new dots change colour, and selecting the current page again
        // does nothing.
        if (pos != currentPosition) {
            val newDot = getDot(pos)
            val oldDot = getDot(currentPosition)

            newDot.setDotColor(selectedColor)
            oldDot.setDotColor(unselectedColor)

            currentPosition = pos
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Child view that fills a circle sized to its own bounds in the current paint colour.
     */
    private class Dot @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        private val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        override fun onDraw(canvas: Canvas?) {
            drawDot(canvas)
        }

        private fun drawDot(canvas: Canvas?) {
            val centerX = (width / 2).toFloat()
            val centerY = (height / 2).toFloat()
            // The radius is half the shorter side, so a non-square dot still draws a whole circle
            // centred in it.
            val radius = minOf(width, height) / 2f

            canvas?.drawCircle(centerX, centerY, radius, paint)
        }

        fun setDotColor(color: Int) {
            paint.color = color
            // invalidate makes the new colour appear on the next draw.
            invalidate()
        }
    }
}

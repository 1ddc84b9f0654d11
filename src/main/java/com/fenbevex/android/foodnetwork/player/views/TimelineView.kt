/*
 * Seek bar that also paints ad markers along its track at given positions. Positions share the
 * progress units of max; they are drawn after the normal bar, so markers appear above the track
 * and thumb.
 */
package com.fenbevex.android.foodnetwork.player.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.fenbevex.android.foodnetwork.player.DrawableRes

class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(
    context,
    attrs,
    defStyleAttr
) {
    private val markerDrawable: Drawable = resources.getDrawable(DrawableRes.ad_marker, null)
    private var adPositions: List<Long> = emptyList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAdMarkers(canvas)
    }

    fun setAdPositions(positions: List<Long>) {
        // Does not invalidate, so new markers appear only on the next redraw.
        adPositions = positions
    }

    fun drawAdMarkers(canvas: Canvas) {
        // Skips drawing before layout or while max is zero, which also avoids dividing by zero
        // below.
        if ((width > 0) && (max > 0) && adPositions.isNotEmpty()) {
            val markerHeight = markerDrawable.minimumHeight
            val markerWidth = markerDrawable.minimumWidth

            // Centres markers vertically; both halves use integer division.
            val markerTop = (height / 2) - (markerHeight / 2)
            val markerBottom = markerTop + markerHeight

            val availableWidth = width - paddingStart - paddingEnd

            adPositions.forEach { position ->
                val fraction = position.toFloat() / max
                // Positions at or past max are skipped.
                if (fraction < 1) {
                    // With max 1000, width 500 and 20 px padding on each side, the available width
                    // is 460, so position 250 gives a fraction of 0.25 and a centre at 20 + 115 =
                    // 135.
                    val markerCenterX = paddingStart + availableWidth * fraction
                    val markerLeft = markerCenterX - (markerWidth / 2)

                    markerDrawable.setBounds(
                        markerLeft.toInt(), markerTop, (markerLeft + markerWidth).toInt(), markerBottom
                    )
                    markerDrawable.draw(canvas)
                }
            }
        }
    }

    override fun setProgress(progress: Int) {
        // Unchanged values are ignored, so the seek bar skips redundant progress updates.
        if (getProgress() != progress)
            super.setProgress(progress)
    }

    override fun setMax(max: Int) {
        if (getMax() != max)
            super.setMax(max)
    }
}

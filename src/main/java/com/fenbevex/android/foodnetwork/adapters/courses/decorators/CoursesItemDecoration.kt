/*
 * Draws gray separator lines over the class rows of a CoursesAdapter list. On each frame it walks
 * the visible children, draws a line along the bottom of every CLASS_VIEW row and adds a top line
 * when the row above is not a class row. A run of class rows is thus boxed, with one shared line
 * between each pair.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.CoursesAdapter
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

class CoursesItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * onDrawOver runs after the children are drawn, so the lines sit on top of the row content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val childCount = parent.childCount

        // Stroke width is in pixels and the line is centered on the edge, so about one pixel falls
        // on each side.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(parent.context, R.color.color_gray_bg)
            style = Paint.Style.STROKE
            strokeWidth = 2f // Line width
        }

        // A null adapter or layout manager means nothing is drawn.
        val adapter = parent.adapter as CoursesAdapter?

        adapter?.let {
            layoutManager?.let {
                for (i in 0 until childCount) {
                    // An IllegalArgumentException or NullPointerException while checking a child
                    // skips only that child, and the loop goes on.
                    try{
                        val child = parent.getChildAt(i)
                        val viewType = adapter.getItemViewType(parent.getChildAdapterPosition(child))

                        if (viewType == ViewType.CLASS_VIEW.value) {
                            // Decorated bounds include offsets added by item decorations, so the
                            // line lies at the outer edge of any spacing below the row.
                            val outBounds = Rect(
                                layoutManager.getDecoratedLeft(child),
                                layoutManager.getDecoratedTop(child),
                                layoutManager.getDecoratedRight(child),
                                layoutManager.getDecoratedBottom(child)
                            )
                            c.drawLine(
                                outBounds.left.toFloat(),
                                outBounds.bottom.toFloat(),
                                outBounds.right.toFloat(),
                                outBounds.bottom.toFloat(),
                                paint
                            )

                            // The first visible child never gets a top line, even when it starts a
                            // class run, because there is no earlier child to compare.
                            if (i > 0) {
                                val prevChild = parent.getChildAt(i - 1)
                                val prevViewType = adapter.getItemViewType(parent.getChildAdapterPosition(prevChild))

                                if (prevViewType != ViewType.CLASS_VIEW.value) {
                                    c.drawLine(
                                        outBounds.left.toFloat(),
                                        outBounds.top.toFloat(),
                                        outBounds.right.toFloat(),
                                        outBounds.top.toFloat(),
                                        paint
                                    )
                                }
                            }
                        }
                    }catch (e: IllegalArgumentException) {
                    } catch (e: NullPointerException) {
                    }
                }
            }
        }
    }
}

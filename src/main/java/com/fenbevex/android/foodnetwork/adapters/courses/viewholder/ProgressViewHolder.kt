/*
 * Shows one step of a course progress strip: its order number over a progress bar. Once the step
 * is complete, a red circle shows and the number turns white. A tap reports an OPEN event.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.listeners.OnCourseItemClickListener
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesProgressItemModel

class ProgressViewHolder (
        private val view: View,
        private val clickListener: OnCourseItemClickListener
): BaseCoursesViewHolder(view) {


    private val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    private val orderTextView = view.findViewById<TextView>(R.id.orderTextView)
    private val redCircleView = view.findViewById<View>(R.id.redCircleView)

    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesProgressItemModel).let {
            // A step counts as complete at 100 or above. At 100 the circle shows and the text is
            // white; at 60 the circle hides, the text is black and the bar sits at 60.
            redCircleView.visibility = if (it.percent_complete >= 100) View.VISIBLE else View.GONE
            orderTextView.setTextColor(if (it.percent_complete >= 100) Color.WHITE else Color.BLACK)
            progressBar.progress = it.percent_complete
            orderTextView.text = it.order.toString()
            view.setOnClickListener { onOpenClick(item) }
        }
    }

    /**
     * Reads adapterPosition when tapped, not when bound.
     */
    private fun onOpenClick(item: CoursesAdapterBaseItem) {
        clickListener.onCourseItemEvent(adapterPosition, item, OnCourseItemClickListener.EventType.OPEN)
    }
}

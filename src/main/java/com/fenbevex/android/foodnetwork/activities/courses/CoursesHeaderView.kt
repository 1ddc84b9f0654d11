/*
 * Courses header view: on construction it sizes itself to full width by 300 pixels and inflates
 * the header layout into itself. The bind method then fills it through a header view holder and
 * makes it visible.
 */
package com.fenbevex.android.foodnetwork.activities.courses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.HeaderViewHolder
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesHeaderItemModel

class CoursesHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  lateinit var coursesHeaderViewHolder: HeaderViewHolder

  init {
    this.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, 300)
    LayoutInflater.from(context).inflate(R.layout.item_courses_header, this, true)
  }

  fun bind(coursesHeaderItemModel: CoursesHeaderItemModel, requestManager: RequestManager) {
    // Builds a new holder on every call, replacing the last one; reading the lateinit field before
    // the first bind throws.
    coursesHeaderViewHolder = HeaderViewHolder(this, requestManager)
    coursesHeaderViewHolder.bind(coursesHeaderItemModel)
    visibility = View.VISIBLE
  }
}

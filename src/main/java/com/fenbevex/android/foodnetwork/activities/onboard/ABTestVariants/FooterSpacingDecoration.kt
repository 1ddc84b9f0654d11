/*
 * Pads only the adapter's last item with footerHeight pixels at the bottom and gives every other
 * item zero offsets.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterSpacingDecoration(private val footerHeight: Int) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // No adapter leaves the offsets untouched; with 5 items, only position 4 is padded.
    val last = parent.adapter?.itemCount?.minus(1) ?: return
    val pos = parent.getChildAdapterPosition(view)
    if (pos == last) {
      outRect.set(0, 0, 0, footerHeight)
    } else {
      outRect.set(0, 0, 0, 0)
    }
  }
}

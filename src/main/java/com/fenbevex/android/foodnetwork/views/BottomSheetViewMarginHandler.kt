/*
 * Keeps a view's bottom margin tied to a bottom sheet's position while the sheet slides, and
 * dismisses the dialog once the sheet reaches the hidden state.
 */
package com.fenbevex.android.foodnetwork.views

import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetViewMarginHandler(private val targetView: View,
                                   private val targetDialog: BottomSheetDialog)
    : BottomSheetBehavior.BottomSheetCallback() {

    private val viewParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
    /**
     * Captured once at construction as the base margin; the cast above throws if the view's params
     * are not margin params.
     */
    private val originBottomMargin = viewParams.bottomMargin

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        updateViewMargin(bottomSheet.top)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if(newState == BottomSheetBehavior.STATE_HIDDEN) {
            targetDialog.dismiss()
        }
    }

    fun updateViewMargin(sheetTopPosition: Int) {
        // The sheet's top is measured in its parent's coordinates. For example, top 400 px with an
        // original margin of 16 gives a margin of 416.
        val newBottomMargin = sheetTopPosition + originBottomMargin
        viewParams.bottomMargin = newBottomMargin
        targetView.requestLayout()
    }

}

/*
 * Lays out every child of a ConstraintLayout in one horizontal row. A ConstraintSet copied from
 * the layout gets start and end links between neighbours and to the parent. When there are two or
 * more children, it also gets a packed horizontal chain over all child ids. The set is then
 * applied back to the layout.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.START
import com.veltavo.fnplus.shared.utils.extensions.getChildViews
import javax.inject.Inject

class ConstraintChainHelper @Inject constructor(
        mContext: Context,
        mDensityUtils: DensityUtils
    ) {

    /*
     * Links all children of the layout into a packed horizontal chain,
     * using the given margin between neighbours and at the parent edges.
     */
    fun chainChildren(constraintLayout: ConstraintLayout, margin: Int) {

        // Returning here means no set is cloned or applied, so an empty layout keeps its
        // constraints untouched.
        if (constraintLayout.childCount == 0) return
        val set = ConstraintSet()
        // Cloning keeps each child's existing constraints, such as vertical anchors and sizes;
        // only the anchors connected below are overwritten.
        set.clone(constraintLayout)

        if (constraintLayout.childCount > 1) {
            val viewList = constraintLayout.getChildViews()

            for ((index, currentChild) in viewList.withIndex()) {
                // Last is judged against the layout's childCount. With three children, index 2 is
                // last: its nextChild is null and its end goes to the parent.
                val isLastItem = index == constraintLayout.childCount - 1
                val nextChild: View? = if (isLastItem) null else viewList[index + 1]

                // Connect ends of child to siblings
                if (index == 0) {
                    set.connect(currentChild.id, START, PARENT_ID, START, margin)
                    if (nextChild != null) {
                        set.connect(currentChild.id, END, nextChild.id, START, margin)
                    }
                } else {
                    val previousChild = viewList[index - 1]

                    set.connect(currentChild.id, START, previousChild.id, END, margin)

                    if (isLastItem) {
                        set.connect(currentChild.id, END, PARENT_ID, END, margin)

                    } else if (nextChild != null) {
                        set.connect(currentChild.id, END, nextChild.id, START, margin)
                    }
                }
            }

            // Children are addressed by view id here and in every connect call, so each child
            // needs its own id.
            val viewIds = viewList.map { it.id }.toIntArray()
            // The chain runs from the parent's left to its right over the ids in child order, with
            // no weights and the packed style.
            set.createHorizontalChain(
                PARENT_ID,
                LEFT,
                PARENT_ID,
                RIGHT,
                viewIds,
                null,
                CHAIN_PACKED
            )
        } else {
            // With exactly one child there is no chain; the child is pinned to both parent edges
            // with the same margin.
            val child = constraintLayout.getChildViews().first()
            set.connect(child.id, START, PARENT_ID, START, margin)
            set.connect(child.id, END, PARENT_ID, END, margin)
        }
        // None of the connections affect the views until applyTo copies the set onto the layout.
        set.applyTo(constraintLayout)
    }
}

/*
 * Lays the sheet out and moves it through its states. onLayoutChild records the sheet and the
 * parent's width, and creates the ViewDragHelper whose callback clamps drags, reports slides and
 * picks an end on release. The same helper settles the sheet when it is released or when state is
 * set: SettleRunnable advances the animation one frame at a time, then reports the final state.
 * Every state change goes through setStateInternal, and every move through dispatchSlide.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The horizontal twin of BottomSheetBehavior: a sheet that lies against the right edge of its
 * CoordinatorLayout and slides in from the right. It takes BottomSheetBehavior's STATE_* values;
 * collapsed and hidden both put the sheet just outside the right edge, expanded shows all of it.
 * The sheet can be dragged sideways and settles to the nearer of the two ends.
 */
class RightSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Told of every slide step (offset 0 = closed, 1 = fully shown) and of every state change.
     */
    abstract class RightSheetCallback {
        abstract fun onSlide(sheet: View, slideOffset: Float)
        abstract fun onStateChanged(sheet: View, newState: Int)
    }

    /**
     * Listeners added once each; there is no way shown to remove one.
     */
    private val callbacks = ArrayList<RightSheetCallback>()
    /**
     * Null until the first layout, and set again on every layout.
     */
    private var sheet: V? = null
    /**
     * Width of the CoordinatorLayout at the last layout. Both sheet positions are measured from
     * it.
     */
    private var parentWidth = 0
    private var dragHelper: ViewDragHelper? = null

    private var currentState: Int = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Setting it moves the sheet to that end (with a settle animation once laid out) and reports
     * the new state to the callbacks.
     */
    var state: Int
        get() = currentState
        set(value) {
            // Setting the current value again does nothing, so callbacks are not told twice.
            if (currentState == value) return
            val child = sheet
            // Before the first layout only the value is stored and no callback runs. onLayoutChild
            // then places the sheet for it.
            if (child == null) {
                currentState = value
                return
            }
            val helper = dragHelper
            // smoothSlideViewTo returns true when the sheet has distance left to travel. The rest
            // of the move is run frame by frame by SettleRunnable.
            if (helper != null && helper.smoothSlideViewTo(child, leftFor(value, child), child.top)) {
                setStateInternal(BottomSheetBehavior.STATE_SETTLING)
                ViewCompat.postOnAnimation(child, SettleRunnable(child, value))
            } else {
                // Without a helper, or with nothing to travel, the sheet jumps straight to its
                // end.
                ViewCompat.offsetLeftAndRight(child, leftFor(value, child) - child.left)
                setStateInternal(value)
                dispatchSlide(child)
            }
        }

    fun addRightSheetCallback(callback: RightSheetCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    /**
     * With parentWidth 1000 and a sheet 300 wide, this gives 700, so the sheet's right edge meets
     * the parent's.
     */
    private fun expandedLeft(child: View) = parentWidth - child.width

    private fun collapsedLeft() = parentWidth

    private fun leftFor(state: Int, child: View) =
        if (state == BottomSheetBehavior.STATE_EXPANDED) expandedLeft(child) else collapsedLeft()

    /**
     * The only place that changes currentState after layout.
     */
    private fun setStateInternal(newState: Int) {
        if (currentState == newState) return
        currentState = newState
        // Iterates a copy, so a callback may add callbacks without breaking the loop.
        sheet?.let { child -> callbacks.toList().forEach { it.onStateChanged(child, newState) } }
    }

    private fun dispatchSlide(child: View) {
        val width = child.width
        // A sheet that is not yet measured would divide by zero.
        if (width == 0) return
        // With parentWidth 1000, width 300 and left 850, the offset is 150 / 300 = 0.5. Left 700
        // gives 1 and left 1000 gives 0.
        val offset = (parentWidth - child.left).toFloat() / width
        callbacks.toList().forEach { it.onSlide(child, offset) }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // The parent lays the sheet out first; the offset below then moves it from there to the
        // end for the current state.
        parent.onLayoutChild(child, layoutDirection)
        sheet = child
        parentWidth = parent.width
        if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, dragCallback)
        // A state caught mid-drag or mid-settle is laid out as collapsed.
        val settled = if (state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_EXPANDED
        else if (state == BottomSheetBehavior.STATE_HIDDEN) BottomSheetBehavior.STATE_HIDDEN
        else BottomSheetBehavior.STATE_COLLAPSED
        ViewCompat.offsetLeftAndRight(child, leftFor(settled, child) - child.left)
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        // A sheet that is not shown cannot be dragged.
        if (!child.isShown) return false
        return dragHelper?.shouldInterceptTouchEvent(ev) ?: false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        val helper = dragHelper ?: return false
        helper.processTouchEvent(ev)
        // Consumes the touch while a drag is on, or while it lands on the sheet.
        return state == BottomSheetBehavior.STATE_DRAGGING || helper.isViewUnder(child, ev.x.toInt(), ev.y.toInt())
    }

    private val dragCallback = object : ViewDragHelper.Callback() {
        // Only the sheet can be captured, never its siblings.
        override fun tryCaptureView(child: View, pointerId: Int) = child === sheet

        override fun onViewDragStateChanged(dragState: Int) {
            // Only the start of a drag maps to a state here; the end states come from
            // onViewReleased and SettleRunnable.
            if (dragState == ViewDragHelper.STATE_DRAGGING) setStateInternal(BottomSheetBehavior.STATE_DRAGGING)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            dispatchSlide(changedView)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // a fling to the left opens the sheet, to the right closes it; otherwise the nearer end
            val target = when {
                xvel < 0 -> BottomSheetBehavior.STATE_EXPANDED
                xvel > 0 -> BottomSheetBehavior.STATE_COLLAPSED
                // With ends 700 and 1000 the midpoint is 850: a release at left 800 opens the
                // sheet, and one at 900 closes it.
                releasedChild.left < (expandedLeft(releasedChild) + collapsedLeft()) / 2 -> BottomSheetBehavior.STATE_EXPANDED
                else -> BottomSheetBehavior.STATE_COLLAPSED
            }
            val helper = dragHelper
            if (helper != null && helper.settleCapturedViewAt(leftFor(target, releasedChild), releasedChild.top)) {
                setStateInternal(BottomSheetBehavior.STATE_SETTLING)
                ViewCompat.postOnAnimation(releasedChild, SettleRunnable(releasedChild, target))
            } else {
                setStateInternal(target)
            }
        }

        // Keeps the sheet between fully shown and just off the right edge.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(expandedLeft(child), collapsedLeft())

        // Vertical moves are cancelled.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = child.top

        // A range above zero lets the helper claim horizontal drags.
        override fun getViewHorizontalDragRange(child: View) = child.width
    }

    private inner class SettleRunnable(private val view: View, private val targetState: Int) : Runnable {
        override fun run() {
            // While continueSettling reports more to do, the runnable reposts itself each frame.
            // onViewPositionChanged reports the slides along the way.
            if (dragHelper?.continueSettling(true) == true) {
                ViewCompat.postOnAnimation(view, this)
            } else {
                setStateInternal(targetState)
            }
        }
    }

    companion object {
        /**
         * The RightSheetBehavior set on the view's CoordinatorLayout params.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): RightSheetBehavior<V> {
            // Throws unless the view is a direct CoordinatorLayout child whose behavior is this
            // class.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? RightSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with RightSheetBehavior")
        }
    }
}

/*
 * Extension helpers for views. They resize views and set margins by writing the layout params
 * back, and they switch visibility. They wrap click listeners so repeated taps are dropped, move
 * focus and the soft keyboard, and convert dp to pixels with the system display density. The click
 * wrappers either use DebouncedClickListener or keep their own last-click time per listener.
 */
package com.veltavo.fnplus.shared.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.veltavo.fnplus.shared.utils.DebouncedClickListener

/**
 * Writing layoutParams back, rather than only changing the field, makes the view lay out again at
 * the new size. The float is truncated to whole pixels.
 */
fun View.setWidth(width: Float) {
    layoutParams.also {
        it?.width = width.toInt()
        layoutParams = it
    }
}

fun View.setHeight(height: Float) {
    layoutParams.also {
        it?.height = height.toInt()
        layoutParams = it
    }
}

/**
 * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
 */
fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).also { mlp ->
        mlp.bottomMargin = bottomMargin
        layoutParams = mlp
    }
}

fun View.setStartMargin(marginStart: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).also { mlp ->
        mlp.marginStart = marginStart
        layoutParams = mlp
    }
}

/**
 * Returns a snapshot of the current children, so later adds or removals are not reflected in it.
 */
fun ViewGroup.getChildViews(): List<View> =
    mutableListOf<View>().apply {
        (0 until childCount)
            .forEach { add(getChildAt(it)) }
    }

/**
 * The density is read once, on first use, from the system resources and then cached.
 */
private val densityLazy = lazy { Resources.getSystem().displayMetrics.density }

val density: Float get() = densityLazy.value

/**
 * Adding 0.5 before truncation rounds the result: 3 dp at density 2.625 is 7.875, giving 8 px.
 */
fun Int.dpToPx(): Int = (this * density + 0.5f).toInt()

fun View.getVisibleDisplayHeight(): Int {
    val r = Rect()
    getWindowVisibleDisplayFrame(r)
    return r.height()
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * A visible view is shown. Otherwise hideAsGone picks GONE, which keeps no space, over INVISIBLE,
 * which keeps the space.
 */
fun View.setVisibility(visible: Boolean, hideAsGone: Boolean = false) {
    visibility = when {
        visible -> View.VISIBLE
        hideAsGone -> View.GONE
        else -> View.INVISIBLE
    }
}

/**
 * Shows the view, or hides it: GONE when formatLayout is set (the layout closes the gap),
 * INVISIBLE otherwise.
 */
fun View.setVisibilityState(isVisible: Boolean, formatLayout: Boolean = false) =
    setVisibility(isVisible, hideAsGone = formatLayout)

/**
 * Java-callable form that does nothing for a null view.
 */
@JvmName("setVisibilityStateOf")
fun setVisibilityState(view: View?, isVisible: Boolean, formatLayout: Boolean = false) {
    view?.setVisibilityState(isVisible, formatLayout)
}

/**
 * A null listener clears the click listener.
 */
fun View.setWrappedClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener?.let { DebouncedClickListener(it) })
}

/**
 * The action runs for a click at most once a second (DebouncedClickListener), so a double tap
 * does not run it twice.
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(View.OnClickListener { action(it) }))
}

fun View.setOnThrottledClickListener(intervalMs: Long = 600, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own last-click time. It is set after action runs, so the
        // interval counts from the end of the last handled click.
        var lastClickTime = 0L

        // Clicks within intervalMs of the last handled one are ignored
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) return
            action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * The rest of each word is lowercased, so "hELLO wORLD" gives "Hello World".
 */
fun String.capitalizeFirstCharWord(): String = split(" ").joinToString(" ") {
    it.lowercase().replaceFirstChar { char -> char.uppercaseChar() }
}

fun View.requestFocusSilently() {
    // The focus listener is detached during requestFocus, so it is not told of this change, and is
    // then put back.
    val listener = onFocusChangeListener
    onFocusChangeListener = null
    requestFocus()
    onFocusChangeListener = listener
}

fun View.requestFocusAndShowKeyboard() {
    // The keyboard is requested only when the view actually took focus.
    if(requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun Int.isZero(): Boolean = this == 0

fun EditText.preventParentScrollOnTouch() {
    // Each touch stops the parent from intercepting, so the text field can scroll itself, and
    // lifting the finger releases the parent. Returning false leaves the field's own touch
    // handling in place.
    setOnTouchListener { view, event ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}

/**
 * Taps within a second of the last handled one are dropped (DebouncedClickListener).
 */
fun View.setDebouncedClickListener(onClickListener: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(onClickListener))
}

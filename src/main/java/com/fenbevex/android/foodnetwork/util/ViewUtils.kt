/*
 * Groups view helpers for visibility, scroll-driven alpha fades, sizing, dp-based margins and
 * padding, button tinting, view-tree searches, app bar control and screen geometry. The
 * screen-size helpers read the display metrics of mContext, and the margin and padding helpers
 * convert dp through mDensityUtils.toPx before writing them. Searches either walk down through
 * children depth-first or climb the ViewParent chain, and return the first match. Methods write
 * straight onto the view passed in and keep no state beyond the constructor references and tag.
 */
package com.fenbevex.android.foodnetwork.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.google.android.material.appbar.AppBarLayout
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ViewUtils(
        private val mContext: Context,
        private val mDensityUtils: DensityUtils
) {

    private val tag: String = ViewUtils::class.java.simpleName

    fun setCursorColor(view: EditText, @ColorRes color: Int) {
        // Reflection reads TextView's private cursor resource id and its Editor instance. A
        // drawable loaded from that id is tinted with SRC_IN and stored twice in the editor's
        // mCursorDrawable array. Any exception along the way, such as a missing field, is caught
        // and the cursor is left unchanged.
        try {
            // Get the cursor resource id
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            val drawableResId = field.getInt(view)

            // Get the editor
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editor = editorField.get(view)

            // Get the drawable and set a color filter
            val drawable = ContextCompat.getDrawable(view.context, drawableResId)!!
            drawable.setColorFilter(
                    ContextCompat.getColor(mContext, color),
                    PorterDuff.Mode.SRC_IN
            )
            val drawables = arrayOf<Drawable>(drawable, drawable)

            // Set the drawables
            val cursorDrawableField = editor.javaClass.getDeclaredField("mCursorDrawable")
            cursorDrawableField.isAccessible = true
            cursorDrawableField.set(editor, drawables)
        } catch (e: Exception) {
        }
    }

    fun getMaxScreenDimension(): Int {
        val res: Resources = mContext.resources
        val metrics: DisplayMetrics = res.displayMetrics
        // Returns the longer side in either orientation; when both sides are equal, the width is
        // returned.
        return if (metrics.heightPixels > metrics.widthPixels) metrics.heightPixels else metrics.widthPixels
    }

    fun getScreenWidth(): Int {
        val res: Resources = mContext.resources
        val metrics: DisplayMetrics = res.displayMetrics
        return metrics.widthPixels
    }

    fun hideViews(vararg view: View) {
        for (singleView in view) {
            singleView.visibility = View.GONE
        }
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun setViewShown(shouldShow: Boolean, view: View) {
        setViewShownOrInvisible(shouldShow, view, false)
    }

    fun setViewShownOrInvisible(shouldShow: Boolean, view: View, gone: Boolean) {
        view.visibility = if (shouldShow) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
    }

    fun fadeOutViews(offset: Int, fadeDistance: Int, vararg viewsToFade: View?) {
        // Alpha falls linearly from 1 at offset 0 to 0 at fadeDistance, using the offset's
        // magnitude. For example, offset -30 with fadeDistance 100 gives 0.7, and any offset at or
        // beyond the distance gives 0.
        val alphaValue = if (abs(offset) < fadeDistance) {
            max(0F, 1 - abs(offset).toFloat() / fadeDistance)
        } else {
            0.0F
        }
        for (view in viewsToFade) {
            // Null entries are skipped, so callers can pass views that may not exist.
            view?.alpha = alphaValue
        }
    }

    fun fadeInViews(
            offset: Int,
            fadeDistance: Int,
            offsetCorrection: Int,
            vararg viewsToFade: View?
    ) {
        // Subtracting offsetCorrection delays the fade-in. With offset 150, correction 100 and
        // fadeDistance 100, alpha is 50/100 = 0.5, and offsets of 200 or more give full opacity.
        val offsetMinusCorrection = abs(offset) - offsetCorrection
        val alphaValue = if (offsetMinusCorrection < fadeDistance) {
            min(1F, offsetMinusCorrection.toFloat() / fadeDistance)
        } else {
            1.0F
        }
        for (view in viewsToFade) {
            view?.alpha = alphaValue
        }
    }

    fun setViewHeight(view: View, height: Int) {
        // Height is in raw pixels, unlike setViewMargins; assigning the params back makes the view
        // request a new layout.
        val lp = view.layoutParams
        lp.height = height
        view.layoutParams = lp
    }

    fun setViewWidth(view: View, width: Int) {
        val lp = view.layoutParams
        lp.width = width
        view.layoutParams = lp
    }

    fun setViewMargins(
            view: View,
            leftDp: Int,
            topDp: Int,
            rightDp: Int,
            bottomDp: Int
    ) {
        // The view's params must be MarginLayoutParams, or the cast throws. Each dp value passes
        // through mDensityUtils.toPx before it is written.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = mDensityUtils.toPx(leftDp)
        lp.topMargin = mDensityUtils.toPx(topDp)
        lp.bottomMargin = mDensityUtils.toPx(bottomDp)
        lp.rightMargin = mDensityUtils.toPx(rightDp)
        view.layoutParams = lp
    }

    /** Margins in dp, as setViewMargins. */
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        setViewMargins(view, left, top, right, bottom)

    fun setViewPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Padding values are dp and are converted the same way as margins.
        view.setPadding(
                mDensityUtils.toPx(left),
                mDensityUtils.toPx(top),
                mDensityUtils.toPx(right),
                mDensityUtils.toPx(bottom)
        )
    }

    fun setCompoundButtonTint(
            @ColorInt checkedColor: Int,
            @ColorInt uncheckedColor: Int,
            compoundButton: CompoundButton
    ) {
        // States are matched in order, so a checked button takes checkedColor, and the negated
        // attribute matches any unchecked button.
        val colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(checkedColor, uncheckedColor)
        )
        CompoundButtonCompat.setButtonTintList(
                compoundButton,
                colorStateList
        )
    }

    /**
     * Searches the descendants of group, but not group itself, depth-first and pre-order for the
     * first instance of clazz. A matching child wins before its own children are searched. The
     * cast to T is unchecked, so T must agree with clazz, or the caller fails when it uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> findChildOfType(group: ViewGroup?, clazz: Class<*>): T? {
        var result: T? = null
        // The safe call lets group be null, and intOrZero supplies the loop bound in that case.
        val childCount = group?.childCount.intOrZero()
        for (i in 0 until childCount) {
            val child = group?.getChildAt(i)
            when {
                clazz.isInstance(child) -> {
                    result = child as T?
                }
                child is ViewGroup -> {
                    result = findChildOfType(child, clazz)
                }
            }
            // Stops at the first hit, whether direct or inside a nested group, so later siblings
            // are not searched.
            if (result != null) break
        }
        return result
    }

    /**
     * Uses the same depth-first walk as findChildOfType but only reports whether any descendant of
     * parent is an instance of clazz.
     */
    fun hasChildOfType(parent: ViewGroup, clazz: Class<*>): Boolean {
        var result = false
        for (i in 0 until parent.childCount) {
            val tempChild = parent.getChildAt(i)
            when {
                clazz.isInstance(tempChild) -> {
                    result = true
                }
                tempChild is ViewGroup -> {
                    result = hasChildOfType(tempChild, clazz)
                }
            }
            if (result) {
                break
            }
        }
        return result
    }

    /**
     * Climbs from the view's direct parent to the root; the view itself is not tested.
     */
    fun hasParentOfType(view: View, clazz: Class<*>): Boolean {
        var tempParent: ViewParent? = view.parent
        var result = false
        while (tempParent != null) {
            if (clazz.isInstance(tempParent)) {
                result = true
                break
            }
            tempParent = tempParent.parent
        }
        return result
    }

    /**
     * Returns the nearest ancestor that is an instance of clazz, or null once the chain runs out;
     * the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findParentOfType(view: View, clazz: Class<*>): T? {
        var result: T? = null
        var tempParent: ViewParent? = view.parent
        while (tempParent != null) {
            if (clazz.isInstance(tempParent)) {
                result = tempParent as T?
                break
            }
            tempParent = tempParent.parent
        }
        return result
    }

    /** Expands or collapses the app bar, animated; a null layout is left alone. */
    fun setExpanded(appBarLayout: AppBarLayout?, expanded: Boolean) {
        appBarLayout?.setExpanded(expanded, true)
    }

    /**
     * The layout must sit in a CoordinatorLayout for the params cast to succeed, and nothing
     * changes if no Behavior is attached. A callback whose canDrag returns false blocks touch
     * drags, and clearing it with null restores default dragging.
     */
    fun setAppBarDraggable(layout: AppBarLayout?, draggable: Boolean) {
        val lp = layout?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = lp.behavior as AppBarLayout.Behavior?
        behavior?.apply {
            if (!draggable) {
                setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
                })
            } else {
                setDragCallback(null)
            }
        }
    }

    /**
     * Returns the activity's android.R.id.content frame, which holds the inflated layout.
     */
    fun getContentView(activity: Activity): ViewGroup =
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!

    fun getLocationOnScreen(view: View): IntArray {
        // The framework fills this array as [x, y] in screen pixels; getScreenY takes index 1.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    fun getScreenY(view: View): Int = getLocationOnScreen(view)[1]

    fun getScrollFlags(view: View?): Int {
        // The view must be a direct child of an AppBarLayout, or the cast fails.
        val params: AppBarLayout.LayoutParams = view?.layoutParams as AppBarLayout.LayoutParams
        return params.scrollFlags
    }

    /**
     * Fills a rect with the view's globally visible area and reports whether it overlaps a screen
     * rect that is getScreenWidth wide and getMaxScreenDimension tall.
     */
    fun isVisibleOnScreen(view: View): Boolean =
            Rect().let {
                view.getGlobalVisibleRect(it)
                it.intersect(Rect(0, 0, getScreenWidth(), getMaxScreenDimension()))
            }
}

/*
 * An AppBarLayout behavior that claims touches starting inside layTalentsScrollContainer and turns
 * horizontal drags there into scrollBy calls on that container. onLayoutChild finds the container,
 * onInterceptTouchEvent hit-tests each event in screen coordinates and stores the result in
 * isHandledEvent, and onTouchEvent uses that flag with lastX to work out the drag deltas.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.fenbevex.android.foodnetwork.R

/**
 * Handles touch events that land inside the layTalentsScrollContainer view of the app bar
 * and scrolls that view horizontally by the drag distance.
 */
class NestedScrollBehavior: AppBarLayout.Behavior
{
    private var layTalentsScrollContainer: View? = null
    private var isHandledEvent = false
    private var lastX = 0

    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, attrs: AttributeSet): this()

    constructor(): super()
    
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean
    {   
        // Reset on every check, so a stale flag cannot carry over when the container is null or
        // the touch lands outside it.
        isHandledEvent = false
        layTalentsScrollContainer?.let {
            isHandledEvent = isViewContains(it, ev.rawX.toInt(), ev.rawY.toInt())
            if(isHandledEvent) 
            {   
                return true
            }
        }
        
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    private fun isViewContains(view: View, rx: Int, ry: Int): Boolean
    {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val w = view.width
        val h = view.height
        // Bounds are inclusive: a view at x 100 with width 50 accepts raw x values from 100
        // through 150.
        return !(rx < x || rx > x + w || ry < y || ry > y + h)    
    }

    override fun onLayoutChild(parent: CoordinatorLayout, appBarLayout: AppBarLayout, layoutDirection: Int): Boolean
    {
        if(layTalentsScrollContainer == null)
        {
            // Looked up until found. Before the first layout pass the field is null and nothing is
            // intercepted.
            layTalentsScrollContainer = appBarLayout.findViewById(R.id.layTalentsScrollContainer)
        }
        return super.onLayoutChild(parent, appBarLayout, layoutDirection)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean
    {
        val talentsContainer = layTalentsScrollContainer
        if (isHandledEvent && talentsContainer != null)
        {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    // A zero lastX marks the start of a drag, so the first move only records the
                    // position. Moving from raw x 300 to 280 then gives a diff of 20 and scrolls
                    // the container 20 px toward its right-hand content.
                    if (lastX > 0) {
                        val diff = lastX - ev.rawX.toInt()
                        talentsContainer.scrollBy(diff, 0)
                    }
                    lastX = ev.rawX.toInt()
                }
                else -> lastX = 0
            }
        }
        else
        {
            lastX = 0
        }
        
        // The base behavior still receives every event after any horizontal scroll has been
        // applied.
        return super.onTouchEvent(parent, child, ev)
    }
}

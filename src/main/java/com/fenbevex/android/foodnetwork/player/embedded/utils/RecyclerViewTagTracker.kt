package com.fenbevex.android.foodnetwork.player.embedded.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Tracks an object stored within [View.getTag]. When scrolling settles or a child view is attached,
 * the last visible view is discovered and its tag reported through [onTagFound]. When the view
 * holding the last found tag is detached, [onTagLost] is called.
 */
internal class RecyclerViewTagTracker<T : Any>(
    val recyclerView: RecyclerView,
    private val onTagFound: (T) -> Unit,
    val onTagLost: () -> Unit
) {
    /**
     * Set only when a tag is found and never cleared on loss, so a later detach of the same tag
     * reports loss again.
     */
    private var lastTag: T? = null

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Timber.i("onScrollStateChanged, recyclerView=${recyclerView.hashCode()}, newState=$newState")

                // Checks only once scrolling settles, not during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findVisibleTag(recyclerView)
                }
            }
        })

        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                Timber.i("onChildViewDetachedFromWindow, tag=${view.tag}")

                // The null check keeps untagged views from matching before any tag has been found.
                if (lastTag != null && lastTag == view.tag) {
                    onTagLost()
                    Timber.v("onTagLost()")
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                Timber.i("onChildViewAttachedToWindow, tag=${view.tag}")
                // Posted so the lookup runs after the current layout pass, when visible positions
                // include the new child.
                recyclerView.post {
                    findVisibleTag(recyclerView)
                }
            }
        })
    }

    /**
     * Discover the last visible view and report its tag, if it has one.
     */
    private fun findVisibleTag(recyclerView: RecyclerView) {
        // Throws ClassCastException unless the layout manager is a LinearLayoutManager.
        val lnm = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = lnm.findLastVisibleItemPosition()
        // Turns an adapter position into a child index, e.g. first visible 3 and last visible 5
        // give child 2.
        val lastCompleteVisiblePosition = lastVisibleItemPosition -
            lnm.findFirstVisibleItemPosition()
        // An empty list gives -1 minus -1, which is 0; getChildAt(0) is then null, so nothing is
        // reported.
        val lastVisibleView = recyclerView.getChildAt(lastCompleteVisiblePosition) ?: return

        val tag = lastVisibleView.tag
        if (tag != null) {
            lastTag = tag as T
            Timber.v("onTagFound(tag=$tag)")
            // Fires on every check, even when the tag equals the previous one.
            onTagFound(tag)
        }
    }
}

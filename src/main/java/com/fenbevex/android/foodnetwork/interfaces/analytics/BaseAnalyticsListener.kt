/*
 * Base click handler for views and menu items. Both callbacks go through trackClick, which reports
 * createActionData to the tracker when shouldTrack allows, then runs performAction. Menu clicks
 * then return consumesClick.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics

import android.view.MenuItem
import android.view.View
import com.fenbevex.android.foodnetwork.analytics.AnalyticsTracker
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class BaseAnalyticsListener : View.OnClickListener,
                                       MenuItem.OnMenuItemClickListener {

    /**
     * Must be set before the first click, or reading tracker throws.
     */
    lateinit var trackerLazy: Lazy<AnalyticsTracker>
    val tracker: AnalyticsTracker
        get() = trackerLazy.value

    override fun onMenuItemClick(item: MenuItem): Boolean {
        trackClick()
        return consumesClick()
    }

    override fun onClick(v: View) {
        trackClick()
    }

    fun trackClick() {
        if (shouldTrack()) {
            tracker.trackAction(createActionData())
        }
        performAction()
    }

    fun shouldTrack(): Boolean = true

    abstract fun consumesClick(): Boolean
    abstract fun createActionData(): ActionData
    abstract fun performAction()
}

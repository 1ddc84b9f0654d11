/*
 * Share click listener that runs the action given to its constructor on click and returns false
 * from consumeMenuClick.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics

abstract class ShareAnalyticsOnClickListener(onClick: () -> Unit) : BaseAnalyticsOnClickListener() {

	private val clickAction: () -> Unit = onClick

	override fun onClick() {
		clickAction()
	}

	override fun consumeMenuClick(): Boolean = false
}

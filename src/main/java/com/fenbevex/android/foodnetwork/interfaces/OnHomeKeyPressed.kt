/*
 * Callback contract for reacting to a press of the home key.
 */
package com.fenbevex.android.foodnetwork.interfaces

interface OnHomeKeyPressed {

	fun onHomeKeyPressed()
}

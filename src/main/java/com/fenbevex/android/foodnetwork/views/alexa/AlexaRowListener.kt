/*
 * Callback that AlexaRowView invokes when its learn-more text is tapped.
 */
package com.fenbevex.android.foodnetwork.views.alexa

interface AlexaRowListener {
    fun onLearnMoreClicked()
}

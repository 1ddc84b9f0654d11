package com.fenbevex.android.foodnetwork.fragments.home.explore

/**
 * Interface defining theming operations for explore tab
 */
interface ExploreThemeable {

    /**
     * Reset custom styles related to themes
     */
    fun reset()

    /**
     * Apply new background color to use as default
     * @param color is the color to set as default
     */
    fun applyBackgroundColor(color: Int?)
}

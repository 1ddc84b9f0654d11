/*
 * Holds fixed tab indices and names, and looks up a configured tab by its name.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.models.dto.config.Config

class NavTabUtils {

    companion object {
        const val homeTabIndex : Int = 1
        @JvmField
        var homeTabName : String = "home"

        const val chefsTabIndex : Int = 2
        @JvmField
        var chefsTabName : String = "chefs"

        const val showsTabIndex : Int = 3
        @JvmField
        var showsTabName : String = "shows"

        const val searchTabIndex : Int = 4
        @JvmField
        var searchTabName : String = "search"

        @JvmField
        var myStuffTabName : String = "my stuff"

        /**
         * Defaults to the search tab, index 4; groceryListTabIndex follows it at 5.
         */
        @JvmField
        var defaultTabIndex : Int = searchTabIndex

        const val groceryListTabIndex : Int = searchTabIndex + 1
        const val groceryListTabName : String = "grocery list"
    }

    /**
     * Only the configured tab name is lowercased, so the argument must already be lowercase:
     * "home" can match a tab named "Home", but "Home" never matches.
     */
    fun findTab(config: Config, name: String): Config.UI.Tab? =
        config.ui.tabs.find { it.name!!.toLowerCase() == name }
}

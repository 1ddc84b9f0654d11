/*
 * Carries the home tab's id, link URL, logo resource id and background image URL as a serializable
 * ContentItem.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
class HomeTabPresentation : ContentItem, Serializable {
    var link: String? = null
        private set
    /**
     * Stays 0 when built through the no-argument constructor; otherwise holds the int passed by
     * the caller.
     */
    var logo: Int = 0
        private set
    var backgroundImageUrl: String? = null
        private set

    constructor(id: String, link: String, logo: Int, backgroundImageUrl: String) : super(id, "", "", ContentItem.Self(Link())) {
        this.link = link
        this.logo = logo
        this.backgroundImageUrl = backgroundImageUrl
    }

    constructor()
}

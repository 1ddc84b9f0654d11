/*
 * Holds the shows tab's content id and link URL as a serializable ContentItem, passing empty
 * strings and a default Link for the remaining superclass arguments.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
class ShowsTabPresentation : ContentItem, Serializable {
    var link: String? = null
        private set
    constructor(id: String, link: String) : super(id, "", "", ContentItem.Self(Link())) {
        this.link = link
    }

    constructor()
}

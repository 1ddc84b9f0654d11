/*
 * Holds the My Stuff tab's sign-up text and the tab's Strings block as a serializable ContentItem
 * whose id is passed as an empty string.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import java.io.Serializable

@ProvideEmptyConstructor
class MyStuffTabPresentation : ContentItem, Serializable {
    var signUpText: String? = null
        private set
    /**
     * May be null even after the full constructor, since the transformer forwards the tab's text
     * without a default.
     */
    var texts: Config.UI.Tab.Strings? = null
        private set

    constructor(signUpText: String, texts: Config.UI.Tab.Strings?) : super("", "", "", ContentItem.Self(Link())) {
        this.signUpText = signUpText
        this.texts = texts
    }

    constructor()
}

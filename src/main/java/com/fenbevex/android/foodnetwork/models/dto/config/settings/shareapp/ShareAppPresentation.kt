/*
 * Carries the store link, subject and text used to share the app as a serializable content item.
 * Its inherited ContentItem fields are left empty, with a default Link.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
class ShareAppPresentation(playStoreLink: String, subject: String, text: String) :
    ContentItem("", "", "", ContentItem.Self(Link())),
    Serializable {
    lateinit var playStoreLink: String
        private set
    lateinit var subject: String
        private set
    lateinit var text: String
        private set

    /**
     * Assigns all three properties once at construction; their setters are private, so they stay
     * as given.
     */
    init {
        this.playStoreLink = playStoreLink
        this.subject = subject
        this.text = text
    }
}

/*
 * Carries the recipient, subject and extra body text of a feedback message as a serializable
 * content item. The inherited ContentItem gets empty strings and a default Link, so only these
 * three properties hold data.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
class FeedbackPresentation(recipient: String, subject: String, extraText: String) :
    ContentItem("", "", "", ContentItem.Self(Link())),
    Serializable {
    lateinit var recipient: String
        private set
    lateinit var subject: String
        private set
    lateinit var extraText: String
        private set

    /**
     * Sets each property once at construction; the private setters stop other code from
     * reassigning them.
     */
    init {
        this.recipient = recipient
        this.subject = subject
        this.extraText = extraText
    }
}

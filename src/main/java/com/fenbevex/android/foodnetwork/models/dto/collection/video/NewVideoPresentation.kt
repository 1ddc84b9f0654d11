/*
 * A video item behind VideoPresentationModel. It holds content id, type, expiry and self link,
 * display name, description, image and length, URLs for playback, saving and the related recipe,
 * autoplay and caption flags, and a nested heartbeat model. Display and URL fields are read-only;
 * id, type, expiry, links and isSelected can change.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

@ProvideEmptyConstructor
class NewVideoPresentation(override var id: String,
                           override var type: String,
                           override var expiresAt: String?,
                           override var links: ContentItem.Self,
                           override val name: String,
                           override val description: String,
                           override val image: String,
                           override val length: String,
                           override val videoUrl: String,
                           override val saveLink: String,
                           override val savedLink: String,
                           override val recipeLink: String,
                           override val autoplay: Boolean,
                           override val showClosedCaptions: Boolean,
                           override val heartBeatPresentation: VideoHeartBeatPresentationModel) : VideoPresentationModel, Serializable {

    /**
     * Not a constructor parameter, so every new instance starts unselected whichever constructor
     * is used.
     */
    var isSelected: Boolean = false

    /**
     * Supplies empty strings, false flags, a Self wrapping a new Link, and a default
     * NewVideoHeartBeatPresentation.
     */
    constructor() : this("", "", "", ContentItem.Self(Link()), "", "", "", "", "", "", "", "", false, false, NewVideoHeartBeatPresentation())

}

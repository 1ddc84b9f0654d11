/*
 * Holds the display data for one video as a serializable ContentItem whose type is always "video".
 * Every constructor argument has a default, so a call with no arguments gives empty strings, false
 * flags and a new VideoHeartBeatPresentation.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
class VideoPresentation(
        id: String = "",
        val name: String = "",
        val description: String = "",
        val image: String = "",
        val length: String = "",
        val videoUrl: String = "",
        itemLink: String = "",
        val saveLink: String = "",
        val savedLink: String = "",
        val recipeLink: String = "",
        val autoplay: Boolean = false,
        val showClosedCaptions: Boolean = false,
        val heartBeatPresentation: VideoHeartBeatPresentation = VideoHeartBeatPresentation()
) : ContentItem(
        id,
        "video",
        "",
        ContentItem.Self(Link(itemLink))), Serializable {

    /**
     * Declared outside the constructor, so every instance starts unselected and callers must set
     * it afterwards.
     */
    var isSelected: Boolean = false
}

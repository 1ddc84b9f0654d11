/*
 * Wraps just an id as a serializable ContentItem with empty type, expiry and self link, and a
 * video count read from ContentItemUtils.Video.currentState when it is built.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import java.io.Serializable

class VideoPlayerPresentation(id: String) : ContentItem(
        id = id,
        type = "",
        expiresAt = "",
        links = ContentItem.Self(),
        videoCount = ContentItemUtils.Video.currentState), Serializable

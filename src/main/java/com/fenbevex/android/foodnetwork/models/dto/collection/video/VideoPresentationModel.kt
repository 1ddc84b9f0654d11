/*
 * Declares the read-only fields a video presentation exposes: text, image, URL and link strings,
 * two playback flags, and a nested heartbeat model.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.models.dto.ContentPresentationModel

interface VideoPresentationModel : ContentPresentationModel {
    val name: String
    val description: String
    val length: String
    val image: String
    val videoUrl: String
    val saveLink: String
    val savedLink: String
    val recipeLink: String
    val autoplay: Boolean
    val showClosedCaptions: Boolean
    /**
     * The nested model's fields are mostly var, so they can still change even though this
     * reference is read-only.
     */
    val heartBeatPresentation: VideoHeartBeatPresentationModel
}

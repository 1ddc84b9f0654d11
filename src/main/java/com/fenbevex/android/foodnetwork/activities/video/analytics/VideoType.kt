/*
 * Enumerates the kinds of video passed along with video analytics data.
 */
package com.fenbevex.android.foodnetwork.activities.video.analytics

enum class VideoType {
    RECIPE, HOWTO, CLASSES
}

/*
 * Turns a video URI into an ExoPlayer MediaSource, choosing HLS or progressive loading by
 * case-sensitive substring checks on the URI. createMediaSource tests HLS first, then progressive,
 * and throws for anything else; logUri runs the same two checks after logging the URI's parts.
 */
package com.fenbevex.android.foodnetwork.player.utils

import android.content.Context
import android.net.Uri

import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

object VideoMediaSourceFactory {

    /**
     * The user agent is built from the app's package name.
     */
    fun createDataSourceFactory(context: Context): DefaultDataSourceFactory =
        DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))

    /**
     * A new data source factory is built on every call.
     */
    fun createMediaSource(
        context: Context,
        videoUri: Uri
    ): MediaSource {

        val dataSourceFactory = createDataSourceFactory(context)

        return when {
            isHlsUri(videoUri) -> {
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUri))
            }

            isProgressiveUri(videoUri) -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUri))
            }

            else -> {
                // error() throws an IllegalStateException carrying the URI.
                error("Unsupported video URI: $videoUri")
            }
        }
    }

    fun isProgressiveUri(videoUri: Uri): Boolean {
        // Matches an "asset" scheme or "mp4" anywhere in the path; because the check is
        // case-sensitive, a path ending in ".MP4" does not match.
        return videoUri.scheme?.contains("asset").orFalse() || videoUri.path?.contains("mp4").orFalse()
    }

    fun isHlsUri(videoUri: Uri): Boolean {
        return (videoUri.path?.contains("m3u8").orFalse()
                || videoUri.path?.contains("hls").orFalse()
                || videoUri.query?.contains("follow=true").orFalse())
    }

    fun logUri(videoUri: Uri): Boolean {
        timber.log.Timber.d(
            """
                Video Uri: $videoUri. 
                Scheme:${videoUri.scheme}, authority:${videoUri.authority}, host:${videoUri.host}, path:${videoUri.path}, 
                query:${videoUri.query}, fragment:${videoUri.fragment}
            """.trimIndent()
        )

        // Returns true exactly when createMediaSource would accept the URI instead of throwing.
        return isHlsUri(videoUri) || isProgressiveUri(videoUri)
    }
}

/*
 * Creates a VideoPlayerViewModel for Koin from a video bundle, link analytics data and item
 * analytics data passed as parameters. The playlist helper, config provider and analytics service
 * are resolved from the calling scope. Unlike the other view model definitions here, this object
 * is public.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerViewModel
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VideoPlayerViewModelDefinition : Function2<Scope, DefinitionParameters, VideoPlayerViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VideoPlayerViewModel {
        // The three values are read by position, so callers must pass them in this order.
        val (bundle: VideoBundle, analyticsLinkData: AnalyticsLinkData, videoAnalyticsData: VideoAnalyticsData) = parameters
        return VideoPlayerViewModel(
            videoBundle = bundle,
            analyticsLinkData = analyticsLinkData,
            itemAnalyticsData = videoAnalyticsData,
            playlistItemHelper = scope.get(),
            unifiedConfigPresentationProvider = scope.get(),
            analyticsService = scope.get()
        )
    }
}

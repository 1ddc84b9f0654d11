/*
 * Places Ad Manager banner ads into container views from config ad placements. showAd checks the
 * ad id and, if asked, narrows the size string to the container. It then builds an AdRowView
 * through createAdView and createPublisherAdView, makes it the container's only child and starts a
 * load with a plain request. Each ad view that is created also sends a display-ad event to
 * Qualtrics through the analytics service.
 */
package com.fenbevex.android.foodnetwork.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleLandingFeature
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenbevex.android.foodnetwork.models.ad.AdDimensions
import com.fenbevex.android.foodnetwork.player.utils.DensityUtils2 as DisplayUtils
import com.fenbevex.android.foodnetwork.util.DensityUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class AdViewManager(
    val configProvider: ConfigRepository,
    amazonPromoBannerTrackingManager: AmazonBundleLandingFeature,
    private val analyticsService: AnalyticsService,
    systemUtils: SystemUtils,
    private val densityUtils: DensityUtils
) : AdPlacer {
    fun showAd(adViewContainer: ViewGroup, ad: Config.AdPlacement.Ad?, adWidth: Int? = null) {
        val context = adViewContainer.context
        val adId = ad?.id
        // A missing ad, or an ad with no id, leaves the container untouched.
        if (adId.isNullOrEmpty()) return

        val adSize = if (adWidth != null) resolveAdSize(adViewContainer, ad?.size, adWidth) else ad?.size

        val adView = createAdView(context, adId, adSize)
        // Clearing first means repeated calls replace the ad instead of stacking rows.
        adViewContainer.removeAllViews()
        adViewContainer.addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        val adRequest = AdManagerAdRequest.Builder()
            .build()
        adView.loadAd(adRequest)
    }

    // Shrinks the ad width to the container width when the requested size is wider
    fun resolveAdSize(adViewContainer: ViewGroup, adSize: String?, adWidth: Int): String? {
        // Only a size of exactly two parts split on x is changed; null or any other form comes
        // back as given. With a DisplayUtils.pxToDp result of 320, "728x90" becomes "320x90" while
        // "300x250" stays as it is. A non-numeric width part makes toInt throw.
        val adSizeParts = adSize?.split("x")
        if (adSizeParts != null && adSizeParts.size == 2)  {
            val adSizeWidth = adSizeParts[0].toInt()
            val maxSize = DisplayUtils.pxToDp(adViewContainer.context, adWidth)

            return if (adSizeWidth > maxSize) "${maxSize}x${adSizeParts[1]}" else adSize
        }
        return adSize
    }

    fun createAdView(context: Context, adId: String?, adSize: String?): AdRowView {
        val adRowView = AdRowView(
            context = context,
            size = adSize,
            densityUtils = densityUtils
        )

        // Show an empty container if no adId was provided
        if (adId != null) {
            val adView = createPublisherAdView(context, adId = adId, adSize?.let { AdDimensions(it) })
            adRowView.addAdView(adView)
        }

        adRowView.tag = "ad"
        return adRowView
    }

    fun createPublisherAdView(context: Context, adId: String, dimensions: AdDimensions?): AdManagerAdView {
        val adView = AdManagerAdView(context)
        // Keeps focus from moving into the ad's own child views.
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        adView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        adView.adUnitId = adId
        // Without dimensions, as when the size string is null, the medium rectangle size is used.
        val adSize = dimensions?.let { AdSize(it.width, it.height) } ?: AdSize.MEDIUM_RECTANGLE
        adView.setAdSizes(adSize)
        // The event is sent when the view is made, before any load, so it counts created ad views.
        analyticsService.trackEvent(
            AnalyticsConstants.Events.Name.DISPLAY_AD_VIEW,
            emptyMap(),
            listOf(AnalyticsPlatforms.Qualtrics)
        )
        return adView
    }
}

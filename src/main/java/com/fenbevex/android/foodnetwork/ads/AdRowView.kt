/*
 * Builds an ad row layout whose host view can be resized from a size string, and which then holds
 * one AdManagerAdView. The caller must call addAdView before loadAd, since loadAd does nothing
 * while adView is null.
 */
package com.fenbevex.android.foodnetwork.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.parseDensity
import com.fenbevex.android.foodnetwork.util.DensityUtils

open class AdRowView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    size: String?,
    densityUtils: DensityUtils
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val layoutRes: Int = R.layout.view_ad_row
    private val adViewHost: ViewGroup?
    private val advertisementLabel: View?
    var adView: AdManagerAdView? = null

    init {
        inflate(context, layoutRes, this)
        adViewHost = findViewById(R.id.adViewAdHost)
        advertisementLabel = findViewById(R.id.tvAdvertisement)
        // When parseDensity gives no result, the host keeps the size set by view_ad_row. Otherwise
        // its width and height are replaced and a new layout pass is requested.
        val density = parseDensity(size, densityUtils)
        if (density != null) {
            adViewHost?.layoutParams?.width = density.width
            adViewHost?.layoutParams?.height = density.height
            adViewHost?.requestLayout()
        }
    }

    fun addAdView(publisherAdView: AdManagerAdView) {
        this.adView = publisherAdView
        adViewHost?.addView(publisherAdView)
    }

    fun loadAd(request: AdManagerAdRequest) {
        this.adView?.loadAd(request)
    }
}

/*
 * Hosts a banner ad inside a recycled list row. Each bind throws away the ad view from the
 * previous bind and asks AdViewManager for a fresh one for the stored unit id. It then attaches
 * that view to the host frame and starts a load with an empty AdManagerAdRequest. The subscribe
 * button's click goes to the supplied callback.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.FrameLayout
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class AdBannerViewHolder(
    view: View,
    private val adsUnitId: String?,
    private val adsManagerImpl: AdViewManager,
    private val subscribeClickListener: () -> Unit
) : CollectionItemViewHolder(view) {

    /**
     * This lookup is nullable. When the layout has no adViewAdHost, binding does nothing beyond
     * the base class.
     */
    private val adHostView: FrameLayout? = view.findViewById(R.id.adViewAdHost)
    private val subscribeButton: View = view.findViewById(R.id.btnBannerSubscribe)
    /**
     * Holds the ad view inserted by the last bind, so the next bind can remove and destroy it.
     */
    private var currentAdView: View? = null

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        if (adHostView != null && adsUnitId != null) {
            val context = adHostView.context
            // Without this removal, a rebound holder would stack a second ad view in the host. The
            // destroy call only runs when the old view is a BaseAdView.
            currentAdView?.let { old ->
                adHostView.removeView(old)
                (old as? BaseAdView)?.destroy()
            }
            val adView = adsManagerImpl.createPublisherAdView(context, adsUnitId, null)
            currentAdView = adView

            adHostView.addView(adView)
            adView.loadAd(AdManagerAdRequest.Builder().build())
            // This listener is only attached inside this branch. With no host or no unit id, the
            // button keeps whatever listener it already had.
            subscribeButton.setOnClickListener { subscribeClickListener() }
        }
    }
}

/*
 * Binds a search-results row that holds a banner ad and a subscribe button. On each bind, any ad
 * views left from an earlier bind are torn down. The ad manager then supplies a new view, which is
 * attached and loaded with an empty request. A subscribe tap is forwarded to the injected
 * callback.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.ads.AdViewManager

class SearchAdViewHolder(
    view: View,
    private val adUnitId: String?,
    private val adsManagerImpl: AdViewManager,
    private val subscribeClickListener: () -> Unit
) : SearchResultViewHolder(view) {
    private val adViewHost: FrameLayout? = view.findViewById(R.id.adViewAdHost)!!
    private val subscribeButton = view.findViewById<View>(R.id.btnBannerSubscribe)!!

    override fun bind(
        item: SearchResultsItem,
        position: Int
    ) {
        // If either the host or the ad unit id is null, no ad is created and the subscribe button
        // gets no listener.
        adViewHost?.let { host ->
            adUnitId?.let { unitId ->
                for (i in 0 until host.childCount) (host.getChildAt(i) as? AdManagerAdView)?.destroy()
                host.removeAllViews()
                adsManagerImpl.createPublisherAdView(host.context, unitId, null).apply {
                    host.addView(this)
                    loadAd(AdManagerAdRequest.Builder().build())
                }
                subscribeButton.setOnClickListener {
                    onSubscribeClick()
                }
            }
        }
    }

    private fun onSubscribeClick() {
        subscribeClickListener()
    }
}

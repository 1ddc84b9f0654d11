/*
 * Binds a row whose button opens the item's watch-live URL in whatever app can handle it, and
 * records each tap with the optional analytics.
 */
package com.fenbevex.android.foodnetwork.adapters.ontv.viewholders

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapter.OnTVEpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem

class WatchLiveViewHolder(
   view: View,
   private val analytics: OnTvAnalytics?
) : OnTVEpisodeViewHolder(view) {
    private val rootView = view
    private val watchLiveButton = view.findViewById<ImageButton>(R.id.buttonWatchLive)

    override fun bind(item: OnTVEpisodeAdapterItem, position: Int) {
        watchLiveButton.setOnClickListener {
            // The intent is built on each tap from the item captured at bind time.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.watchLive?.watchLiveUrl))
            // Checking resolveActivity first means that when no app can handle the URL, a short
            // toast appears instead of the activity start.
            if (intent.resolveActivity(rootView.context.packageManager) != null) {
                rootView.context.startActivity(intent)
            } else {
                Toast.makeText(
                    rootView.context, rootView.context.getString(R.string.error_no_application),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // The tap is tracked on both paths, whether or not an app opened.
            analytics?.trackLinearSearchWatchLive()
        }
    }

}

/*
 * Chooses an app store listing from an OS type string and opens it. resolveMarketUrl maps values
 * that OsTypeChecker reports as Fire OS or Fire TV to AMAZON, and everything else to GOOGLE.
 * openMarketPage then tries the store deep link before the web URL.
 */
package com.veltavo.fnplus.shared.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

class MarketUrlManager {
    enum class MarketUrl(
        val storeDeeplink: String,
        val storeUrl: String
    ) {
        AMAZON(
            "amzn://apps/android?asin=YOUR_AMAZON_ASIN",
            "https://www.amazon.com/Sample-Recipe-App/dp/YOUR_AMAZON_ASIN"
        ),
        GOOGLE(
            "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en_US",
            "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en_US"
        );

    }

    fun resolveMarketUrl(osType: String?): MarketUrl {
        return when {
            OsTypeChecker.isFireOs(osType) -> MarketUrl.AMAZON
            OsTypeChecker.isFireTv(osType) -> MarketUrl.AMAZON
            else -> MarketUrl.GOOGLE
        }
    }

    fun openMarketPage(context: Context, osType: String) {
        val marketUrl = resolveMarketUrl(osType)
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl.storeDeeplink))
        // resolveActivity returns null when no installed app can handle the deep link, so the web
        // store URL opens instead; for GOOGLE both URLs are identical.
        if (playStoreIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(playStoreIntent)
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl.storeUrl)))
        }
    }

}

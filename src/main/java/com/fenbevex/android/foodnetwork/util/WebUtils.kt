/*
 * Opens a URI in a Custom Tab with a white toolbar, launched as a new task so that mContext need
 * not be an Activity.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R

open class WebUtils(private val mContext: Context) {

    fun openLink(link: Uri) {
        val tabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(mContext, R.color.colorWhite))
                .build()

        tabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        tabsIntent.launchUrl(mContext, link)
    }
}

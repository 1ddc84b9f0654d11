/*
 * Opens a URI in a Custom Tab tinted with the app's primary colour. When the back-arrow drawable
 * resolves, its bitmap is used as the close button. If no activity can handle the intent, a short
 * toast shows the no-application message, and the exception does not propagate to the caller.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.fenbevex.android.foodnetwork.R

object CustomTabsLauncher {

    fun openLink(
        context: Context,
        link: Uri
    ) {
        val customTabsIntent = CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
            // If the drawable is null, the default close icon is kept.
            AppCompatResources.getDrawable(context, R.drawable.ic_back_black)?.let { closeButtonDrawable ->
                setCloseButtonIcon(closeButtonDrawable.toBitmap())
            }
        }.build()

        try {
            customTabsIntent.launchUrl(context, link)
        } catch (exceptionNoActivityFound: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.error_no_application),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

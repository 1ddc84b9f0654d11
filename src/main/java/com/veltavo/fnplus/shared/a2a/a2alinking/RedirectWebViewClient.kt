/*
 * Lets A2ALinkingActivity run an in-app web flow. The progress bar is hidden whenever a page
 * finishes loading, and navigating to the redirect address ends the activity with RESULT_OK and
 * the code parameter.
 */
package com.veltavo.fnplus.shared.a2a.a2alinking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.fenbevex.android.foodnetwork.R

class RedirectWebViewClient(
    private val activity: A2ALinkingActivity,
    private val redirectUrl: String,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val pb = activity.findViewById<ProgressBar>(R.id.progressBar)
        pb.visibility = View.GONE
    }

    // Catches the redirect and hands its "code" query parameter back to the calling activity
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // This is a substring test, so the redirect may carry any query. If code is absent, the
        // extra holds null. Returning true stops the WebView from loading the URL.
        if (url.contains(redirectUrl)) {
            val code = Uri.parse(url).getQueryParameter("code")
            val bundle = Intent()
            bundle.putExtra("code", code)
            activity.setResult(Activity.RESULT_OK, bundle)
            activity.finish()
            return true
        }
        return false
    }
}

package com.veltavo.fnplus.shared.a2a.a2alinking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.fenbevex.android.foodnetwork.R

/**
 * App-to-app account linking: opens the partner's authorization page in a WebView. When the page
 * redirects to the redirect url, RedirectWebViewClient returns its authorization "code" as this
 * activity's result.
 */
class A2ALinkingActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_a2a_linking)
        val redirectUrl = intent.getStringExtra(EXTRA_REDIRECT_URL)
        val url = intent.getStringExtra(EXTRA_URL)
        // Without both urls there is nothing to open or to wait for.
        if (url.isNullOrEmpty() || redirectUrl.isNullOrEmpty()) {
            finish()
            return
        }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = RedirectWebViewClient(this, redirectUrl)
        webView.loadUrl(url)
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_REDIRECT_URL = "redirect_url"

        fun createIntent(context: Context, url: String, redirectUrl: String): Intent =
            Intent(context, A2ALinkingActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_REDIRECT_URL, redirectUrl)
    }
}

/*
 * The kinds of page loaded by a settings WebView action.
 */
package com.fenbevex.android.foodnetwork.activities.settings.menu

enum class WebViewUrlType {
    VisitorAgreement,
    PrivacyNotice,
    DoNotSellMyInfo
}

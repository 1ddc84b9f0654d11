package com.fenbevex.android.foodnetwork.activities.settings.menu

/**
 * Action performed when a settings menu item is tapped. [WebView] carries the url to load
 * and the kind of page it is.
 */
sealed class SettingsMenuAction {
    object Notifications: SettingsMenuAction()
    object RateApp: SettingsMenuAction()
    object ShareApp: SettingsMenuAction()
    object Feedback: SettingsMenuAction()

    /**
     * The only action carrying data; equal url and type compare equal.
     */
    data class WebView(val url: String, val type: WebViewUrlType) : SettingsMenuAction()
    object AppInfo: SettingsMenuAction()

    /** The consent preference centre, offered instead of the do-not-sell page when consent management is on. */
    object ConsentSettings: SettingsMenuAction()

    /** The developer settings screen, offered when the developer preference is set. */
    object DevSettings: SettingsMenuAction()
}

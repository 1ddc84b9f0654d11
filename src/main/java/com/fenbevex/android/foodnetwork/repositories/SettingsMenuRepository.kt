/*
 * Builds the settings screen's list of headers and entries from the current app configuration.
 * getSettingsMenu takes the first config value and turns it into a fixed order: an app settings
 * header with notifications, then an about header with share and rate. The optional legal links
 * come next, then the optional developer entry. The finished list is wrapped in an Observable.
 */
package com.fenbevex.android.foodnetwork.repositories

import android.content.Context
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.AppPreferences
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.settings.menu.SettingsMenuAction
import com.fenbevex.android.foodnetwork.activities.settings.menu.SettingsMenuItem
import com.fenbevex.android.foodnetwork.activities.settings.menu.WebViewUrlType
import io.reactivex.Observable

class SettingsMenuRepository(
        private val context: Context,
        private val configProvider: ConfigRepository
) {
    fun getSettingsMenu(): Observable<List<SettingsMenuItem>> {
        // blockingFirst blocks the calling thread until the config observable emits.
        // Observable.just then emits that one built list, so later config changes do not reach
        // subscribers.
        return configProvider.configObservable
                .blockingFirst()
                .let(this::buildSettingsMenuItems)
                .let { Observable.just(it) }
    }

    private fun buildSettingsMenuItems(presentationInfo: ConfigPresentation): List<SettingsMenuItem> {
        return mutableListOf<SettingsMenuItem>().apply {
            add(SettingsMenuItem.MenuHeader(context.getString(R.string.settings_menu_app_settings)))
            add(SettingsMenuItem.MenuItem(context.getString(R.string.settings_menu_notifications),
                    SettingsMenuAction.Notifications)
            )
            add(SettingsMenuItem.MenuHeader(context.getString(R.string.settings_menu_about_app)))
            add(SettingsMenuItem.MenuItem(context.getString(R.string.settings_menu_share_app),
                    SettingsMenuAction.ShareApp)
            )
            add(SettingsMenuItem.MenuItem(context.getString(R.string.settings_menu_rate_app),
                    SettingsMenuAction.RateApp)
            )
            // Each legal link entry appears only when its link in the config is non-null, and the
            // entries keep this order.
            presentationInfo.visitorsAgreementLink?.let {
                add(SettingsMenuItem.MenuItem(context.getString(R.string.settings_menu_visitors_agreement),
                        SettingsMenuAction.WebView(it, WebViewUrlType.VisitorAgreement))
                )
            }
            presentationInfo.privacyNoticeLink?.let {
                add(SettingsMenuItem.MenuItem(context.getString(R.string.settings_menu_privacy_notice),
                        SettingsMenuAction.WebView(it, WebViewUrlType.PrivacyNotice))
                )
            }
            // The entry still needs a non-null ccpaUrl. When cmpFeatureEnabled is true it opens
            // consent settings instead of a web view of that URL.
            presentationInfo.ccpaUrl?.let {
                add(SettingsMenuItem.MenuItem(context.getString(R.string.settings_menu_dont_sell_my_info),
                        if (presentationInfo.cmpFeatureEnabled)
                            SettingsMenuAction.ConsentSettings
                        else SettingsMenuAction.WebView(it, WebViewUrlType.DoNotSellMyInfo))
                )
            }

            // The developer settings entry appears only when the stored preference under the
            // "foodnetwork" key is true.
            if (AppPreferences.getBoolean(context, "foodnetwork")) {
                add(SettingsMenuItem.MenuItem(context.getString(R.string.settings_menu_dev_settings),
                        SettingsMenuAction.DevSettings)
                )
            }
        }
    }
}

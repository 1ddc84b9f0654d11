/*
 * The three kinds of settings list row: a header, a tappable item carrying its action, or a
 * footer.
 */
package com.fenbevex.android.foodnetwork.activities.settings.menu

sealed class SettingsMenuItem {
    data class MenuHeader(val header: String) : SettingsMenuItem()

    data class MenuItem(val name: String, val action: SettingsMenuAction) : SettingsMenuItem()

    data class MenuFooter(var footer: String) : SettingsMenuItem()
}

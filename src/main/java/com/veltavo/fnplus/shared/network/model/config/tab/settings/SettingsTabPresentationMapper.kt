/*
 * Builds the settings tab model by picking legal and about links out of the menu items by their
 * display names.
 */
package com.veltavo.fnplus.shared.network.model.config.tab.settings

import com.veltavo.fnplus.shared.network.dto.Config

open class SettingsTabPresentationMapper {

    fun toSettingsTabPresentation(tab: Config.UI.SettingsMenu): SettingsTabPresentation {
        val strings = tab.strings
        // link is always empty here, and each other link comes from the first menu item whose name
        // matches exactly and case-sensitively, so duplicates after the first are ignored; a null
        // menu, no match, or missing links gives null.
        return SettingsTabPresentation(
            link = "",
            feedbackRecipient = strings?.feedbackRecipient,
            about = tab.menuItems?.firstOrNull { it.name == "About" }?.links?.action?.href,
            visitorsAgreementLink = tab.menuItems?.firstOrNull { it.name == "Terms of Use" }?.links?.action?.href,
            privacyPolicyLink = tab.menuItems?.firstOrNull { it.name == "Privacy Policy" }?.links?.action?.href,
            ccpaLink = tab.menuItems?.firstOrNull { it.name == "California Do Not Sell My Info" }?.links?.action?.href
        )
    }

}

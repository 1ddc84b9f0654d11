package com.veltavo.fnplus.shared.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName

/**
 * Carries the same "bottom nav" string as ModuleName.BottomNav.
 */
enum class NavigationLinkDataModule(val value: String) {
    BottomNavigation("bottom nav");

    companion object {
        fun allConstants(): Array<NavigationLinkDataModule> {
            return arrayOf(
                BottomNavigation
            )
        }
    }
}

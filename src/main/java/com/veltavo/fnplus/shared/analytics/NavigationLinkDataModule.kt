package com.veltavo.fnplus.shared.analytics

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

package com.veltavo.fnplus.shared.payments

/**
 * The analytics of a purchase screen a navigator leaves: the page, the module and component the
 * user chose, and whether it counts as a page view ("1") or not ("0").
 */
data class ScreenEvent(
    val pageName: String,
    val moduleName: String,
    val componentName: String,
    val pageView: String
)

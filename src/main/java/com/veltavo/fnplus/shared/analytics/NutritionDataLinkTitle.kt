package com.veltavo.fnplus.shared.analytics

/**
 * Link titles for the module whose actions are in NutritionDataAction, worded as view and close.
 */
enum class NutritionDataLinkTitle(val value: String) {
    ViewInfo("view nutritional info"),
    CloseInfo("close nutritional info\"");

    companion object {
        fun allConstants(): Array<NutritionDataLinkTitle> {
            return arrayOf(
                ViewInfo,
                CloseInfo
            )
        }
    }
}

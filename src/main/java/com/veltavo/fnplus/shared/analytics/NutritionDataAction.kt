package com.veltavo.fnplus.shared.analytics

/**
 * Expand and collapse send separate strings that differ only in their first word.
 */
enum class NutritionDataAction(val value: String) {
    ExpandInfoModule("expand nutritional info module"),
    CollapseInfoModule("collapse nutritional info module");

    companion object {
        fun allConstants(): Array<NutritionDataAction> {
            return arrayOf(
                ExpandInfoModule,
                CollapseInfoModule
            )
        }
    }
}

package com.veltavo.fnplus.shared.analytics

enum class OnboardingModule(val value: String) {
    /**
     * The "onboarding:" prefix is part of the module string itself.
     */
    SinglePage("onboarding:single page long scroll test");

    companion object {
        fun allConstants(): Array<OnboardingModule> {
            return arrayOf(
                SinglePage
            )
        }
    }
}

package com.veltavo.fnplus.shared.analytics

@Suppress("EnumEntryName")
enum class OnboardingPageDataSinglePageOnboarding(val value: String) {
    /**
     * Same string as PageName.OnBoardingExperiencesAB; either constant reports the same page.
     */
    PageName("fnk:on-boarding-single-page:welcome new"),
    ;

    companion object {
        fun allConstants(): Array<OnboardingPageDataSinglePageOnboarding> {
            return arrayOf(
                PageName
            )
        }
    }
}

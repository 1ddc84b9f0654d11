package com.veltavo.fnplus.shared.analytics.ab

/**
 * Collection of A/B test keys.
 */
object AbTestKeys {
    /**
     * A/B test for video preview on Live Classes.
     */
    val liveClassesPreviewKey = AbTestRepository.Key(
        "Mobile_Live_Classes_Video_Preview_Android",
        "Mobile_Live_Classes_Video_Preview_Android_Debug"
    )

    /**
     * Utility key for testing.
     */
    @Suppress("unused")
    val AA_TEST_KEY = AbTestRepository.Key(
        releaseName = "android_aa_test",
        debugName = "android_aa_test_debug"
    )

    /**
     * A/B test for the "My Meal Plans" landing page for AVOD users.
     */
    val myMealPlanLandingKey = AbTestRepository.Key(
        releaseName = "Mobile_My_Meal_Plan_Landing_For_Avod_User",
        debugName = "Mobile_My_Meal_Plan_Landing_For_Avod_User_Debug"
    )

    /**
     * A/B test comparing annual and monthly subscriptions.
     */
    @Suppress("unused")
    val ANNUAL_MONTHLY_TEST_KEY = AbTestRepository.Key(
        releaseName = "android_annual_vs_monthly_sub",
        debugName = "android_annual_vs_monthly_sub"
    )
}

package com.fenbevex.android.foodnetwork.util

object BuildVariant {
    // this is a release build, so it is never the automation build type
    val isAutomationBuild: Boolean
        get() = "release" == "automation"

    // The same answer for the callers that ask it in call form
    @JvmName("isAutomationBuildCall")
    fun isAutomationBuild(): Boolean = isAutomationBuild
}

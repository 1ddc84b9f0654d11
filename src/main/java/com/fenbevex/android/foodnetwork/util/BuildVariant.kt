package com.fenbevex.android.foodnetwork.util

object BuildVariant {
    // this is a release build, so it is never the automation build type
    val isAutomationBuild: Boolean
        get() = "release" == "automation"
}

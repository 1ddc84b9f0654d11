/*
 * Exposes one fixed map of build parameters, pairing the key "build" with "RELEASE" (uppercased
 * "release").
 */
package com.fenbevex.android.foodnetwork.repositories

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale

@Instrumented
class BuildInfoRepository constructor(
        gson: Gson
) {
    val buildParams =
            mapOf("build" to "release".uppercase(Locale.US))
}

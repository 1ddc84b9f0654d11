/*
 * Asks the A/B target service for the onboarding experience variant and reduces the answer to a
 * variant string. A response equal to the default content marker gives "b", and so does any error.
 * Otherwise the JSON is parsed with Gson and its variant field is used.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.analytics.abtesting.AdobeTargetUtil
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.VariantResponse
import com.fenbevex.android.foodnetwork.util.BuildVariant
import io.reactivex.Single
import java.util.Locale

@Instrumented
class OnboardExperienceRepository(private val gson: Gson) {

    private val targetName = "android_b_v_c_onboarding_experience_prod"

    fun fetchOnboardVariant(): Single<String> =
            AdobeTargetUtil
                    .makeTargetRequest(targetName,
                                       defaultContentValue,
                                       buildParams,
                                       BuildVariant.isAutomationBuild)
                    .map {
                        if (it != defaultContentValue) {
                            // Parsing runs inside map, so malformed JSON becomes a stream error
                            // that onErrorReturnItem turns into "b".
                            gson.fromJson(it, VariantResponse::class.java).variant
                        } else {
                            "b"
                        }
                    }
                    .onErrorReturnItem("b")

    /**
     * Although declared after fetchOnboardVariant, this property is initialized during
     * construction, so it is set before the method can run.
     */
    private val buildParams =
            mapOf("build" to "release".uppercase(Locale.US))

    private val defaultContentValue = "defaultContent"
}

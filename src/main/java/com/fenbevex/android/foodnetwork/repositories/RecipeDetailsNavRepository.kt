/*
 * Requests the recipe details navigation variant from the A/B target service, sending the fixed
 * build parameter and the automation-build flag. A response that differs from the default content
 * marker is parsed as JSON for its variant field. A missing answer, a parse failure or a request
 * error all fall back to "a".
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.analytics.abtesting.AdobeTargetResponse
import com.veltavo.fnplus.shared.analytics.abtesting.AdobeTargetUtil
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.fenbevex.android.foodnetwork.util.BuildVariant
import io.reactivex.Single
import java.util.Locale
import timber.log.Timber

@Instrumented
class RecipeDetailsNavRepository constructor(private val gson: Gson) {

    private val targetName = "Recipe_Details_Nav_Android"

    private val buildParams =
            mapOf("build" to "release".uppercase(Locale.US))

    private val defaultContent = "defaultContent"

    private val defaultVariant = "a"

    fun fetchRecipeDetailsNavVariant(): Single<String> =
            AdobeTargetUtil
                    .makeTargetRequest(targetName,
                                       defaultContent,
                                       buildParams,
                                       BuildVariant.isAutomationBuild)
                    .map {
                        if (it != defaultContent) {
                            // Parse failures are caught here and logged, so they return "a"
                            // without becoming a stream error.
                            try {
                                gson.fromJson(it, AdobeTargetResponse::class.java).variant
                            } catch (t: Throwable) {
                                Timber.e(
                                        t, "Error parsing recipe details nav test response")
                                defaultVariant
                            }
                        } else {
                            // A response equal to the marker means no variant was assigned, so the
                            // default "a" is used.
                            defaultVariant
                        }
                    }
                    .onErrorReturnItem(defaultVariant)

}

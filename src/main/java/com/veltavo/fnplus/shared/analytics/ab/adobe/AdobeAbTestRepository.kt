package com.veltavo.fnplus.shared.analytics.ab.adobe

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.A
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.B
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.C
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.CONTROL
import com.veltavo.fnplus.shared.analytics.abtesting.AdobeTargetUtil
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import timber.log.Timber
import java.util.Locale

/**
 * Uses AdobeTarget to retrieve A/B test variants.
 */
internal class AdobeAbTestRepository(
    private val gson: Gson,
    private val useDebugName: Boolean,
    buildType: String
) : AbTestRepository {
    /**
     * Locale.US keeps the upper-casing independent of the device locale, so the "build" parameter
     * is the same on every device.
     */
    private val buildParams: Map<String, String> = mapOf("build" to buildType.toUpperCase(Locale.US))

    /**
     * Retrieve the variant for a given [key]. This may be pulled from a remote
     * source in which case it could take time.
     *
     * The name used for the key depends on [useDebugName].
     */
    override fun fetchVariant(key: AbTestRepository.Key): Single<AbTestRepository.Variant> =
        AdobeTargetUtil.makeTargetRequest(getKeyName(key), "", buildParams, false)
            .map { response -> parseVariant(gson, response) }

    /**
     * The same key gives a different request name in debug and release setups, so the debug and
     * production tests stay separate.
     */
    fun getKeyName(key: AbTestRepository.Key) =
        if (useDebugName) key.debugName else key.releaseName

    /** Parse the Adobe Target JSON response into an experience variant. */
    private fun parseVariant(gson: Gson, response: String) =
        try {
            // Gson can return null, for example on an empty response, so the result is treated as
            // nullable. A missing "experience" field falls into the unknown-variant branch.
            val experienceResponse = gson.fromJson(response, ExperienceResponse::class.java)
            // Matching ignores case, so "B" and "b" both give B. Locale.ROOT avoids
            // locale-specific lowercasing.
            when (experienceResponse?.experience?.toLowerCase(Locale.ROOT)) {
                "control" -> CONTROL
                "a" -> A
                "b" -> B
                "c" -> C
                else -> throw Exception("Unknown Variant: ${experienceResponse?.experience}")
            }
        } catch (t: Throwable) {
            // Any failure is logged and rethrown as a parse failure.
            Timber.e(t, "Failed to parse A/B test, response=$response")
            // The Single fails with this new exception, which carries the raw response. The
            // original cause appears only in the log.
            throw Exception("Failed to parse A/B test, response=$response")
        }

    /** Response JSON from AdobeTarget. */
    private class ExperienceResponse {
        /** Name of this experience. */
        @SerializedName("experience")
        var experience: String? = null
    }
}

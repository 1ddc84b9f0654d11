/*
 * Builds an AbTestDetails for a key by pairing the variant fetched as the base with the locally
 * saved override, and falls back to a null base when that fetch fails.
 */
package com.fenbevex.android.foodnetwork.activities.dev

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.debug.DebugAbTestRepository
import io.reactivex.Single

/**
 * Fetches AB Test details including base and override variants.
 */
internal fun DebugAbTestRepository.getAbTestDetails(key: AbTestRepository.Key): Single<AbTestDetails> {
    // The fallback's saved variant is read at once, when this method is called, because it is an
    // argument to onErrorReturnItem; the success path reads it again when the base variant
    // arrives.
    return fetchBaseVariant(key)
        .map { createAbTestDetails(key, this, it) }
        .onErrorReturnItem(AbTestDetails(key, null, getSavedVariant(key)))
}

private fun createAbTestDetails(
    key: AbTestRepository.Key,
    repository: DebugAbTestRepository,
    baseVariant: AbTestRepository.Variant
) = AbTestDetails(key, baseVariant, repository.getSavedVariant(key))

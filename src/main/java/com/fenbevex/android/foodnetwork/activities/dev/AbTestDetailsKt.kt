package com.fenbevex.android.foodnetwork.activities.dev

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.debug.DebugAbTestRepository
import io.reactivex.Single

/**
 * Fetches AB Test details including base and override variants.
 */
fun DebugAbTestRepository.getAbTestDetails(key: AbTestRepository.AbTestKey): Single<AbTestDetails> {
    // Both variants are read here; the base comes from fetchBaseVariant and the saved override
    // from getSavedVariant.
    return fetchBaseVariant(key)
        .map { createAbTestDetails(key, this, it) }
        .onErrorReturnItem(AbTestDetails(key, null, getSavedVariant(key)))
}

private fun createAbTestDetails(
    key: AbTestRepository.AbTestKey,
    repository: DebugAbTestRepository,
    baseVariant: AbTestRepository.Variant
) = AbTestDetails(key, baseVariant, repository.getSavedVariant(key))

package com.fenbevex.android.foodnetwork.activities.dev

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository

/**
 * AB Test details model class
 */
data class AbTestDetails(
    val key: AbTestRepository.Key,
    val baseVariant: AbTestRepository.Variant?,
    val overrideVariant: AbTestRepository.Variant?
)

package com.veltavo.fnplus.shared.analytics.ab

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.A
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository.Variant.B
import io.reactivex.Single

/** @return `true` if the user has been assigned variant A. */
fun AbTestRepository.Variant.isVariantA() = this == A
/** @return `true` if the user has been assigned variant B. */
fun AbTestRepository.Variant.isVariantB() = this == B

/**
 * Provides a default value of A if fetching the variant fails.
 */
fun Single<AbTestRepository.Variant>.defaultToVariantA() = onErrorReturnItem(A)

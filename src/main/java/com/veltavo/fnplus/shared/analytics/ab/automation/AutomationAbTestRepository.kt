package com.veltavo.fnplus.shared.analytics.ab.automation

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import io.reactivex.Single

/**
 * Returns the A variant for all A/B tests, for automation.
 */
class AutomationAbTestRepository : AbTestRepository {
    /**
     * Ignores the key and makes no request, so every test resolves to A at once.
     */
    override fun fetchVariant(key: AbTestRepository.Key) = Single.just(AbTestRepository.Variant.A)
}

/*
 * Lets an AnalyticsRepository be fetched on demand as a plain () -> AnalyticsRepository function
 * backed by Koin.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified definition, and null parameters pass no definition
 * parameters to Koin.
 */
class AnalyticsRepositoryInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> AnalyticsRepository {
    override fun invoke(): AnalyticsRepository =
        componentCallbacks.getKoin().get(qualifier, parameters)
}

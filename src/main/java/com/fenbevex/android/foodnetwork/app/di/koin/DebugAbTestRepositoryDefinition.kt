/*
 * Koin factory that builds a DebugAbTestRepository from one dependency inferred by type and an
 * AdobeAbTestRepository resolved explicitly from the scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.ab.adobe.AdobeAbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.debug.DebugAbTestRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DebugAbTestRepositoryDefinition : (Scope, DefinitionParameters) -> DebugAbTestRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) = DebugAbTestRepository(
            scope.get(),
            scope.get<AdobeAbTestRepository>(),
    )
}

/*
 * Supplies Koin with an AdobeAbTestRepository built from one dependency resolved in the calling
 * scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.ab.adobe.AdobeAbTestRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdobeAbTestRepositoryDefinition : (Scope, DefinitionParameters) -> AdobeAbTestRepository {
    /**
     * The boolean and the "release" string are fixed here; nothing is read from the parameter bag.
     */
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) = AdobeAbTestRepository(scope.get(), false, "release")
}

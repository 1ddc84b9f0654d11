/*
 * Koin factory for UniversalSavesRepository taking three dependencies; the middle one is looked up
 * under the "universalSavesVersion" qualifier, the others by plain type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.universalsaves.UniversalSavesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

object UniversalSavesRepositoryDefinition : (Scope, DefinitionParameters) -> UniversalSavesRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) = UniversalSavesRepository(
        scope.get(),
        scope.get(qualifier("universalSavesVersion")),
        scope.get()
    )
}

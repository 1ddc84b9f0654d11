/*
 * Koin factory that builds a SavedStateRepository from three dependencies, each resolved from the
 * scope by its constructor parameter type, in declared order.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SavedStateRepositoryDefinition : (Scope, DefinitionParameters) -> SavedStateRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) = SavedStateRepository(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

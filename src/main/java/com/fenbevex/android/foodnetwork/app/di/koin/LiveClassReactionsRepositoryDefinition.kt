/*
 * Koin factory that builds a LiveClassReactionsRepository from one scope-resolved dependency; the
 * parameter bag is unused, so callers cannot pass runtime arguments through it.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.classes.LiveClassReactionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveClassReactionsRepositoryDefinition : (Scope, DefinitionParameters) -> LiveClassReactionsRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        LiveClassReactionsRepository(scope.get())
}

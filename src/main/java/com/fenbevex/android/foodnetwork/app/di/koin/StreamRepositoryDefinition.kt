/*
 * Koin factory building a StreamRepository from a single dependency resolved in the requesting
 * scope by the constructor's parameter type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.StreamRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreamRepositoryDefinition : (Scope, DefinitionParameters) -> StreamRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        StreamRepository(scope.get())
}

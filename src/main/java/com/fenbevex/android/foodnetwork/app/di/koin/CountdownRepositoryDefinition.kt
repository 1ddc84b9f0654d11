/*
 * Koin factory that builds a CountdownRepository with no dependencies; the scope and parameter bag
 * are ignored, and each invoke constructs a new instance.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.CountdownRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CountdownRepositoryDefinition : (Scope, DefinitionParameters) -> CountdownRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) = CountdownRepository()
}

/*
 * Koin factory for CollectionItemRepository; its single constructor argument is resolved by type
 * from the scope, and Koin throws if no matching definition is registered.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CollectionItemRepositoryDefinition : (Scope, DefinitionParameters) -> CollectionItemRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        CollectionItemRepository(scope.get())
}

/*
 * Koin factory for SubstitutionRepository that reaches through the GraphQLApiService held in the
 * scope and hands only its substitutionsService to the constructor.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.recipe.SubstitutionRepository
import com.veltavo.fnplus.shared.network.services.GraphQLApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubstitutionRepositoryDefinition : (Scope, DefinitionParameters) -> SubstitutionRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        SubstitutionRepository(scope.get<GraphQLApiService>().substitutionsService)
}

/*
 * Koin factory that assembles a PreferencesRepository by hand: it pulls the GraphQLApiService from
 * the scope, wraps its client in a new ApolloService, and pairs that with a new PreferencesMapper.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.services.GraphQLApiService
import com.fenbevex.android.foodnetwork.activities.preferences.ApolloService
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesMapper
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferencesRepositoryDefinition : (Scope, DefinitionParameters) -> PreferencesRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) = PreferencesRepository(
        ApolloService(scope.get<GraphQLApiService>().client),
        PreferencesMapper()
    )
}

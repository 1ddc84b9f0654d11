/*
 * Koin factory for SkillRepository that takes the skillsService exposed by the GraphQLApiService
 * in the scope, plus one more dependency resolved by type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.skill.SkillRepository
import com.veltavo.fnplus.shared.network.services.GraphQLApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SkillRepositoryDefinition : (Scope, DefinitionParameters) -> SkillRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        SkillRepository(scope.get<GraphQLApiService>().skillsService, scope.get())
}

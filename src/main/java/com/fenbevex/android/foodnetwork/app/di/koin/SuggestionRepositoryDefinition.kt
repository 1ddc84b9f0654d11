/*
 * Koin factory typed to return the SuggestionRepository interface while constructing
 * SuggestionRepositoryImpl from one scope-resolved dependency.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.SuggestionRepository
import com.fenbevex.android.foodnetwork.repositories.SuggestionRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SuggestionRepositoryDefinition : (Scope, DefinitionParameters) -> SuggestionRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        SuggestionRepositoryImpl(scope.get())
}

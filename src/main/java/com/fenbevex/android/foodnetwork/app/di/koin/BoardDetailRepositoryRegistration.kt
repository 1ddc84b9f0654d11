package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.ScopeDSL

object BoardDetailRepositoryRegistration {
    // Declares the repository as a scoped definition (a single held by the scope) and rejects a duplicate before adding it to the scope set.
    fun registerDefinition(scope: ScopeDSL) {
        val scopeQualifier = scope.scopeQualifier
        val definition = BeanDefinition(scopeQualifier, BoardDetailRepository::class, null,
            BoardDetailRepositoryFactory.instance, Kind.Single, emptyList(), Options(false, false))
        // If the set already holds an equal definition, this throws instead of leaving two entries
        // for one type.
        if (scope.definitions.contains(definition)) {
            throw DefinitionOverrideException(
                "Can't add definition $definition for scope ${scope.scopeQualifier} as it already exists"
            )
        }
        scope.definitions.add(definition)
    }
}

package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.c

object BoardDetailRepositoryRegistration {
    // Declares the repository as a scoped definition and rejects a duplicate before adding it to the scope set.
    fun registerDefinition(scope: c) {
        val scopeQualifier = scope.d()
        val definition = BeanDefinition<BoardDetailRepository>(null, scopeQualifier, BoardDetailRepository::class)
        definition.n(BoardDetailRepositoryFactory.instance)
        definition.o(Kind.Scoped)
        scope.b(definition, Options(false, false))
        // If the set already holds an equal definition, this throws instead of leaving two entries
        // for one type.
        if (scope.c().contains(definition)) {
            throw DefinitionOverrideException(
                "Can't add definition $definition for scope ${scope.d()} as it already exists"
            )
        }
        scope.c().add(definition)
    }
}

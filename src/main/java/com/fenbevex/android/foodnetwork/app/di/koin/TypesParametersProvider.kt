package com.fenbevex.android.foodnetwork.app.di.koin

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Provider of the content types as definition parameters.
 * Used to create the instances of SavedItemsRepository and ShoppingListRepository.
 */
internal class TypesParametersProvider(private val types: Set<String>) : () -> DefinitionParameters {
    /**
     * Each call wraps the same types set as the only definition parameter.
     */
    override fun invoke(): DefinitionParameters {
        return parametersOf(types)
    }
}

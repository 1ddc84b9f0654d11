/*
 * Supplies a fixed set of item types as Koin definition parameters, built anew on each call.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import kotlin.jvm.functions.Function0
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class TypesParametersDefinition(private val types: Set<String>) : Function0<DefinitionParameters> {
    override fun invoke() = parametersOf(types)
}

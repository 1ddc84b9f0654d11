/*
 * Koin definition building ProfileViewModel, forwarding a caller-supplied set of content types to
 * one dependency.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.profile.ProfileViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The Set<String> first parameter is rewrapped by TypesParametersProvider so the fifth dependency
 * receives the same types.
 */
internal val ProfileViewModelDefinition: Scope.(DefinitionParameters) -> ProfileViewModel = {
    val types: Set<String> = it.component1()
    ProfileViewModel(
        get(),
        get(),
        get(),
        get(),
        get(parameters = TypesParametersProvider(types)),
        get(),
        get()
    )
}

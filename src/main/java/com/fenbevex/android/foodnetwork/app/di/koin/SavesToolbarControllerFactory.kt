/*
 * Supplies a SavesToolbarController built with its no-argument constructor, using neither the
 * scope nor the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SavesToolbarControllerFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> SavesToolbarController = { scope, parametersHolder
        ->
        SavesToolbarController()
    }
}

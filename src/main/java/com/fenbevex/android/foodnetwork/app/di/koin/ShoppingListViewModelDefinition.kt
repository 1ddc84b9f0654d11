/*
 * Koin definition building ShoppingListViewModel from six dependencies resolved by type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get() infers its type from the matching constructor parameter; passed parameters are
 * unused.
 */
internal val ShoppingListViewModelDefinition: Scope.(DefinitionParameters) -> ShoppingListViewModel = {
    ShoppingListViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}

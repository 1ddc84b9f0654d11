/*
 * Returns a PreferencesShoppingListStore typed as the ShoppingListStorage interface, so callers
 * depend only on the interface; its one constructor dependency comes from the scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListStorage
import com.fenbevex.android.foodnetwork.util.PreferencesShoppingListStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun PreferencesShoppingListStore(scope: Scope, params: DefinitionParameters): ShoppingListStorage = PreferencesShoppingListStore(scope.get())

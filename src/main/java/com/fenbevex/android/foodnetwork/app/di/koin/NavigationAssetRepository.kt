/*
 * Builds a NavigationAssetRepository from the Android Context registered with Koin, so Koin must
 * have been started with an Android context before this runs.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.NavigationAssetRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun NavigationAssetRepository(scope: Scope, params: DefinitionParameters): NavigationAssetRepository = NavigationAssetRepository(scope.androidContext())

/*
 * Creates a LandingPageModelMapper, with its one constructor dependency resolved from the Koin
 * scope by the type the constructor expects.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.common.LandingPageModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun LandingPageModelMapper(scope: Scope, params: DefinitionParameters): LandingPageModelMapper = LandingPageModelMapper(scope.get())

/*
 * Builds a BuildInfoRepository for Koin, resolving its single constructor dependency from the
 * given scope by inferred type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun BuildInfoRepository(scope: Scope, params: DefinitionParameters): BuildInfoRepository = BuildInfoRepository(scope.get())

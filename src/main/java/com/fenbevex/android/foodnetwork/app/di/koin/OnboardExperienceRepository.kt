/*
 * Builds an OnboardExperienceRepository for Koin, resolving its single constructor dependency from
 * the given scope by the expected type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.OnboardExperienceRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun OnboardExperienceRepository(scope: Scope, params: DefinitionParameters): OnboardExperienceRepository = OnboardExperienceRepository(scope.get())

/*
 * Builds a UserIqProgressManager for Koin, resolving its single constructor dependency from the
 * given scope by the expected type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun UserIqProgressManager(scope: Scope, params: DefinitionParameters): UserIqProgressManager = UserIqProgressManager(scope.get())

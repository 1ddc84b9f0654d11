package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.utils.logging.CrashlyticsLogger
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * No dependencies; every invocation constructs a fresh logger from its no-argument constructor.
 */
object CrashlyticsLoggerFactory : ((Scope, a) -> CrashlyticsLogger) {
    override operator fun invoke(scope: Scope, parameters: a): CrashlyticsLogger =
        CrashlyticsLogger()
}

/*
 * Creates a Crashlytics logger with no constructor arguments, so nothing is resolved from the
 * scope and the parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.utils.logging.CrashlyticsLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CrashlyticsLoggerFactory : ((Scope, DefinitionParameters) -> CrashlyticsLogger) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CrashlyticsLogger =
        CrashlyticsLogger()
}

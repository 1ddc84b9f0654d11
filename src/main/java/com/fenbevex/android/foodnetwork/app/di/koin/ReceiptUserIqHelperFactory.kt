/*
 * Creates ReceiptUserIqHelper for Koin from a fixed string literal rather than from the scope or
 * the parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.ReceiptUserIqHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for ReceiptUserIqHelper */
internal object ReceiptUserIqHelperFactory : (Scope, DefinitionParameters) -> ReceiptUserIqHelper {
    /**
     * Neither argument is read, so changing the string means editing this line.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ReceiptUserIqHelper =
        ReceiptUserIqHelper("7.29.0")
}

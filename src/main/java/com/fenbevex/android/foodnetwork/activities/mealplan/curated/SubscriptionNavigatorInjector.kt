/*
 * Resolves a SubscriptionNavigator from the Koin container reachable through the given component,
 * using the stored qualifier and parameters, each time it is invoked, so it can serve as a lazy
 * provider.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.curated

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator

class SubscriptionNavigatorInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SubscriptionNavigator {
    override fun invoke(): SubscriptionNavigator {
        val koin = thisInject.getKoin()
        return koin.get(qualifier, parameters)
    }
}

package com.fenbevex.android.foodnetwork.activities.onboard.saves

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator
import org.koin.android.ext.android.getKoin

class SubscriptionNavigatorInjector(
    val thisInject: ComponentCallbacks,
    val qualifier: Qualifier,
    val parameters: ParametersDefinition,
) : Function0<Any> {
    /**
     * Resolves SubscriptionNavigator from Koin (its root scope) on every call, passing the stored
     * qualifier and parameters through unchanged.
     */
    override fun invoke() =
        thisInject.getKoin().get(Reflection.getOrCreateKotlinClass(SubscriptionNavigator::class.java), qualifier, parameters)
}

/*
 * Reads a MyMealPlanQuery.Time1 object from a response reader by delegating to Time1's invoke
 * factory.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe1TimeReader : Function1<ResponseReader, MyMealPlanQuery.Time1> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.Time1 = MyMealPlanQuery.Time1.invoke(reader)
}

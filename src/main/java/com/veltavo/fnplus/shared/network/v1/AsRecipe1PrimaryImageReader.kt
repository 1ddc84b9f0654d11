/*
 * Wraps MyMealPlanQuery.PrimaryImage22's invoke factory as a function value that reads that object
 * from a response reader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe1PrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage22> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage22 = MyMealPlanQuery.PrimaryImage22.invoke(reader)
}

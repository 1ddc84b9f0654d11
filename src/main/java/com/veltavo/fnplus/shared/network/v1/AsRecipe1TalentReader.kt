/*
 * Reads a MyMealPlanQuery.Talent1 object from a response reader by delegating to Talent1's invoke
 * factory.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe1TalentReader : Function1<ResponseReader, MyMealPlanQuery.Talent1> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.Talent1 = MyMealPlanQuery.Talent1.invoke(reader)
}

/*
 * Builds a MyMealPlanQuery.Talent from a response reader by delegating to Talent.invoke, as a
 * function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe2TalentItemReader : Function1<ResponseReader, MyMealPlanQuery.Talent> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.Talent = MyMealPlanQuery.Talent.invoke(reader)
}

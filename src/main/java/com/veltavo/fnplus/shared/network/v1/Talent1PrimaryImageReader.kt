/*
 * Reads the PrimaryImage22 type of MyMealPlanQuery from a response reader through its companion
 * invoke operator.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Talent1PrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage22> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage22 =
      MyMealPlanQuery.PrimaryImage22.Companion.invoke(reader)
}

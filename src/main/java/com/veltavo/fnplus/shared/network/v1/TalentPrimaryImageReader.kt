/*
 * Reads a CuratedMealPlanQuery.PrimaryImage1 from a response reader through its companion read
 * function.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object TalentPrimaryImageReader : Function1<ResponseReader, CuratedMealPlanQuery.PrimaryImage1> {
  override fun invoke(reader: ResponseReader): CuratedMealPlanQuery.PrimaryImage1 =
      CuratedMealPlanQuery.PrimaryImage1.read(reader)
}

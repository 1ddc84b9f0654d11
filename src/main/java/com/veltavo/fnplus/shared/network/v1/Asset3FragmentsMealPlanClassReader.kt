/*
 * Builds the MealPlanClass fragment from a response reader through MealPlanClass.fromReader,
 * wrapped as a function value where a reader function is expected.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader
import com.veltavo.fnplus.shared.network.v1.fragment.MealPlanClass

internal object Asset3FragmentsMealPlanClassReader : Function1<ResponseReader, MealPlanClass> {
  override fun invoke(reader: ResponseReader): MealPlanClass = MealPlanClass.fromReader(reader)
}

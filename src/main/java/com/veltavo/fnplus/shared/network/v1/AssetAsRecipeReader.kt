/*
 * Builds an AsRecipe by passing the given reader directly to AsRecipe.read, with no state of its
 * own.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetAsRecipeReader : Function1<ResponseReader, CuratedMealPlanQuery.AsRecipe> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.AsRecipe =
      CuratedMealPlanQuery.AsRecipe.read(reader)
}

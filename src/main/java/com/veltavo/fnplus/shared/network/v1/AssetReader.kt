/*
 * Reads a CuratedMealPlanQuery.Asset from a response reader by delegating to the companion read
 * function of Asset.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetReader : Function1<ResponseReader, CuratedMealPlanQuery.Asset> {
  override fun invoke(reader: ResponseReader): CuratedMealPlanQuery.Asset =
      CuratedMealPlanQuery.Asset.Companion.read(reader)
}

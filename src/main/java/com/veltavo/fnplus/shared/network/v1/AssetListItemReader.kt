package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of an asset list as an object via AssetReader.
internal object AssetListItemReader : Function1<ResponseReader.ListItemReader, CuratedMealPlanQuery.Asset> {
  /**
   * Each list entry is parsed as a nested object, not as a scalar.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): CuratedMealPlanQuery.Asset = reader.readObject(AssetReader)
}

package com.veltavo.fnplus.shared.network.v1.type

/**
 * The type of asset that is returned.
 */
enum class AssetType(val rawValue: String) {
  /**
   * AssetInput writes rawValue as its type field, so keep these strings unchanged.
   */
  RECIPES("recipes"),
  UNKNOWN__("UNKNOWN__");
}

/*
 * Maps block size strings from the server to enum constants.
 */
package com.veltavo.fnplus.shared.network.v1.type

/**
 * The possible sizes for every type of block.
 */
enum class BlockSize(val rawValue: String) {
  STANDARD("Standard"),
  HERO("Hero"),
  HIGHLIGHTED("Highlighted"),
  VERTICAL("Vertical"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "standard" matches nothing and returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BlockSize {
      for (enumValue in enumValues<BlockSize>()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return BlockSize.UNKNOWN__
    }
  }
}

package com.veltavo.fnplus.shared.network.v1.type

/**
 * The kind of block that is returned.
 *
 * Unknown raw values are mapped to BlockKind.UNKNOWN__.
 */
enum class BlockKind(val rawValue: String) {
  REGULAR("Regular"),
  SHOWPROMO("ShowPromo"),
  SHOWRECIPESPROMO("ShowRecipesPromo"),
  TOPICS("Topics"),
  JUMPBACKIN("JumpBackIn"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "regular" returns UNKNOWN__ rather than REGULAR;
     * nothing throws.
     */
    fun fromRawValue(rawValue: String): BlockKind {
      for (enumValue in enumValues<BlockKind>()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return BlockKind.UNKNOWN__
    }
  }
}

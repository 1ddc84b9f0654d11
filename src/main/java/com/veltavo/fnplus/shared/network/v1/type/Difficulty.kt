/*
 * Lists recipe difficulty levels with their server strings.
 */
package com.veltavo.fnplus.shared.network.v1.type

/**
 * The possible recipe Difficulty
 */
enum class Difficulty(val rawValue: String) {
  EASY("Easy"),
  INTERMEDIATE("Intermediate"),
  ADVANCED("Advanced"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact string lookup: "Easy" gives EASY, and any unmatched value falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): Difficulty {
      for (enumValue in enumValues<Difficulty>()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return Difficulty.UNKNOWN__
    }
  }
}

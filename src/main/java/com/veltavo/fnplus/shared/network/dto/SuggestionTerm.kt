/*
 * Wraps a single search query that Gson sets through a private field. Equality, hash and text form
 * all depend on that query alone.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SuggestionTerm : Serializable {
  @SerializedName("query")
  private var query: String? = null
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SuggestionTerm) {
      return false
    }
    val term = other
    if (query != term.query) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // A null query hashes to 0, which matches equals treating two null queries as equal.
    return query?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "SuggestionTerm(query=$query)"
  }
}

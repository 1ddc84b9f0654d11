/*
 * Nests a substitution guide, an extra ingredient list and a list of links. Each link names a text
 * key, its replacement, a start index and the ingredient it points to. Every property is non-null
 * in Kotlin.
 */
package com.veltavo.fnplus.shared.network.dto

data class SubstitutionData(
  val substitutionGuide: SubstitutionGuide,
  val substitutionAdditional: SubstitutionAdditional,
  val substitutionLinks: List<SubstitutionLink>
) {

  data class SubstitutionGuide(
    val title: String,
    val description: String,
    val ingredients: List<SubstitutionIngredient>
  )

  data class SubstitutionAdditional(
    val title: String,
    val ingredients: List<SubstitutionIngredient>
  )

  data class SubstitutionIngredient(
    val title: String,
    val substitution: String
  )

  /**
   * stringIndexStart is a plain Int, and nothing here checks it against the length of any string.
   */
  data class SubstitutionLink(
    val stringKey: String,
    val stringReplacement: String,
    val stringIndexStart: Int,
    val linkedIngredient: SubstitutionIngredient
  )
}

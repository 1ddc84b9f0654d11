/*
 * Fetches the substitution guide, converts the query result into SubstitutionData and keeps the
 * latest result in memory. getSubstitutions reuses the held value unless there is none or its
 * guide has no ingredients, in which case it fetches again. Each fetched result passes through
 * SubstitutionConsumer, built with this repository, before it is emitted. Links are parsed from
 * placeholders in the guide description and resolved by index against the additional ingredients.
 */
package com.veltavo.fnplus.shared.network.repositories.recipe

import com.veltavo.fnplus.shared.network.dto.SubstitutionData
import com.veltavo.fnplus.shared.network.services.SubstitutionsService
import com.veltavo.fnplus.shared.network.v1.SubstitutionsQuery
import io.reactivex.Single

class SubstitutionRepository(val substitutionService: SubstitutionsService) {
  /**
   * Assigned only by cacheAndReturnSubstitutions and null until then.
   */
  private var cachedSubstitutions: SubstitutionData? = null

  fun getSubstitutions(isLightTheme: Boolean): Single<SubstitutionData> {
    return cachedSubstitutions?.let {
      // A cached value is fetched again when its guide has no ingredients.
      // Otherwise it is reused.
      if (it.substitutionGuide.ingredients.isEmpty()) {
        fetchSubstitutions()
      } else {
        Single.just(it)
      }
    } ?: fetchSubstitutions()
  }

  private fun fetchSubstitutions(): Single<SubstitutionData> {
    return substitutionService.fetchSubstitutions()
      .map(::toSubstitutionData)
      .map(SubstitutionConsumer(this))
  }

  private fun cacheAndReturnSubstitutions(substitutions: SubstitutionData): SubstitutionData {
    cachedSubstitutions = substitutions
    return substitutions
  }

  private fun toSubstitutionData(it: SubstitutionsQuery.SubstitutionGuide): SubstitutionData {
    val dataLinks = parseSubstitutionLinks(it)

    val substitutionGuide = SubstitutionData.SubstitutionGuide(
      title = it.substitutions?.title.orEmpty(),
      description = it.substitutions?.description.orEmpty(),
      ingredients = it.substitutions?.ingredients?.filterNotNull()?.map { substitution ->
        createIngredient(substitution.title, substitution.substitution)
      }.orEmpty()
    )
    val additionalSubstitution = SubstitutionData.SubstitutionAdditional(
      title = it.additionalSubstitutions?.title.orEmpty(),
      ingredients = it.additionalSubstitutions?.ingredients?.filterNotNull()?.map { ingredient ->
        createIngredient(ingredient.title, ingredient.substitution)
      }.orEmpty()
    )
    return SubstitutionData(substitutionGuide, additionalSubstitution, dataLinks)
  }

  private fun createIngredient(title: String, substitution: String) =
    SubstitutionData.SubstitutionIngredient(title, substitution)

  private fun parseSubstitutionLinks(it: SubstitutionsQuery.SubstitutionGuide): List<SubstitutionData.SubstitutionLink> {
    // Set once from the first link found and then shared by all following links
    var firstIndex = 0
    // Splitting on any of '{', '|' or '}' isolates placeholder bodies; for example "Use {'butter',
    // @additionalSubstitutions.ingredients[0]} here" yields "'butter',
    // @additionalSubstitutions.ingredients[0]", which matches and is wrapped back in braces. The
    // pattern allows a single digit only, so indexes of 10 or more never match.
    return it.substitutions?.description.orEmpty().split("[{|}]".toPattern())
      .filter { stringToMatch ->
        Regex(pattern = """\'.*\', @additionalSubstitutions\.ingredients\[\d\]""").matches(stringToMatch)
      }.map {
        "{$it}"
      }.mapNotNull { item ->
        if (firstIndex == 0) {
          firstIndex = it.substitutions?.description?.indexOf(item) ?: -1
        }
        // For "{'butter', @additionalSubstitutions.ingredients[0]}" this takes the text between
        // the first quote and the first "'," giving butter.
        val titleRaw = item.substring(item.indexOf("'") + 1, item.indexOf("',"))
        // The same example gives 0; a non-numeric value becomes null and the link is dropped.
        val index = item.substring(item.indexOf("[") + 1, item.indexOf("]")).toIntOrNull()
        // An index past the end of the additional ingredients, or a null entry at i, drops the
        // link.
        val additionalSubs = index?.let { i ->
          it.additionalSubstitutions?.ingredients?.getOrNull(i)?.let { ingredient ->
            SubstitutionData.SubstitutionLink(item, titleRaw, firstIndex, createIngredient(ingredient.title, ingredient.substitution))
          }
        }
        additionalSubs
      }
  }

  companion object {
    /** The caching step as SubstitutionConsumer runs it on the repository it was given. */
    @JvmStatic
    fun cacheAndReturnSubstitutions(repository: SubstitutionRepository, substitutions: SubstitutionData): SubstitutionData =
      repository.cacheAndReturnSubstitutions(substitutions)
  }
}

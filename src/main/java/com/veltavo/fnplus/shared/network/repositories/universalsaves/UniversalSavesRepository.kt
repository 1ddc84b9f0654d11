/*
 * Creates, imports, fetches, updates and deletes a user's personal recipes through FnPlusApi. For
 * create and import, the endpoint URL is taken from the first config presentation, and the request
 * is then chained with flatMap. Fetch, update and delete receive their URL from the caller. userId
 * is sent with create, fetch and update calls, but not with import or delete.
 */
package com.veltavo.fnplus.shared.network.repositories.universalsaves

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.dto.UniversalSavesPersonalRecipe
import com.veltavo.fnplus.shared.network.dto.UniversalSavesRecipeUrl
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import io.reactivex.Completable
import io.reactivex.Single

class UniversalSavesRepository(
    val unifiedApiService: FnPlusApi,
    val userId: Int,
    val configPresentationProvider: ConfigRepository
) {

    fun saveRecipe(
        title: String,
        totalTime: Int,
        servings: String?,
        ingredients: String?,
        directions: String?,
        note: String?,
        imageUrl: String?,
    ): Single<ImportedRecipe> {
        val personalRecipe = UniversalSavesPersonalRecipe(
            title = title,
            ingredients = ingredients,
            directions = directions,
            total_time = totalTime,
            servings = servings,
            image_url = imageUrl,
            note = note
        )

        // Only the first presentation emission is used. If the stream completes without emitting,
        // firstOrError fails the Single with NoSuchElementException and no POST is made.
        return configPresentationProvider.presentationObservable()
            .map(::getUserRecipesLink)
            .firstOrError()
            .flatMap { userRecipesLink ->
                postPersonalRecipe(personalRecipe, userRecipesLink)
            }
    }

    /**
     * recipeWebLink is the page to import; it is wrapped in UniversalSavesRecipeUrl and posted to
     * the saveFromUrlUrl endpoint taken from config.
     */
    fun importRecipe(recipeWebLink: String): Single<ImportedRecipe> {
        return configPresentationProvider.presentationObservable()
            .map(::getRecipeWebLink)
            .firstOrError()
            .flatMap { saveFromUrl ->
                importRecipeFromUrl(recipeWebLink, saveFromUrl)
            }
    }

    fun deleteUserRecipe(deleteUserRecipeLink: String): Completable {
        return unifiedApiService.removeResource(deleteUserRecipeLink)
    }

    fun fetchUserRecipe(userRecipeLink: String): Single<ImportedRecipe> {
        return unifiedApiService.getImportedRecipe(userRecipeLink, userId)
    }

    fun updateUserRecipe(
        recipeLink: String,
        title: String,
        totalTime: Int,
        servings: String?,
        ingredients: String?,
        directions: String?,
        note: String?,
        imageUrl: String?,
    ): Single<ImportedRecipe> {
        // Same field mapping as saveRecipe, from camelCase parameters to the DTO's snake_case
        // fields. Here the target URL is the caller's recipeLink, not a config link.
        val personalRecipe = UniversalSavesPersonalRecipe(
            title = title,
            ingredients = ingredients,
            directions = directions,
            total_time = totalTime,
            servings = servings,
            image_url = imageUrl,
            note = note
        )
        return unifiedApiService.updatePersonalRecipe(recipeLink, personalRecipe, userId)
    }

    companion object {
        private fun getUserRecipesLink(presentation: ConfigPresentation): String = presentation.userRecipesUrl

        /**
         * These are declared as extensions on UniversalSavesRepository inside the companion. That
         * lets them use the instance's unifiedApiService and userId without being instance
         * members.
         */
        private fun UniversalSavesRepository.postPersonalRecipe(
            universalSavesPersonalRecipe: UniversalSavesPersonalRecipe,
            userRecipesLink: String
        ) = unifiedApiService.createPersonalRecipe(userRecipesLink, universalSavesPersonalRecipe, userId)

        private fun getRecipeWebLink(presentation: ConfigPresentation): String = presentation.saveFromUrlUrl

        private fun UniversalSavesRepository.importRecipeFromUrl(
            recipeWebLink: String,
            saveFromUrl: String
        ): Single<ImportedRecipe> {
            val url = UniversalSavesRecipeUrl(assetUrl = recipeWebLink)
            return unifiedApiService.importRecipeFromUrl(saveFromUrl, url)
        }
    }
}

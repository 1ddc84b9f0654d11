/*
 * Builds share subjects and message bodies for recipes, videos and collections. Each method loads
 * a string resource and replaces its curly-brace placeholders with the given values. The store
 * link is read from the presentation config once, in the constructor, so a later config change
 * does not reach an existing instance. Email bodies also get the store link, and text bodies do
 * not.
 */
package com.fenbevex.android.foodnetwork.util.saves.share

import android.content.Context
import androidx.annotation.StringRes
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider

class CardShareMessageComposer(
    private val context: Context,
    private val configPresentationProvider: ConfigPresentationProvider,
) {
    /**
     * Assigned once in the init block below, before any build method can be called.
     */
    private val playStoreUrl: String

    /**
     * Each replace swaps every occurrence, in order. A placeholder missing from the resource
     * leaves the text unchanged, and a recipe name containing "{chef_name}" would be filled in by
     * the next step.
     */
    fun buildRecipeSubject(recipeName: String, chefName: String): String =
        string(R.string.share_card_recipe_subject)
            .replace("{recipe_name}", recipeName)
            .replace("{chef_name}", chefName)

    fun buildRecipeEmail(recipeName: String, chefName: String, recipeUrl: String): String =
        string(R.string.share_card_recipe_email)
            .replace("{recipe_name}", recipeName)
            .replace("{chef_name}", chefName)
            .replace("{recipe_url}", recipeUrl)
            .replace("{play_store_url}", playStoreUrl)

    fun buildRecipeText(recipeName: String, chefName: String, recipeUrl: String): String =
        string(R.string.share_card_recipe_text)
            .replace("{recipe_name}", recipeName)
            .replace("{chef_name}", chefName)
            .replace("{recipe_url}", recipeUrl)

    fun buildVideoEmail(videoName: String, videoUrl: String) =
        string(R.string.share_card_video_email)
            .replace("{video_name}", videoName)
            .replace("{video_url}", videoUrl)
            .replace("{play_store_url}", playStoreUrl)

    fun buildVideoText(videoName: String, videoUrl: String) =
        string(R.string.share_card_video_text)
            .replace("{video_name}", videoName)
            .replace("{video_url}", videoUrl)

    fun buildCollectionEmail(collectionName: String, collectionUrl: String): String =
        string(R.string.share_card_collection_email)
            .replace("{collection_name}", collectionName)
            .replace("{collection_url}", collectionUrl)
            .replace("{play_store_url}", playStoreUrl)

    fun buildCollectionText(collectionName: String, collectionUrl: String): String =
        string(R.string.share_card_collection_text)
            .replace("{collection_name}", collectionName)
            .replace("{collection_url}", collectionUrl)

    /**
     * Looked up through the context's resources on each call rather than cached.
     */
    private fun string(@StringRes id: Int): String = context.resources.getString(id)

    /**
     * This is the only place the config is read, and an empty link is replaced, so playStoreUrl is
     * never empty.
     */
    init {
        val link = configPresentationProvider
            .config.shareApp.playStoreLink

        // Falls back to a default app page when the config has no store link
        playStoreUrl = if (link.isEmpty()) {
            "http://www.recipes-app.example/site/apps/share-app"
        } else {
            link
        }
    }
}

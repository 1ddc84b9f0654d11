/*
 * Caches recipe-view requests in shared preferences as Gson JSON so they can be read back later
 * and then cleared. Each request is stored under the common prefix plus its recipe_id. The read
 * and clear methods find entries by scanning every stored key for that prefix.
 */
package com.fenbevex.android.foodnetwork.util

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.interfaces.extensions.hasKeyContaining
import com.fenbevex.android.foodnetwork.interfaces.extensions.orFalse
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.AddViewRequest

open class OfflineUtils(
    private val sharedPrefsUtils: SharedPreferencesUtils,
    private val gson: Gson
) {
    private val recipeViewKeyPrefix = "com.fenbevex.android.foodnetwork.offline.recipe_view"

    private fun getAllPrefs() = sharedPrefsUtils.getAll()

    fun saveRecipeView(request: AddViewRequest) {
        // The key depends only on recipe_id, so two views of the same recipe share one key.
        val key = "${recipeViewKeyPrefix}_${request.recipe_id}"
        val json = gson.toJson(request)

        sharedPrefsUtils.putString(key, json)
    }

    fun hasRecipeViews(): Boolean =
        getAllPrefs()?.hasKeyContaining(recipeViewKeyPrefix).orFalse()

    fun getRecipeViews(): ArrayList<AddViewRequest> {
        val cachedRecipeViews = arrayListOf<AddViewRequest>()

        getAllPrefs()?.let {
            for ((key, value) in it) {
                // Matching is a substring test on the lowercased key, which works because the
                // prefix itself is all lowercase.
                key.toLowerCase().contains(recipeViewKeyPrefix).runIf {
                    // Every value under a matching key is expected to be a String holding the JSON
                    // of an AddViewRequest.
                    cachedRecipeViews.add(gson.fromJson(value as String, AddViewRequest::class.java))
                }
            }
        }

        return cachedRecipeViews
    }

    fun clearViews() {
        getAllPrefs()?.let {
            for ((key) in it) {
                key.toLowerCase().contains(recipeViewKeyPrefix).runIf {
                    sharedPrefsUtils.remove(key)
                }
            }
        }
    }
}

/*
 * A Serializable request with one folder_id, which Jackson binds from the folder_id key through
 * the annotated constructor parameter.
 */
package com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

class DeleteFolderFromRecipeBoxRequest(
        @param:JsonProperty("folder_id") val folder_id: String
): Serializable

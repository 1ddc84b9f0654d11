/*
 * A Serializable request with one folder title, which Jackson binds from the title key through the
 * annotated constructor parameter.
 */
package com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

class CreateFolderToRecipeBoxRequest(
        @param:JsonProperty("title") val title:String
):Serializable

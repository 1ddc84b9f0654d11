/*
 * A content item that carries one page of typed items, together with the page number and the path
 * to the next page. It passes its content fields and video count to ContentItem's secondary
 * constructor. nextPagePath is declared as a property so that Jackson maps next_page_path onto it.
 */
package com.fenbevex.android.foodnetwork.models.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@ProvideEmptyConstructor
open class PaginablePresentation<T : ContentItem>(id: String,
                                                  type: String,
                                                  expiresAt: String,
                                                  links: ContentItem.Self,
                                                  videoCount: Int = 0,
                                                  nextPagePath: String = "",
                                                  val page: Int = 0,

                                                  var items: ArrayList<T> = ArrayList())
    : ContentItem(id, type, expiresAt, links, videoCount), Serializable {

    @JsonProperty("next_page_path")
    var nextPagePath: String = nextPagePath

}

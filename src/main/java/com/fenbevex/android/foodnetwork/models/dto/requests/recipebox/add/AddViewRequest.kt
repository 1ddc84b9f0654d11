/*
 * Describes one view by recipe_id, title and viewed_at strings. BulkView gathers these into a
 * list.
 */
package com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

@ProvideEmptyConstructor
class AddViewRequest {
    lateinit var recipe_id: String
        private set

    lateinit var title:String
        private set

    lateinit var viewed_at:String
        private set

    /**
     * Leaves all three properties unset. Reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    constructor(recipe_id: String, title:String , viewed_at: String):super(){
        this.recipe_id = recipe_id
        this.title = title
        this.viewed_at = viewed_at
    }

}
